/*
 * Banner image loader that gives each ImageView full width and content height, stretches the image
 * with FIT_XY and loads the path as a string through GlideUtils with a corner radius of 10.
 */
package com.obnolia.common.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.youth.banner.loader.ImageLoader;
import com.obnolia.common.glide.GlideUtils;

public class MyImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideUtils.showImageViewToRoundedCorners(context, String.valueOf(path), imageView, 10);

    }


}
