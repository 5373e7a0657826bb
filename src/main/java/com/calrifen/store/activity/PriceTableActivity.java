/*
 * Displays a web page as a price comparison table or a quotation, depending on a flag in the
 * passed CommonForm, and offers a share button. initFormData stores the page URL and the flag.
 * initTop sets the title from the flag and wires the share dialog. initListener loads the URL into
 * a WebView with JavaScript and DOM storage enabled. The loading indicator shown before loading is
 * cleared when a page finishes.
 */
package com.calrifen.store.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.store.R;
import com.calrifen.store.widget.ShareCommodityBottomDialog;

public class PriceTableActivity extends BaseActivity {

    private ImageView iv_top_right;
    private ShareCommodityBottomDialog dialog;
    private String shareUrl;
    private String isPriceTable;

    @Override
    protected void initFormData() {
        CommonForm common = (CommonForm) getParam();
        // The form, the URL and the flag must all be present; otherwise shareUrl and isPriceTable
        // both stay null.
        if (BaseUtils.activityIsDestory(this) || BaseUtils.isEmptyObj(common) ||
                BaseUtils.isEmptyStr(common.getData()) || BaseUtils.isEmptyStr(common.getIsPriceTable())) {
            return;
        }
        shareUrl = common.getData();
        isPriceTable = common.getIsPriceTable();
    }

    @Override
    protected void initTop() {
        super.initTop();
        // Flag "1" titles the page as a comparison table and "2" as a quotation. Any other value
        // leaves the title untouched here.
        if (BaseUtils.isEquals(isPriceTable, "1")) {
            setTitle("比价表");
        }
        if (BaseUtils.isEquals(isPriceTable, "2")) {
            setTitle("报价单");
        }

        setLeftPic(R.drawable.icon_back_black, v -> onBackPressed());
        iv_top_right = findViewById(R.id.iv_top_right);
        iv_top_right.setImageResource(R.drawable.icon_shareshangpin);
        iv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap and is given the shareUrl stored by
                // initFormData.
                dialog = new ShareCommodityBottomDialog(PriceTableActivity.this, shareUrl
                        , "你好产业链", "http://dl.ppt123.net/pptbj/51/20181115/mzj0ghw2xo2.jpg"
                        , 1, new ShareCommodityBottomDialog.onSmsPermissionListener() {
                    @Override
                    public boolean onBeforeSend() {
                        // An SMS share needs both SMS permissions. If either is missing, they are
                        // requested with request code 6 and false is returned so this send does
                        // not go ahead.
                        boolean hasPermission = checkGroupPermissions(new String[]{"android.permission.READ_SMS",
                                "android.permission.RECEIVE_SMS"});
                        if (!hasPermission) {
                            requestGroupPermissions(new String[]{"android.permission.READ_SMS",
                                    "android.permission.RECEIVE_SMS"}, 6);
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void onAfterSend() {

                    }
                });
                dialog.show();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_price_table;
    }

    @Override
    protected void initView() {
        iv_top_right = findViewById(R.id.iv_top_right);
        webView = findViewById(R.id.webView);
    }

    /**
     * Bound in initView and configured in initListener, which runs after it.
     */
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initListener() {
        // The loading state and progress message started here are ended by requestDataFinish in
        // onPageFinished.
        startRequestData();
        showProgress("正在加载");
        webView.loadUrl(shareUrl);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        // Overview mode with a wide viewport lays the page out at its own width and scales it to
        // fit the screen, and setSupportZoom lets the user zoom.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // GBK is used to decode pages that declare no encoding of their own.
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setLoadsImagesAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link followed inside the page is loaded in this WebView at the requested
                // URL. Returning true stops the WebView from handling it a second time.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                BaseUtils.isEmptyStr(view.getTitle());
                // onPageFinished fires for each page loaded in this WebView, including links
                // followed through shouldOverrideUrlLoading, so the loading state is cleared after
                // each one.
                requestDataFinish();
            }
        });

    }
}
