/*
 * Implements the shared half of the app controller: finding the context and current page, telling
 * whether the app is in the background, launching pages with an optional Form and closing the
 * caller, reading that Form back, opening the image picker and installing an APK. Every goTo and
 * goToForResult overload ends in a five-argument version, which takes the launching page from
 * RuntimeData. The Form travels as a Serializable extra under the key param, written by
 * addFormToIntent and read by getParam, so both sides depend on that key. Interface methods not
 * implemented here must come from concrete subclasses.
 */
package com.obnolia.common.base.controller;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zhouyou.http.IHttpController;
import com.zhouyou.http.utils.HttpLog;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.activity.H5Activity;
import com.obnolia.common.base.application.BaseApplication;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.base.model.Form;
import com.obnolia.common.imageselector.utils.ImageSelector;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public abstract class BaseFunctionRouter implements IAppController, IHttpController {
    /**
     * MIME type sent with the APK URI so that the view intent reaches the package installer.
     */
    private final static String DATA_AND_TYPE = "application/vnd.android.package-archive";
    private final static String FILE_PROVIDER_AUTHORITY = "file_paths";

    @Override
    public boolean isNetAvailable(){
        return false;
    }

    @Override
    public void openNetwork(){
    }
    @Override
    public Context getAppContext() {
        return BaseApplication.getAppContext();
    }


    @Override
    public boolean isBackground() {
        // Uses the current page as the context, so a page must be recorded in RuntimeData when
        // this is called.
        Context context=this.getCurrentActivity();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Only this package's own process entry decides the answer: any importance other than
        // IMPORTANCE_FOREGROUND counts as background, and with no matching entry the loop ends and
        // the result is false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    MLog.i("Background App:" + appProcess.processName);
                    return true;
                } else {
                    MLog.i("Foreground App:" + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void goToH5(String url) {
        if(!url.startsWith("http")){
            url="http://"+url;
        }
        // The address goes to H5Activity under the extra key url, launched from the current page.
        Intent wintent=new Intent(getCurrentActivity(), H5Activity.class).putExtra("url",url);
        getCurrentActivity().startActivity(wintent);
    }

    @Override
    public BaseActivity getCurrentActivity() {
        return RuntimeData.getInstance().getCurrentActivity();
    }

    @Override
    public void goTo(Class<? extends Activity> activity) {
        // Delegates with a null form, which leaves the current page open and sets no explicit
        // flags.
        goTo(activity, null);
    }

    @Override
    public void goToForResult(Class<? extends Activity> activity, int tag) {
        // Delegates with a null form; tag becomes the request code under which the current page
        // gets the result.
        goToForResult(activity, null,tag);
    }

    @Override
    public void goTo(String activityFullPathName, Form form) {
		/*
		 * 通过类名反射获取目标Activity
		 */
        if (BaseUtils.isEmptyStr(activityFullPathName)) {
            return;
        }
        // Only ClassNotFoundException is handled, with a short toast; the cast is unchecked, so a
        // loaded class that is not an Activity is not rejected at this point.
        Class<? extends Activity> aimAcitivity = null;
        try {
            aimAcitivity = (Class<? extends Activity>) Class.forName(activityFullPathName);
            goTo(aimAcitivity, form);
        } catch (ClassNotFoundException e) {
            Toast.makeText(getAppContext(), "没有找到该页面", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void goToForResult(String activityFullPathName, Form form, int tag) {
		/*
		 * 通过类名反射获取目标Activity
		 */
        if (BaseUtils.isEmptyStr(activityFullPathName)) {
            return;
        }
        Class<? extends Activity> aimAcitivity = null;
        try {
            // Same lookup by name as goTo, followed by the launch that returns a result under tag.
            aimAcitivity = (Class<? extends Activity>) Class.forName(activityFullPathName);
            goToForResult(aimAcitivity, form,tag);
        } catch (ClassNotFoundException e) {
            Toast.makeText(getAppContext(), "没有找到该页面", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void goTo(Class<? extends Activity> activity, Form form) {
        // A null form keeps the current page open; otherwise form.closeCurrentPage becomes
        // finishCurrent, and -1 means no explicit intent flags.
        if (form == null) {
            goTo(activity, null, false, -1);
        } else {
            goTo(activity, form, form.closeCurrentPage, -1);
        }
    }

    @Override
    public void goToForResult(Class<? extends Activity> activity, Form form, int tag) {
        if (form == null) {
            goToForResult(activity, null, false, -1,tag);
        } else {
            goToForResult(activity, form, form.closeCurrentPage, -1,tag);
        }
    }

    @Override
    public void goTo(Class<? extends Activity> activity, Form form, boolean finishCurrent, int flag) {
        // The null first argument has no effect, because the five-argument overload reads the
        // current page itself.
        goTo(null, activity, form, finishCurrent, flag);
    }
    @Override
    public void goToForResult(Class<? extends Activity> activity, Form form, boolean finishCurrent, int flag,int tag)  {
        goToForResult(null, activity, form, finishCurrent, flag,tag);
    }

    /**
     * currActivity is not used; the launching page is the current activity held by
     * RuntimeData, or the application context when none is recorded.
     */
    @Override
    public void goTo(Activity currActivity, Class<? extends Activity> activity, Form form, boolean finishCurrent, int flag) {

        Intent tIntent = new Intent();
        Activity currAcs = RuntimeData.getInstance().getCurrentActivity();
        Context launcher = currAcs;
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK;
        // CLEAR_TASK also empties the task the page lands in.
        if (currAcs == null) {
            launcher = getAppContext();
            tIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (ControllerFactory.getAppController().isBackground()) {
            tIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // setFlags replaces every flag added above, so a caller flag of 0 or more drops the
        // NEW_TASK chosen for the no-page or background case; -1 keeps those flags.
        if (flag > -1) {
            tIntent.setFlags(flag);
        }
        // Added after the caller's flag, so isOpenNewTask still starts a fresh, cleared task when
        // an explicit flag was given.
        if (form != null && form.isOpenNewTask) {
            tIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        tIntent.setClass(launcher, activity);
        addFormToIntent(form, tIntent);
        launcher.startActivity(tIntent);
        // Finishing is skipped when no page was recorded or the page is already destroyed; after
        // that, either finishCurrent or form.closeCurrentPage is enough to finish it.
        if (currAcs == null || BaseUtils.activityIsDestory(currAcs)) {
            return;
        }
        if (form == null) {
            if (finishCurrent) {
                currAcs.finish();
            }
        } else {
            if (finishCurrent || form.closeCurrentPage) {
                currAcs.finish();
            }
        }
    }
    @Override
    public void goToForResult(Activity currActivity, Class<? extends Activity> activity, Form form, boolean finishCurrent, int flag,int tag){
        Intent tIntent = new Intent();
        Activity currAcs = RuntimeData.getInstance().getCurrentActivity();
        Context launcher = currAcs;
        if (currAcs == null) {
            launcher = getAppContext();
            tIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (ControllerFactory.getAppController().isBackground()) {
            tIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (flag > -1) {
            tIntent.setFlags(flag);
        }
        if (form != null && form.isOpenNewTask) {
            tIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        tIntent.setClass(launcher, activity);
        addFormToIntent(form, tIntent);
        // Without a current page no activity can receive a result, so the target is started
        // plainly and tag is not used.
        if (currAcs == null) {
            launcher.startActivity(tIntent);
            return;
        }
        // The recorded page receives the result in onActivityResult under request code tag; the
        // finishing rules that follow match goTo.
        currAcs.startActivityForResult(tIntent,tag);
        if (BaseUtils.activityIsDestory(currAcs)) {
            return;
        }
        if (form == null) {
            if (finishCurrent) {
                currAcs.finish();
            }
        } else {
            if (finishCurrent || form.closeCurrentPage) {
                currAcs.finish();
            }
        }
    }

    /**
     * Puts the whole Form in a Bundle under the key param; a null form adds no extras.
     */
    private void addFormToIntent(Form form, Intent tIntent) {
        if (form != null) {
            Bundle b3 = new Bundle();
            b3.putSerializable("param", form);
            tIntent.putExtras(b3);
        }
    }

    @Override
    public <T> T getParam(Intent aimIntent) {
        // Returns null when the intent has no extras or no param entry; the cast to T is
        // unchecked, so a wrong T fails with ClassCastException where the caller uses the result.
        Bundle extras = aimIntent.getExtras();
        Object temp = null;
        if (extras != null) {
            Serializable obj = extras.getSerializable("param");
            if (obj != null) {
                temp = obj;
            }
        }

        return (T) temp;
    }

    @Override
    public void multipleSelectPic(BaseActivity activity,int code,int max,ArrayList<String> imgList) {
        // Returns without action for a destroyed activity, so the picker is not started from a
        // page that is gone.
        if (BaseUtils.activityIsDestory(activity)) {
            return;
        }

        // Gallery-only multiple selection, capped at max, with preview; a non-empty imgList is
        // passed as already selected, and the picker reports back to activity under code.
        ImageSelector.ImageSelectorBuilder builder= ImageSelector.builder();
             builder.useCamera(false)
                    .setSingle(false).setMaxSelectCount(max).canPreview(true);
        if(!BaseUtils.isEmptyList(imgList)) {
            builder.setSelected(imgList);
        }

                builder.start(activity, code);
    }
    @Override
    public void multipleCamera(BaseActivity activity,int code) {
        if (BaseUtils.activityIsDestory(activity)) {
            return;
        }
        // Enables the camera with onlyTakePhoto set; the result returns to activity under code.
        ImageSelector.ImageSelectorBuilder builder= ImageSelector.builder();
        builder.useCamera(true)
                .onlyTakePhoto(true);
        builder.start(activity, code);

    }





    /**
     * 安装APK文件
     */
    @Override
    public void installApk(Context context,String apkPath) {
        try{
            Intent i = new Intent();
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction("android.intent.action.VIEW");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(context, "com.obnolia.chain.provider", new File(apkPath));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                i.setDataAndType(apkUri,DATA_AND_TYPE);
            }else{
                // Before Android 7.0 a plain file URI is accepted.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setDataAndType(Uri.fromFile(new File(apkPath)),DATA_AND_TYPE);
            }
            context.startActivity(i);

        } catch (Exception e){
            // Any failure, such as a path outside the provider's configured paths, is only logged,
            // so the caller gets no signal.
            MLog.i("安装出错");
        }
    }
    /**
     * 获取安装APK的Intent
     */
    @Override
    public Intent getInstallApkIntent(Context context,String apkPath) {
        // Built the same way as in installApk but returned instead of started; if building the
        // content URI throws, the intent is still returned, with ACTION_VIEW and NEW_TASK but no
        // data.
        Intent i =new  Intent(Intent.ACTION_VIEW);
        try{

            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction("android.intent.action.VIEW");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(context, "com.obnolia.chain.provider", new File(apkPath));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                i.setDataAndType(apkUri,DATA_AND_TYPE);
            }else{
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setDataAndType(Uri.fromFile(new File(apkPath)),DATA_AND_TYPE);
            }

        } catch (Exception e){
           MLog.i("安装出错");
        }
        return i;

    }




    /**
     * Logs each check, with host used only in those log lines; the accept or reject decision comes
     * from the platform default verifier.
     */
    public class UnSafeHostnameVerifier implements HostnameVerifier {
        private String host;

        public UnSafeHostnameVerifier(String host) {
            this.host = host;
            HttpLog.i("###############　UnSafeHostnameVerifier " + host);
        }

        /**
         * Every hostname, the configured host included, must match the certificate that the
         * default verifier checks.
         */
        @Override
        public boolean verify(String hostname, SSLSession session) {

            HttpLog.i("############### verify " + hostname + " " + host);
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }

    }


}
