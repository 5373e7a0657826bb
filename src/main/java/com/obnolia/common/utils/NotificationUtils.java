/*
 * Singleton that builds and posts app notifications from a NotificationModel, using the platform
 * Notification.Builder with a channel on Android O and later and NotificationCompat.Builder before
 * that. show takes the activity from RuntimeData, asks the registered OnClickNotificationListener
 * for the tap Intent, creates the channel and posts under a time-based id. The other builders
 * return configured objects for callers to post themselves, two of them with a 0 to 100 progress
 * bar for downloads. Every O path creates or refreshes the single channel CHANNEL_ID through
 * getNotifyManagerAndCreateChannel.
 */
package com.obnolia.common.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.obnolia.common.R;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.base.model.NotificationModel;

public class NotificationUtils {

    /**
     * All notifications go to this one channel id, whatever name the channel is given.
     */
    public static final String CHANNEL_ID = "channel_id";
    public static final String CHANEL_NAME = "chanel_name";
    public static final String CHANEL_NAME_DOWNLOAD = "download";
    public static final int DOWNLOAD_ID = 1;

    /**
     * Must be set before show is called, since show asks it for the tap Intent on every call.
     */
    private OnClickNotificationListener listener;

    public void setListener(OnClickNotificationListener listener) {
        this.listener = listener;
    }

    private NotificationUtils() {

    }

    private static NotificationUtils instance;

    public static NotificationUtils getInstance() {
        if (BaseUtils.isEmptyObj(instance)) {
            synchronized (NotificationUtils.class) {
                if (BaseUtils.isEmptyObj(instance))
                    instance = new NotificationUtils();
            }
        }
        return instance;
    }

