/*
 * Shows a screen titled 邮箱 from the activity_send_email layout with a back arrow that calls
 * onBackPressed; it sets up no views, form data or listeners of its own.
 */
package com.calrifen.store.activity;

import com.obnolia.common.base.activity.BaseActivity;
import com.calrifen.store.R;

/**
 * 邮箱
 */
public class SendEmailActivity extends BaseActivity {

    @Override
    protected void initTop() {
        super.initTop();

        setTitle("邮箱");
        setLeftPic(R.drawable.icon_back_black,v->{
            onBackPressed();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_email;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initFormData() {

    }

    @Override
    protected void initListener() {

    }
}
