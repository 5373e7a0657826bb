/*
 * Opened through startPreview for a result, it reads the image list and start position from the
 * intent. It pages through the images with a FragmentStatePagerAdapter and keeps the "n/total"
 * label in step with the selected page. Leaving by back or by the close button passes through
 * onBackPressed, which copies the incoming selection and limit into a RESULT_OK intent.
 */
package com.obnolia.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.message.R;

import java.util.ArrayList;

/**
 * Full-screen preview of pictures (a chat image): one ImagePreviewFragment a page, with "n/total"
 * above. It only shows; the selection a picker passes in goes back unchanged as the result.
 */
public class ImagePreviewActivity extends BaseActivity {
    private static final String KEY_IMAGES = "images";
    private static final String KEY_SELECT_IMAGES = "select_images";
    private static final String KEY_MAX_SELECT_COUNT = "max_select_count";
    private static final String KEY_POSITION = "position";
    /** Request code of the preview; the opener gets the selection back under it. */
    public static final int REQUEST_PREVIEW = 0x12;

    private ArrayList<String> images;
    private TextView tvIndex;

    /**
     * Opens the preview of images at position. selectImages and maxSelectCount are a picker's
     * selection and limit, handed back in the result (same keys).
     */
    public static void startPreview(Activity activity, ArrayList<String> images, ArrayList<String> selectImages,
                                    int maxSelectCount, int position) {
        // When there is no activity or BaseUtils.isEmptyList(images) holds, nothing is opened and
        // the caller gets no result.
        if (activity == null || BaseUtils.isEmptyList(images)) {
            return;
        }
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(KEY_IMAGES, images);
        intent.putStringArrayListExtra(KEY_SELECT_IMAGES, selectImages);
        intent.putExtra(KEY_MAX_SELECT_COUNT, maxSelectCount);
        intent.putExtra(KEY_POSITION, position);
        activity.startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initView() {
        images = getIntent().getStringArrayListExtra(KEY_IMAGES);
        // Finishing before tvIndex is looked up means showIndex is never reached without images.
        if (BaseUtils.isEmptyList(images)) {
            finish();
            return;
        }
        tvIndex = findViewById(R.id.tv_index);
        ViewPager vpImages = findViewById(R.id.vp_images);
        vpImages.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return ImagePreviewFragment.getInstance(images.get(position));
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps the start position into the list, e.g. 5 with three images gives 2 and -1 gives
        // 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(KEY_POSITION, 0), images.size() - 1));
        vpImages.setCurrentItem(position);
        // The label is set directly here, because setting the page that is already current (0)
        // does not reach onPageSelected.
        showIndex(position);
    }

    @Override
    protected void initListener() {
        // Closing goes through onBackPressed, so the result is set on this path too.
        findViewById(R.id.iv_close).setOnClickListener(v -> onBackPressed());
    }

    private void showIndex(int position) {
        // Shows a 1-based index, e.g. position 0 of 3 as "1/3".
        tvIndex.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Reads the extras again from the launching intent, so the opener receives the same list
        // and limit it sent, or null and 0 when they were absent.
        data.putStringArrayListExtra(KEY_SELECT_IMAGES, getIntent().getStringArrayListExtra(KEY_SELECT_IMAGES));
        data.putExtra(KEY_MAX_SELECT_COUNT, getIntent().getIntExtra(KEY_MAX_SELECT_COUNT, 0));
        // The result is set before super.onBackPressed finishes the activity.
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
