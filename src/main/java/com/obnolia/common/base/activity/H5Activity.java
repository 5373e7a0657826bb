/*
 * Builds a WebView page from the intent's url. initView sets up JavaScript and DOM storage, a
 * progress bar and a title taken from the page, then loads the url, or finishes at once when the
 * url is empty. The left back button and the system back key share onBackPressed. onDestroy stops
 * and destroys the WebView before the activity's own teardown.
 */
package com.obnolia.common.base.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obnolia.common.R;
import com.obnolia.common.utils.BaseUtils;

/**
 * Shows the web page given in the "url" extra, with the page title on top; back goes back in the
 * page history first.
 */
public class H5Activity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.pb_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again for any lower value, e.g. when a page
                // reached by going back starts loading.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty title leaves the previous one in place rather than blanking the top
                // bar.
                if (!BaseUtils.isEmptyStr(title)) {
                    setTitle(title);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        if (BaseUtils.isEmptyStr(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    protected void initListener() {
        // Routing through onBackPressed makes the top back button step back through the page
        // history too.
        showLeftBack(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopped and destroyed before super.onDestroy so loading and scripts end with the page.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
