/*
 * Guards the entry to QR scanning behind the camera permission and relays the scan result to
 * whoever started this screen. Tapping the start label checks the permission. If the permission is
 * missing it asks for it, and once the permission is held it opens the scanner. A refusal brings a
 * one-button dialog that asks again under a second request code. When the scanner returns success,
 * its result intent is handed back unchanged and this screen closes.
 */
package com.calrifen.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.view.qrcode.SweepQRCodeActivity;
import com.calrifen.store.R;

public class StartScanActivity extends BaseActivity {


    private TextView tv_start_scan;
    private ImageView iv_top_left;
    private TextView tvUploadContractLink;

    @Override
    protected int getLayoutId() {
        return R.layout.start_scan_activity;
    }

    @Override
    protected void initView() {
        tv_start_scan = (TextView) findViewById(R.id.tv_start_scan);
        iv_top_left = (ImageView) findViewById(R.id.iv_top_left);
        tvUploadContractLink = (TextView) findViewById(R.id.tv_upload_contract_link);

        // The debug build shows a different upload-link text from the release build, chosen once
        // when the view is built.
        if (AppConfig.IS_DEBUG) {
            tvUploadContractLink.setText(getString(R.string.txt_upload_contract_pc_test));
        } else {
            tvUploadContractLink.setText(getString(R.string.txt_upload_contract_pc));
        }
    }

    @Override
    protected void initListener() {
        tv_start_scan.setOnClickListener(v -> {
            boolean hasCameraPermission = checkSinglePermission(Manifest.permission.CAMERA);
            if (hasCameraPermission) {
                //扫描二维码
                startScanActivity();
            } else {
                // Request code 688 marks the first ask, so onRequestPermissionsResult can tell it
                // apart from the retry raised by the dialog.
                requestSinglePermission(Manifest.permission.CAMERA, 688);
            }

        });


        iv_top_left.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    private void startScanActivity() {
        Intent intent = new Intent(StartScanActivity.this, SweepQRCodeActivity.class);
        startActivityForResult(intent, 10012);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 688) {
            // An empty result array, which the platform delivers when the request is interrupted,
            // is handled the same as a refusal.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.isShowTitle(false)
                        .setContent(getString(R.string.txt_scan_tips))
                        .setOnlyBtnColor(Color.parseColor("#1692FF"))
                        .setOnlyOneBtnListener(() -> {
                            // The retry uses 668, whose branch below starts the scan only on a
                            // grant; a second refusal leaves the screen as it is, with no further
                            // dialog.
                            requestSinglePermission(Manifest.permission.CAMERA, 668);
                        });

                builder.show();
            } else {
                startScanActivity();
            }
        } else if (requestCode == 668 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //扫描二维码
            startScanActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed scan keeps this screen open so the user can try again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10012) {
                // The scanner's intent is passed on as is, so the caller reads the same extras the
                // scanner set.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }
}
