/*
 * Lets the user load a new avatar into the image view and check or clear Glide's cache through
 * GlideUtils; three text buttons share one click handler.
 */
package com.calrifen.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.glide.GlideUtils;
import com.calrifen.mine.R;

/**
 * @desc 更换用户头像
 */
public class UserIconActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_change_icon_btn;
    private TextView tv_calculate_cache;
    private TextView tv_clean_cache;
    private ImageView iv_current_user_icon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_icon;
    }

    @Override
    protected void initView() {
        tv_change_icon_btn = findViewById(R.id.tv_change_icon_btn);
        tv_calculate_cache = findViewById(R.id.tv_calculate_cache);
        tv_clean_cache = findViewById(R.id.tv_clean_cache);
        iv_current_user_icon = findViewById(R.id.iv_current_user_icon);
    }

    /**
     * All three buttons use this activity as their listener; onClick tells them apart by view id.
     */
    @Override
    protected void initListener() {
        tv_change_icon_btn.setOnClickListener(this);
        tv_calculate_cache.setOnClickListener(this);
        tv_clean_cache.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_change_icon_btn) {
            // Loads a fixed remote image into the avatar view.
            GlideUtils.showImageView(UserIconActivity.this, "http://image.biaobaiju.com/uploads/20190504/20/1556971709-MxekFPmLtc.jpg", iv_current_user_icon);
        } else if (id == R.id.tv_calculate_cache) {
            // Only starts the size calculation; nothing here shows the result.
            GlideUtils.calculateCacheSize(UserIconActivity.this);

        } else if (id == R.id.tv_clean_cache) {
            // Clears the cache; both callbacks are empty, so nothing on screen changes before or
            // after cleaning.
            GlideUtils.cleanCache(UserIconActivity.this, new GlideUtils.OnCleanGlideCacheListener() {
                @Override
                public void onBeforeClean() {

                }

                @Override
                public void onCleaned() {

                }
            });
        }
    }

}
