/*
 * Returns the user's contract choice to the caller. Each button launches a child screen for a
 * result. onActivityResult tags what comes back with UPLOAD_TYPE, adds the local path for files,
 * and finishes. A picked file that fails the checks leaves this screen open with a toast so the
 * user can choose again.
 */
package com.calrifen.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.UriUtlis;
import com.calrifen.store.R;

import java.io.File;

/**
 * 上传合同
 * 上传合同有两种方式：
 * 1，扫码上传
 * 2，手机本地文件获取（目前只支持的pdf格式的文件）
 */
public class UploadContractActivity extends BaseActivity implements android.view.View.OnClickListener {

    /**
     * Extra key the caller reads to tell the two upload methods apart; its value is one of the two
     * constants below.
     */
    public static final String UPLOAD_TYPE = "upload_type";

    /**
     * 手机本地
     */
    public static final int UPLOAD_BY_LOCAL_FILE = 1;

    /**
     * 扫码
     */
    public static final int UPLOAD_BY_SWEEP_QRCODE = 2;

    private View ll_sao_upload;
    private View ll_phone_upload;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_upload_contract;
    }


    @Override
    protected void initView() {
        ll_sao_upload = findViewById(R.id.ll_sao_upload);
        ll_phone_upload = findViewById(R.id.ll_phone_upload);

        setLeftPic(R.drawable.icon_back_black, v -> {
            finish();
        });
    }

    @Override
    protected void initListener() {
        ll_sao_upload.setOnClickListener(this);
        ll_phone_upload.setOnClickListener(this);
    }

    private void openSystemFileBrowser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The picker offers every type, so the PDF check can only be made after a file comes back.
        intent.setType("*/*");//任意类型，任意后缀
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 10011);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            if (requestCode == 10011) {
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();

                // 根据uri取本地路径
                String contractPath = UriUtlis.getPath(this, uri);

                // A URI that cannot be resolved to a local path ends handling quietly, with no
                // toast.
                if (BaseUtils.isEmptyStr(contractPath)) {
                    return;
                }

                //校验文件类型
                if (contractPath.endsWith(".pdf")) {
                    //检验文件大小
                    File file = new File(contractPath);
                    // The extension test above is case-sensitive, so a path ending in .PDF gets
                    // the type toast instead of reaching this size check.
                    long length = file.length();
                    // 5 × 1024 × 1024 = 5,242,880 bytes; a file of exactly that size passes, while
                    // one byte more is refused.
                    if (length > 5L * 1024 * 1024) {
                        showToast("文件大小不能超过5M，请重新选择");
                        return;
                    }

                    intent.putExtra(UPLOAD_TYPE, UPLOAD_BY_LOCAL_FILE);
                    // Only the path travels back, not the file's contents; the caller reads it
                    // under the key contractPath.
                    intent.putExtra("contractPath", contractPath);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    showToast("文件类型不符，请重新选择");
                }

            } else if (requestCode == 10012) {
                // For a scan, the intent returned by StartScanActivity, which itself forwards the
                // scanner's intent, is reused so its extras reach the caller with the type added.
                intent = data;
                intent.putExtra(UPLOAD_TYPE, UPLOAD_BY_SWEEP_QRCODE);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sao_upload:
                // StartScanActivity also uses 10012 for its own scanner launch, but each activity
                // matches the code only against results of its own launches.
                goToForResult(StartScanActivity.class, 10012);
                break;
            case R.id.ll_phone_upload:
                openSystemFileBrowser();
                break;
        }
    }
}
