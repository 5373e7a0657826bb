/*
 * Shows one or more image URLs as pages of a ViewPager inside a dialog that can only be built
 * through the nested Builder. The Builder creates the dialog and its view at once,
 * setDialogHeightMatch can then resize the pager, and setImageUrl or setImageUrls installs a
 * MyPagerAdapter and returns the dialog itself, which ends the builder chain. Each page is an
 * ImageView created on demand, loaded through GlideUtils and released when the pager drops it.
 */
package com.calrifen.mine;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomImageDialog extends Dialog {

    private Activity activity;
    private ViewPager vp_img;

    /**
     * Private so that only Builder can create the dialog; the layout is inflated and vp_img looked
     * up here, so the pager exists before any Builder method touches it.
     */
    private CustomImageDialog(@NonNull Activity mActivity) {
        super(mActivity, com.obnolia.common.R.style.dialogstyle);
        this.activity = mActivity;
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_image_dialog, null);
        setContentView(contentView);

        initView();
    }

    private void initView() {
        vp_img = findViewById(R.id.vp_img);
    }

    public static class Builder {
        private CustomImageDialog dialog;

        /**
         * The dialog is created at once, so every later call works on this one instance.
         */
        public Builder(Activity mActivity) {
            dialog = new CustomImageDialog(mActivity);
        }
        /**
         * Wraps the single URL in a one-item list, so the pager shows exactly one page; it returns
         * the dialog, not the Builder, so it must be called last.
         */
        public CustomImageDialog setImageUrl(String url) {
            List<String> strings = new ArrayList<>();
            strings.add(url);
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(strings);
            dialog.vp_img.setAdapter(myPagerAdapter);
            return dialog;
        }

        public CustomImageDialog setImageUrls(List<String> urls) {
            MyPagerAdapter adapter = new MyPagerAdapter(urls);
            dialog.vp_img.setAdapter(adapter);
            return dialog;
        }

        /**
         * Returns the Builder, so it has to come before setImageUrl or setImageUrls, which return
         * the dialog.
         */
        public Builder setDialogHeightMatch() {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.vp_img.setLayoutParams(lp);
            return this;
        }

        public void show() {
            dialog.show();
        }

        class MyPagerAdapter extends PagerAdapter {

            private List<String> urls;

            public MyPagerAdapter(List<String> urls) {
                this.urls = urls;
            }

            /**
             * Builds a new ImageView for each requested page and returns that same view as the
             * page key, which is what isViewFromObject compares against.
             */
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The 8 is passed through to GlideUtils as the rounding argument, and the image is
                // loaded into the view after it is created.
                GlideUtils.showImageViewToRoundedCorners(dialog.getContext(),urls.get(position),imageView, 8);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public int getCount() {
                return BaseUtils.getListSize(urls);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            /**
             * Removes the page view and detaches its drawable's callback, so the drawable no
             * longer holds a reference to the discarded view.
             */
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                Drawable draw = ((ImageView)object).getDrawable();
                if (draw != null) {
                    draw.setCallback(null);
                }
            }
        }
    }
}
