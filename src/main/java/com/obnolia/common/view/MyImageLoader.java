/*
 * Banner image loader: each page is a new RoundImageView filled through GlideUtils. The path is
 * cast to String, so any other path type throws ClassCastException.
 */
package com.obnolia.common.view;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;
import com.obnolia.common.glide.GlideUtils;

public class MyImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.showImageView(context, (String) path, imageView);
    }


    @Override
    public ImageView createImageView(Context context) {
        RoundImageView img = new RoundImageView(context);
        return img;
    }
}