    /**
     * 显示通知
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void show(NotificationModel notificationModel) {

        // The current activity supplies the context, resources and tap intent; if
        // BaseUtils.activityIsDestory reports it gone, nothing is shown.
        BaseActivity baseActivity = RuntimeData.getInstance().getCurrentActivity();

        if (BaseUtils.activityIsDestory(baseActivity))
            return;

        Notification notification;

        // On O and later the channel is created after the notification is built, in
        // getNotifyManagerAndCreateChannel below, but still before notify, which is when the
        // system needs it to exist.
        if (isHigh()) {
            notification = new Notification.Builder(baseActivity, CHANNEL_ID)
                    .setContentTitle(notificationModel.getTitle())
                    .setContentText(notificationModel.getContent())
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.zsts_round_icon)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(baseActivity.getResources(), R.drawable.shape_white_radius_8))
                    .setContentIntent(PendingIntent.getActivity(baseActivity, 200, listener.getIntent(baseActivity, notificationModel), PendingIntent.FLAG_UPDATE_CURRENT))
                    .setTicker(notificationModel.getTicker())
                    .build();
        } else {
            // Both branches use request code 200 with FLAG_UPDATE_CURRENT, so Intents that are
            // equal under filterEquals share one PendingIntent and each new notification replaces
            // its extras.
            notification = new NotificationCompat.Builder(baseActivity)
                    .setContentTitle(notificationModel.getTitle())
                    .setContentText(notificationModel.getContent())
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.zsts_round_icon)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(baseActivity.getResources(), R.drawable.shape_white_radius_8))
                    .setContentIntent(PendingIntent.getActivity(baseActivity, 200, listener.getIntent(baseActivity, notificationModel), PendingIntent.FLAG_UPDATE_CURRENT))
                    .setTicker(notificationModel.getTicker())
                    .build();
        }

        // Chat notifications are dismissed on tap; the assignment replaces any other flags, and
        // other notifications stay after a tap.
        if (notificationModel.isChat())
            notification.flags = Notification.FLAG_AUTO_CANCEL;

        NotificationManager mNotificationManager = getNotifyManagerAndCreateChannel(baseActivity, CHANEL_NAME);
        // The id is the current millisecond count truncated to int, so each call posts a separate
        // notification; two calls in the same millisecond share an id and the second replaces the
        // first.
        mNotificationManager.notify(new Long(System.currentTimeMillis()).intValue(), notification);

    }


    /**
     * 获取通知
     */
    public Notification getNotification(NotificationModel notificationModel) {
        // Builds but does not post; unlike show it does not check the activity, sets no tap intent
        // and always auto-cancels.
        BaseActivity baseActivity = RuntimeData.getInstance().getCurrentActivity();
        Notification builder;
        if (isHigh()) {
            // Creates the channel up front so the caller can post the result on O right away.
            getNotifyManagerAndCreateChannel(baseActivity, CHANEL_NAME);
            builder = new Notification.Builder(baseActivity, CHANNEL_ID)
                    .setContentTitle(notificationModel.getTitle())
                    .setContentText(notificationModel.getContent())
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.zsts_round_icon)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(baseActivity.getResources(), R.drawable.shape_white_radius_8))
                    .setTicker(notificationModel.getTicker())
                    .build();
        } else {
            builder = new NotificationCompat.Builder(baseActivity)
                    .setContentTitle(notificationModel.getTitle())
                    .setContentText(notificationModel.getContent())
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.zsts_round_icon)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(baseActivity.getResources(), R.drawable.shape_white_radius_8))
                    .setTicker(notificationModel.getTicker())
                    .build();
        }

        return builder;
    }

    /**
     * 是否是高版本
     */
    public boolean isHigh() {
        // O is the first level with notification channels and the channel-aware Builder
        // constructor.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }


    /**
     * 获取高版本的Notification,只适合高版本
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getHighNotificationBuilder(BaseActivity baseActivity, NotificationModel notificationModel, boolean isAutoCancel) {
        // Download progress builder that starts at 0 of 100 with determinate progress;
        // setOnlyAlertOnce keeps later progress updates posted under the same id from alerting
        // again.
        getNotifyManagerAndCreateChannel(baseActivity, CHANEL_NAME);
        // The later setAutoCancel(isAutoCancel) overrides setAutoCancel(false), so the argument
        // decides.
        return new Notification.Builder(baseActivity, CHANNEL_ID)
                .setContentTitle(notificationModel.getTitle())
                .setAutoCancel(false)
                .setContentText("下载进度:0%")
                .setProgress(100, 0, false)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.zsts_round_icon)
                .setColor(Color.parseColor("#FEDA26"))
                .setAutoCancel(isAutoCancel)
                .setOnlyAlertOnce(true)
                .setLargeIcon(BitmapFactory.decodeResource(baseActivity.getResources(), R.drawable.shape_white_radius_8));

    }


    /**
     * 获取高版本的Notification,只适合高版本
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getHighNotificationBuilder2(BaseActivity baseActivity, NotificationModel notificationModel, boolean isAutoCancel) {
        // Same as getHighNotificationBuilder but shows the model's content and has no progress bar
        // or alert-once setting.
        getNotifyManagerAndCreateChannel(baseActivity, CHANEL_NAME);
        return new Notification.Builder(baseActivity, CHANNEL_ID)
                .setContentTitle(notificationModel.getTitle())
                .setAutoCancel(false)
                .setContentText(notificationModel.getContent())
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.zsts_round_icon)
                .setColor(Color.parseColor("#FEDA26"))
                .setAutoCancel(isAutoCancel)
                .setLargeIcon(BitmapFactory.decodeResource(baseActivity.getResources(), R.drawable.shape_white_radius_8));

    }


    /**
     * 获取低版本的Notification ,只适合低版本
     */
    public NotificationCompat.Builder getLowNotificationBuilder(BaseActivity baseActivity, NotificationModel notificationModel, boolean isAutoCancel) {
        // Pre-O counterpart of getHighNotificationBuilder that needs no channel; isAutoCancel
        // again overrides the earlier false.
        return new NotificationCompat.Builder(baseActivity)
                .setContentTitle(notificationModel.getTitle())
                .setAutoCancel(false)
                .setContentText("下载进度:0%")
                .setProgress(100, 0, false)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.zsts_round_icon)
                .setColor(Color.parseColor("#FEDA26"))
                .setAutoCancel(isAutoCancel)
                .setLargeIcon(BitmapFactory.decodeResource(baseActivity.getResources(), R.drawable.shape_white_radius_8));
    }


    /**
     * 获取低版本的Notification ,只适合低版本
     */
    public NotificationCompat.Builder getLowNotificationBuilder2(BaseActivity baseActivity, NotificationModel notificationModel, boolean isAutoCancel) {
        // Pre-O counterpart of getHighNotificationBuilder2, with the model's content and no
        // progress bar.
        return new NotificationCompat.Builder(baseActivity)
                .setContentTitle(notificationModel.getTitle())
                .setAutoCancel(false)
                .setContentText(notificationModel.getContent())
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.zsts_round_icon)
                .setColor(Color.parseColor("#FEDA26"))
                .setAutoCancel(isAutoCancel)
                .setLargeIcon(BitmapFactory.decodeResource(baseActivity.getResources(), R.drawable.shape_white_radius_8));
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel getChannel(String channelName) {
        // When CHANNEL_ID already exists, the system keeps its earlier settings such as lights and
        // badge and lets only the name and description change, so edits here reach only a channel
        // not yet created.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        // 配置通知渠道的属性
        channel.enableLights(true);
        // 设置通知出现时的闪光灯颜色
        channel.setLightColor(Color.GREEN);
        // 不在桌面上显示角标
        channel.setShowBadge(false);

        return channel;
    }


    /**
     * Called before every post on O; it returns the manager on any version, and creating the same
     * channel again is allowed.
     */
    public NotificationManager getNotifyManagerAndCreateChannel(BaseActivity baseActivity, String channelName) {


        NotificationManager mNotificationManager = (NotificationManager) baseActivity.getSystemService(Context.NOTIFICATION_SERVICE);


        if (isHigh()) {
            // 在notificationmanager中创建该通知渠道
            mNotificationManager.createNotificationChannel(getChannel(channelName));
        }


        return mNotificationManager;
    }


    /**
     * Supplies the Intent that show wraps in the tap PendingIntent, built from the current
     * activity and the model.
     */
    public interface OnClickNotificationListener {
        Intent getIntent(BaseActivity baseActivity, NotificationModel notificationModel);
    }


}
