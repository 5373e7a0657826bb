/*
 * Fragment that shows one image given by a path or URL. getInstance stores the path in the
 * arguments, and initView reads it back and loads it with Glide into the preview ImageView through
 * a custom target, using the same default drawable while loading and on failure.
 */
package com.obnolia.message.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obnolia.common.base.fragment.BaseFragment;
import com.obnolia.common.log.MLog;
import com.obnolia.message.R;

public class ImagePreviewFragment extends BaseFragment {

    public static final String PATH = "path";

    /**
     * The path is logged and stored under PATH; initView reads it from the arguments, so the
     * fragment must be created here for the path to be present.
     */
    public static ImagePreviewFragment getInstance(String path) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        MLog.d(path);
        bundle.putString(PATH, path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_preview;
    }

    @Override
    protected void initView() {
        // The view is captured by the anonymous target, so each Glide callback sets whichever
        // drawable it receives on it directly.
        ImageView imageView = (ImageView) findViewById(R.id.preview_image);
        // The image view shows the placeholder while loading, the error drawable on failure, and the image on success.
        Glide.with(getActivity())
                .load(getArguments().getString(PATH))
                .placeholder(getContext().getDrawable(R.drawable.img_default_round))
                .error(getContext().getDrawable(R.drawable.img_default_round))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable>
                            glideAnimation) {
                        imageView.setImageDrawable(resource);
                    }
                });

    }

    @Override
    protected void initListener() {

    }
}
