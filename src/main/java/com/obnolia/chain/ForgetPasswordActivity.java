/*
 * Screen that only inflates its layout; its view-setup and listener hooks are empty, so nothing is
 * wired.
 */
package com.obnolia.chain;

import com.obnolia.common.base.activity.BaseActivity;

public class ForgetPasswordActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
