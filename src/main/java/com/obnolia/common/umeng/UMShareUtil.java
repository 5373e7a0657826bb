/*
 * Lazily built singleton that passes a share request on to UMShareUtils and turns the share
 * callback into user feedback. Toasts appear on whatever activity RuntimeData reports as current
 * at callback time, not on the activity passed in.
 */
package com.obnolia.common.umeng;

import android.app.Activity;

import com.umeng.commonsdk.statistics.common.MLog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.pay.AliPaymentUtils;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.pay.utils.UMShareUtils;

public class UMShareUtil {

    private static UMShareUtil instance;

    public static UMShareUtil getInstance() {
        if (BaseUtils.isEmptyObj(instance)) {
            synchronized (AliPaymentUtils.class) {
                if (BaseUtils.isEmptyObj(instance)) {
                    instance = new UMShareUtil();
                }
            }
        }
        return instance;
    }


    public UMShareUtil openShare(Activity activity, String url, String shareTitle, String imgUrl, String des, String platform) {
        UMShareUtils.getInstance().openShare(activity, url, shareTitle, imgUrl, des, platform, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                RuntimeData.getInstance().getCurrentActivity().showToast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable t) {
                MLog.e("why", "t.getMessage()" + t.getMessage());
                // Only an error whose message is exactly "2008" gets a toast; any other error is
                // only logged, so the user sees nothing.
                if ("2008".equals(t.getMessage())) {
                    RuntimeData.getInstance().getCurrentActivity().showToast("手机没有安装应用");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                RuntimeData.getInstance().getCurrentActivity().showToast("取消分享");
            }
        });
        // Returns the singleton so calls can be chained; the share outcome reaches the user only
        // through the listener above.
        return this;
    }


}
