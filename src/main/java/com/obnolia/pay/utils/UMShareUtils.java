/*
 * Shares a web link through the UMeng social SDK from a single shared instance. The first
 * openShare overload builds a web item with a title, a thumbnail loaded from an image URL and a
 * description, then sends it straight to one platform chosen by name. The second overload uses a
 * Bitmap as the thumbnail and lets the user pick the platform from a board. Both overloads store
 * the activity and return the instance so calls can be chained.
 */
package com.obnolia.pay.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShareUtils {

    private static class SingleToneHolder {
        @SuppressLint("StaticFieldLeak")
        private static final UMShareUtils instance = new UMShareUtils();
    }

    public static UMShareUtils getInstance() {
        return SingleToneHolder.instance;
    }

    /**
     * Holds the activity from the most recent openShare call; because the instance is static, this
     * reference lives as long as the holder class.
     */
    private Activity activity;

    /**
     * @param activity      上下文对象
     * @param shareUrl      打开的H5地址
     * @param share_title   分享标题
     * @param imgUrl        分享的小图标地址
     * @param des           分享描述
     * @param platform      分享的平台
     * @param shareListener 分享状态回调
     */
    public UMShareUtils openShare(Activity activity, String shareUrl, String share_title,
                                  String imgUrl, String des, String platform,
                                  UMShareListener shareListener) {
        this.activity = activity;

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(share_title);
        UMImage image = new UMImage(activity, imgUrl);
        // 压缩格式设置
        image.compressStyle = UMImage.CompressStyle.SCALE;

        web.setThumb(image);
        web.setDescription(des);
        // Only "WX", "QQ", "QZone" and "WXCircle" start a share. Any other string builds the web
        // item but sends nothing, and still returns this; a null platform throws
        // NullPointerException at the switch. The listener is called only when a share action is
        // started.
        switch (platform) {
            case "WX":
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                break;
            case "QQ":
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                break;
            case "QZone":
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                break;
            case "WXCircle":
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                break;
        }

        return this;
    }

    /**
     * The title is set to an empty string and platformData becomes the description, so the board
     * shows the link with the thumbnail built from the given bitmap.
     */
    public UMShareUtils openShare(Activity activity, String H5_Url, Bitmap bitmap, String platformData, UMShareListener shareListener) {
        this.activity = activity;
        final UMWeb web = new UMWeb(H5_Url);
        web.setTitle("");

        UMImage image = new UMImage(activity, bitmap);
        // 压缩格式设置
        image.compressStyle = UMImage.CompressStyle.SCALE;

        web.setThumb(image);
        web.setDescription(platformData);
        // Unlike the other overload, no platform is chosen here: open() shows a board listing
        // the platforms the other overload supports.
        new ShareAction(activity).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(shareListener).open();
        return this;
    }
}
