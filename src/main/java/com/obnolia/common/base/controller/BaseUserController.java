/*
 * Base class for controllers that build HTTP requests and show download progress. Four request
 * helpers start an EasyHttp get, post, put or delete for a url and attach one shared cache key.
 * Download helpers share per-instance state: a ProgressDialog, a NotificationManager and a high or
 * low builder chosen in the constructor. initNotifyOnDownload must run before the refresh and
 * click methods, which use its builder, and initDialogShow before refreshNotifyOnDownloadDone,
 * which writes to the dialog.
 */
package com.obnolia.common.base.controller;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;

import androidx.core.app.NotificationCompat;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.DeleteRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.request.PutRequest;
import com.obnolia.common.R;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.NotificationModel;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.NotificationUtils;

/**
 * 基本Controller封装，拥有使用http（get post put delete）的方法
 */
 public class BaseUserController {

    /**
     * Fixed at construction; decides whether highBuilder or lowBuilder is used by every
     * notification method.
     */
    private boolean isHigh;
    protected ProgressDialog downloadDialog;
    private NotificationManager notificationManager;
    protected Notification notification;
    protected Notification.Builder highBuilder;
    protected NotificationCompat.Builder lowBuilder;
    public BaseUserController(){
        isHigh= NotificationUtils.getInstance().isHigh();
    }



    public GetRequest getHttp(String url){

        // Each helper uses the same key, AppConfig.LOG_TAG followed by cache, so no request gets a
        // key of its own.
        return EasyHttp.get(url).cacheKey(AppConfig.LOG_TAG + "cache");
    }

    public PostRequest postHttp(String url){
        return EasyHttp.post(url).cacheKey(AppConfig.LOG_TAG + "cache");
    }

    public PutRequest putHttp(String url){

        return EasyHttp.put(url).cacheKey(AppConfig.LOG_TAG + "cache");
    }

    public DeleteRequest deleteHttp(String url){

        return EasyHttp.delete(url).cacheKey(AppConfig.LOG_TAG + "cache");
    }
    public BaseActivity getCurrentActivity() {
        // Delegates to the app controller obtained from ControllerFactory.
        return ControllerFactory.getAppController().getCurrentActivity();
    }

    /**
     * The first call creates the builder from notificationModel; later calls reuse it, ignore
     * notificationModel, and reset the bar to 0 of 100 and the text to the progress label plus 0%.
     */
    protected void initNotifyOnDownload(BaseActivity activity, NotificationModel notificationModel) {
        initNotifyManager(activity);
        if (isHigh) {
            if (BaseUtils.isEmptyObj(highBuilder)) {
                highBuilder = NotificationUtils.getInstance()
                        .getHighNotificationBuilder(activity, notificationModel, true);
            } else {
                highBuilder.setProgress(100, 0, false);
                highBuilder.setContentText(activity.getString(R.string.txt_download_progress) + "0%");
            }
            // With only-alert-once set, the progress updates that follow do not alert the user
            // again each time.
            highBuilder.setOnlyAlertOnce(true);
            notification = highBuilder.build();
        } else {
            if (BaseUtils.isEmptyObj(lowBuilder)) {
                lowBuilder = NotificationUtils.getInstance()
                        .getLowNotificationBuilder(activity, notificationModel, true);
            } else {
                lowBuilder.setProgress(100, 0, false);
                lowBuilder.setContentText(activity.getString(R.string.txt_download_progress) + "0%");
            }
            lowBuilder.setOnlyAlertOnce(true);
            notification = lowBuilder.build();
        }
        // Every notification here is posted with id 1, so each post replaces the previous one.
        notificationManager.notify(1, notification);
    }

    private void initNotifyManager(BaseActivity activity) {
        // Looked up on first use and then kept for the life of this instance.
        if (BaseUtils.isEmptyObj(notificationManager)) {
            notificationManager = NotificationUtils.getInstance().getNotifyManagerAndCreateChannel(activity, "download");
        }
    }

    protected void refreshNotifyOnDownloadDone(int progress, BaseActivity activity) {
        initNotifyManager(activity);
        String doneContent = activity.getString(R.string.txt_down_complete);
        // Needs downloadDialog to have been created by initDialogShow.
        downloadDialog.setMessage(doneContent);
        if (isHigh) {
            // Needs the builder created by initNotifyOnDownload; progress is a percentage of 100.
            highBuilder.setProgress(100, progress, false);
            highBuilder.setContentText(doneContent);
            notification = highBuilder.build();

        } else {
            lowBuilder.setProgress(100, progress, false);
            lowBuilder.setContentText(doneContent);
            notification = lowBuilder.build();
        }
        notificationManager.notify(1, notification);
    }

    protected void refreshNotifyOnDownloading(int progress, BaseActivity activity) {
        initNotifyManager(activity);
        String progrssContent = activity.getString(R.string.txt_download_progress);
        if (isHigh) {
            highBuilder.setProgress(100, progress, false);
            // The text is the label followed by the number, so progress 42 shows the download
            // label then 42%.
            highBuilder.setContentText(progrssContent + progress + "%");
            notification = highBuilder.build();
        } else {
            lowBuilder.setProgress(100, progress, false);
            lowBuilder.setContentText(progrssContent + progress + "%");
            notification = lowBuilder.build();
        }
        notificationManager.notify(1, notification);
    }

    protected void setClickOnLoadSuccess(String path, BaseActivity currentActivity) {
        initNotifyManager(currentActivity);
        if (isHigh) {
            // Tapping the notification afterwards starts the installer intent built by
            // getInstallApkIntent for path.
            highBuilder.setContentIntent(PendingIntent.getActivity(currentActivity,0, ControllerFactory.getAppController().getInstallApkIntent(currentActivity,path),0));
            notification = highBuilder.build();

        } else {
            lowBuilder.setContentIntent(PendingIntent.getActivity(currentActivity,0, ControllerFactory.getAppController().getInstallApkIntent(currentActivity,path),0));
            notification = lowBuilder.build();
        }
        notificationManager.notify(1, notification);
    }

    protected void initDialogShow(BaseActivity activity){
        // Created once with a horizontal bar of maximum 100; later calls only reset progress to 0
        // before showing it again.
        if(BaseUtils.isEmptyObj(downloadDialog)){
            downloadDialog=new ProgressDialog(activity);
            downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            downloadDialog.setMessage("正在下载...");
            downloadDialog.setTitle("正在更新");
            downloadDialog.setMax(100);
        }else{
            downloadDialog.setProgress(0);
        }
        downloadDialog.show();

    }





}
