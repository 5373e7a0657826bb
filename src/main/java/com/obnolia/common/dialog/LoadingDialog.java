/*
 * Modal loading dialog that shows an animated GIF and an optional message, laid out from a fixed
 * resource and style.
 */
package com.obnolia.common.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obnolia.common.R;
import com.obnolia.common.utils.BaseUtils;

@SuppressLint("ResourceType")
public class LoadingDialog extends Dialog {

    private ImageView iv_loading;
    private TextView tv_loading;

    /**
     * The content view is set before initView, because findViewById in initView needs the inflated
     * layout.
     */
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.loadingDialog);
        setContentView(R.layout.layout_loading_dialog);
        initView();
    }

    private void initView() {
        iv_loading = findViewById(R.id.iv_loading);
        tv_loading = findViewById(R.id.tv_loading);
        // Glide plays the loading drawable as a GIF and caches it on disk in its source form.
        Glide.with(getContext()).load(R.drawable.img_loading).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
    }

    /**
     * A null or empty message leaves the text as it was, so the text from the layout or from an
     * earlier call still shows.
     */
    public void showDialog(String msg){
        if (!BaseUtils.isEmptyStr(msg)) {
            tv_loading.setText(msg);
        }
        show();
    }

    @Override
    public void show() {
        super.show();
    }
}
