/*
 * Shares a web page link to WeChat through the WeChat SDK. share() creates an API object for the
 * activity and, if WeChat is installed, sends the url, title, message and a small PNG thumbnail as
 * one request. If WeChat is missing it shows a toast and sends nothing. One shared instance comes
 * from getInstance(), and share() returns it so calls can be chained.
 */
package com.obnolia.pay.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ShareFace {

    private ShareFace instance;

    private String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String TAG = ShareFace.class.getSimpleName();

    /**
     * Shrinks the bitmap to 32 by 32 pixels before PNG encoding, so the thumbnail bytes stay small
     * whatever size the input is.
     */
    private static byte[] bmpToByteArray(Bitmap bmp, int maxkb) {
        Log.e("Bitmap", String.valueOf(bmp));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        /**
         * 适配图片 设置为 32*32
         */
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 32, 32, true);
        thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static ShareFace getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * type picks where the link goes: "1" sends it to a chat session and "2" to the timeline. For
     * any other string, req.scene keeps whatever value the SDK gives it. A null type throws
     * NullPointerException at the switch.
     */
    public ShareFace share(Activity activity, String type, String url, String title, String message, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, this.APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return this;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = message;
        msg.thumbData = bmpToByteArray(thumb, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("Req");
        req.message = msg;
        switch (type) {
            case "1":
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case "2":
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        api.sendReq(req);
        return this;
    }

    /**
     * Joins type and the current time in milliseconds, so "Req" at 1234 ms gives "Req1234"; a null
     * type gives only the digits.
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    private static class SingletonHolder {
        private static final ShareFace INSTANCE = new ShareFace();
    }
}
