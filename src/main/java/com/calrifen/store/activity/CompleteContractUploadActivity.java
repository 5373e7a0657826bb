/*
 * Shows a screen after a contract upload, where the top-left icon goes back and the finish-scan
 * text closes the activity.
 */
package com.calrifen.store.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.obnolia.common.base.activity.BaseActivity;
import com.calrifen.store.R;

public class CompleteContractUploadActivity extends BaseActivity {
    private ImageView iv_top_left;
    private TextView tv_finish_scan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_contract_upload;
    }

    @Override
    protected void initView() {
        iv_top_left=(ImageView) findViewById(R.id.iv_top_left);
        tv_finish_scan=(TextView) findViewById(R.id.tv_finish_scan);

    }

    @Override
    protected void initListener() {
        // onBackPressed goes through the activity's normal back handling, while the finish button
        // calls finish directly.
        iv_top_left.setOnClickListener(view -> onBackPressed());

        tv_finish_scan.setOnClickListener(view ->{
            finish();
        });

    }
}
