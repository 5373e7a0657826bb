/*
 * Abstract application that sets up shared services in a fixed order at startup: immersive status
 * bar, subclass configuration, Umeng analytics, login, sharing and push, vendor push channels,
 * then the database and the payment utility's package name. It keeps the running instance in a
 * static field so that getAppContext and getApplication can reach it from anywhere. Subclasses
 * must implement initConfig to fill AppConfig. They can call catchException to send crashes to the
 * main page through ControllerFactory, or closeAndroidPDialog to suppress the hidden API warning.
 */
package com.obnolia.common.base.application;

import analysis.UmengUtils;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.valbedor.mobilepayment.utils.Utils;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.obnolia.annotation.KeepNotProguard;
import com.obnolia.common.R;
import com.obnolia.common.RouseAppActivity;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.model.NotificationModel;
import com.obnolia.common.base.model.eventBus.RefreshNoticeListModel;
import com.obnolia.common.database.DataBaseUtils;
import com.obnolia.common.log.MLog;
import com.obnolia.common.toast.ToastUtils;
import com.obnolia.common.utils.NotificationUtils;
import com.obnolia.common.utils.Util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.greenrobot.eventbus.EventBus;

import spa.lyh.cn.statusbarlightmode.ImmersionConfiguration;
import spa.lyh.cn.statusbarlightmode.ImmersionMode;

@KeepNotProguard
public abstract class BaseApplication extends MultiDexApplication {

    private static Application app = null;

    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
        // Assigned before the init calls because initUmeng and the database init both read this
        // field.
        app = this;
        initImmersion();
        // initConfig must run before initUmeng, which reads the keys it sets in AppConfig;
        // initImmersion runs earlier and logs with LOG_TAG as it is at that point.
        initConfig();
        initUmeng();
        DataBaseUtils.getInstance().init(app);
        Utils.setPackageName(getPackageName());
    }

    /**
     * 在子类中初始化全局配置
     */
    protected abstract void initConfig();

    /**
     * 捕获异常
     */
    protected void catchException() {
        //捕获子线程异常
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, final Throwable ex) {
                // Handles exceptions from background threads. The task goes to the UI thread of
                // the current activity, or to the main looper when no activity is registered, and
                // it sends the user to the main page through the controller set in
                // ControllerFactory.
                final BaseActivity activity = RuntimeData.getInstance().getCurrentActivity();
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // 跳转：
                        ControllerFactory.getAppController().goMainPage();
                        if (AppConfig.IS_DEBUG && activity != null) {
                            // Debug builds also show which thread failed and the class at the top
                            // of the stack trace.
                            ToastUtils.showToast(activity, "捕获异常子线程:" + Thread.currentThread().getName() + "在:" + ex.getStackTrace()[0].getClassName(), Toast.LENGTH_SHORT);
                        }
                    }
                };
                if (activity != null) {
                    activity.runOnUiThread(task);
                } else {
                    new Handler(Looper.getMainLooper()).post(task);
                }
            }
        });
        //捕获主线程异常
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted to the main looper so that Looper.loop is called from inside a message and takes
        // over the main thread's message loop. An exception thrown by any later message ends that
        // inner loop and is caught here, and the while loop starts it again instead of letting the
        // process die.
        handler.post(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Looper.loop();
                    } catch (final Exception e) {
                        // 跳转：
                        ControllerFactory.getAppController().goMainPage();
                        // As with background threads, debug builds show a toast naming the thread
                        // and the class at the top of the trace.
                        if (AppConfig.IS_DEBUG) {
                            ToastUtils.showToast(RuntimeData.getInstance().getCurrentActivity(), "捕获异常主线程:" + Thread.currentThread().getName() + "在:" + e.getStackTrace()[0].getClassName(), Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        });
    }

    private void initUmeng() {
        // 打开友盟log
        UmengUtils.getInstance().isOpenUmengLog(AppConfig.IS_DEBUG);
        // 初始化友盟登录分享
        UmengUtils.getInstance().initUmeng(app, AppConfig.UMENG_PUSH_SECRET, AppConfig.APP_WECHAT_KEY, AppConfig.APP_WECHAT_VALUE, AppConfig.APP_QQ_ID, AppConfig.APP_QQ_KEY);
        // 设置友盟日活跃模式 行为采集
        UmengUtils.getInstance().setMode();
        // 友盟推送参数设置
        UmengUtils.getInstance().pushRegister(new UmengMessageHandler() {
            // Runs for each incoming push message. It always posts a RefreshNoticeListModel so
            // notice lists can reload, then builds a system notification only while the app is in
            // the background.
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                MLog.d("--------------" + uMessage.toString());
                // 刷新列表
                RefreshNoticeListModel eventBusModel = new RefreshNoticeListModel();
                EventBus.getDefault().post(eventBusModel);

                if (Util.isBackground()) {
                    // 后台通知
                    NotificationModel model = new NotificationModel();
                    model.setChat(false);
                    model.setType(0);
                    model.setTitle(uMessage.title);
                    model.setContent(uMessage.text);
                    model.setTicker(uMessage.ticker);
                    Notification notification = NotificationUtils.getInstance().getNotification(model);
                    return notification;
                } else {
                    // In the foreground the returned Notification is a blank one built with no
                    // title or content.
                    return new Notification();
                }
            }
        }, new UmengNotificationClickHandler() {
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                MLog.e("openActivity  ===============  " + uMessage.toString());
                // Tapping a notification starts RouseAppActivity; the new-task flag is needed
                // because startActivity is called on the application, not on an activity.
                Intent intent = new Intent(context, RouseAppActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                super.dealWithCustomAction(context, uMessage);
            }
        });
        // 初始化小米推送
        MiPushClient.registerPush(this, AppConfig.XIAO_MI_APP_ID, AppConfig.XIAO_MI_APP_KEY);
        //初始化华为推送
        HuaWeiRegister.register(this);
        //魅族推送注册
        MeizuRegister.register(this, AppConfig.MEI_ZU_APP_ID, AppConfig.MEI_ZU_APP_KEY);
    }

    private void initImmersion() {
        //①初始化一个ImmersionConfiguration实例
        ImmersionConfiguration immersionConfiguration = new ImmersionConfiguration.Builder(this)//传入application
                .enableImmersionMode(100)//启用沉浸式模式
                .setColor(R.color.color_white)//设置背景色（因为沉浸式在部分安卓手机还是不支持变栏的黑白色，所以要加一个背景色，防止图标看不见）
                .build();//生成配置

        //②初始化
        ImmersionMode.getInstance().init(immersionConfiguration);

        MLog.i(AppConfig.LOG_TAG, "初始化纯净式状态栏");
    }

    /**
     * Returns null until onCreate has run and stored the instance.
     */
    public static Context getAppContext() {
        if (app == null) {
            return null;
        }
        return app.getApplicationContext();
    }

    public static Application getApplication() {
        if (app == null) {
            return null;
        }
        return app;
    }

    /**
     * 解决android P mHiddenApiWarningShown弹窗
     */
    protected void closeAndroidPDialog() {
        // The first try only looks up a hidden constructor and makes it accessible. The second
        // sets ActivityThread's mHiddenApiWarningShown to true on the current thread object. Each
        // block catches and prints its own failure, so either can fail without stopping the other.
        try {
            Class<?> clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = clazz.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 反射 ActivityThread 中的 mHiddenApiWarningShown
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThreadObject = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = activityThread.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThreadObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
