/*
 * Wraps Umeng analytics, push and share setup behind a single lazily created instance. initUmeng
 * stores the Application that the push methods later hand to PushAgent, so it must run before
 * pushRegister, setAlias, deleteAlias, openPush and closePush. Page statistics pass the caller's
 * Context straight to MobclickAgent. Every push outcome reaches a callback that only logs it, so
 * callers get no result back.
 */
package analysis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.MLog;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.socialize.PlatformConfig;

/**
 * 友盟统计、推送、分享的封装
 */
public class UmengUtils {
    /**
     * 别名类型：用户ID
     */
    public static final String ALIAS_TYPE = "USER_ID";

    /**
     * Null until initUmeng runs, and every push method except pushStart reads it.
     */
    private Application application;

    /**
     * The JVM builds instance when getInstance first touches this holder class, and class
     * initialization runs only once.
     */
    private static class SingleToneHolder {
        private static final UmengUtils instance = new UmengUtils();
    }

    public static UmengUtils getInstance() {
        return SingleToneHolder.instance;
    }

    private UmengUtils() {
    }

    /**
     * 打开友盟log
     */
    public void isOpenUmengLog(boolean isOpen) {
        UMConfigure.setLogEnabled(isOpen);
    }

    /**
     * 初始化友盟(统计、推送)和分享平台；appkey 由 manifest 的 UMENG_APPKEY 提供
     */
    public void initUmeng(Application app, String pushSecret, String wechatKey, String wechatValue, String qqId, String qqKey) {
        this.application = app;
        UMConfigure.init(app, null, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
        PlatformConfig.setWeixin(wechatKey, wechatValue);
        PlatformConfig.setQQZone(qqId, qqKey);
    }

    /**
     * 日活跃模式：页面自动采集
     */
    public void setMode() {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 注册推送，设置消息和通知点击的处理
     */
    public void pushRegister(UmengMessageHandler messageHandler, UmengNotificationClickHandler clickHandler) {
        PushAgent pushAgent = PushAgent.getInstance(application);
        pushAgent.setMessageHandler(messageHandler);
        pushAgent.setNotificationClickHandler(clickHandler);
        // The outcome arrives here. The device token is logged on success, and the code and
        // message on failure; neither is kept.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                MLog.d("umeng push register deviceToken=" + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                MLog.e("umeng", "push register failed " + code + " " + message);
            }
        });
    }

    /**
     * 每个页面启动时调用，统计应用启动
     */
    public void pushStart(Activity activity) {
        // Uses the Activity as Context, so it does not need the Application stored by initUmeng.
        PushAgent.getInstance(activity).onAppStart();
    }

    /**
     * Holds no state here, so pairing onResume with onPause for each page is up to the caller.
     */
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * 以用户ID为别名，推送可按用户发送
     */
    public void setAlias(String userId) {
        // setAlias and deleteAlias both use ALIAS_TYPE, so the same user id passed to each names
        // the same alias.
        PushAgent.getInstance(application).setAlias(userId, ALIAS_TYPE,
                (isSuccess, message) -> MLog.d("umeng setAlias " + userId + " " + isSuccess + " " + message));
    }

    public void deleteAlias(String userId) {
        PushAgent.getInstance(application).deleteAlias(userId, ALIAS_TYPE,
                (isSuccess, message) -> MLog.d("umeng deleteAlias " + userId + " " + isSuccess + " " + message));
    }

    /**
     * 打开推送
     */
    public void openPush() {
        PushAgent.getInstance(application).enable(new PushSwitchCallback("enable"));
    }

    /**
     * 关闭推送
     */
    public void closePush() {
        PushAgent.getInstance(application).disable(new PushSwitchCallback("disable"));
    }

    /**
     * Static, so it keeps no reference to UmengUtils; action only labels its log lines as enable
     * or disable.
     */
    private static class PushSwitchCallback implements IUmengCallback {
        private final String action;

        PushSwitchCallback(String action) {
            this.action = action;
        }

        @Override
        public void onSuccess() {
            MLog.d("umeng push " + action + " success");
        }

        @Override
        public void onFailure(String code, String message) {
            MLog.e("umeng", "push " + action + " failed " + code + " " + message);
        }
    }
}
