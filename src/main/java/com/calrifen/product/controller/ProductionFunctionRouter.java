/*
 * Sets up the app's shared services and routes app-wide events: network client defaults, the audio
 * recorder, server error codes, login and token expiry, uploads, in-app links and app updates.
 * Server errors enter through onSpecialCode, which sends them either to tokenFail (login state) or
 * filterCode, and filterCode hands off to goToPage. Most work is done through the
 * ProductionControllerImp singleton, which holds the current user and runs the requests. Upload
 * methods register the calling activity with that controller before each request. Updates run from
 * checkUpdate through showUpdateDialog to getApk, which either reuses an APK recorded in the local
 * database or downloads a fresh one.
 */
package com.calrifen.product.controller;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioFormat;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.base.application.BaseApplication;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.base.controller.BaseFunctionRouter;
import com.obnolia.common.base.interceptor.CustomSignInterceptor;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.base.model.MultipleUploadB;
import com.obnolia.common.base.model.NotificationModel;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.base.model.UploadP;
import com.obnolia.common.base.model.VersionModel;
import com.obnolia.common.database.DataBaseUtils;
import com.obnolia.common.database.datab.DownloadTable;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.dialog.UpdateDialog;
import com.obnolia.common.listener.CustomDownloadListener;
import com.obnolia.common.listener.CustomUploadListener;
import com.obnolia.common.listener.CustomUploadListener2;
import com.obnolia.common.log.MLog;
import com.obnolia.common.toast.ToastUtils;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.DecryptUtil;
import com.obnolia.common.utils.FileUtils;
import com.obnolia.common.utils.SystemUtils;
import com.calrifen.product.R;
import com.calrifen.product.app_static_res.AppStaticRes;
import com.calrifen.product.permission.CheckPermission;
import com.calrifen.product.permission.CheckPermissionCallback;
import com.calrifen.product.plant.UserSimpleP;
import com.calrifen.product.plant.bean.FilterB;
import com.calrifen.product.plant.bean.UserSimpleB;

import java.io.File;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.ConnectionPool;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract router. Page navigation methods such as goLoginPage, goToH5 and goToOrderDetails are
 * called here but left to subclasses or the base class.
 */
public abstract class ProductionFunctionRouter extends BaseFunctionRouter {

    @Override
    public void initHttpConfig(BaseApplication app) {
        // EasyHttp.init must run before getInstance() is configured below.
        EasyHttp.init(app);
        //默认参数
        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent", AppConfig.SYSTEM_OS);
        headers.put("Version", "" + SystemUtils.getVersionCode(app));
        headers.put("OS", AppConfig.SYSTEM_OS + "_" + SystemUtils.getSystemVersion());
        headers.put("contentType", "application/json; charset=utf-8");
        headers.put("DeviceID", SystemUtils.getDeviceId(app));
        headers.put("channel", BaseUtils.getChannelName(getAppContext()));
        // Common headers are built once, at init time. The token header is added only if a user is
        // already logged in with a non-empty token, so a later login does not change these
        // headers.
        if (ProductionControllerImp.getInstance().hasLogin()) {
            UserSimpleB globalUser = ProductionControllerImp.getInstance().getCurrentUser();
            if (!BaseUtils.isEmptyStr(globalUser.getToken())) {
                headers.put("token", globalUser.getToken());
            }
        }

        // Worked numbers: all three timeouts are 30 000 ms. A timed-out request is retried once
        // after 300 ms, with 500 ms added per retry. The disk cache is capped at 50 * 1024 * 1024
        // = 52 428 800 bytes, but NO_CACHE is the default mode. Every request passes through
        // CustomSignInterceptor.
        EasyHttp.getInstance()
                .debug(AppConfig.LOG_TAG, AppConfig.IS_DEBUG)
                //全局读取超时时间,单位:毫秒
                .setReadTimeOut(30 * 1000)
                //全局写入超时时间,单位:毫秒
                .setWriteTimeOut(30 * 1000)
                //全局连接超时时间,单位:毫秒
                .setConnectTimeout(30 * 1000)
                //设置全局超时重试次数
                .setRetryCount(1)
                //设置全局超时重试间隔时间,单位:毫秒
                .setRetryDelay(300)
                //设置全局超时重试叠加延时,单位:毫秒
                .setRetryIncreaseDelay(500)
                .setBaseUrl(AppConfig.BASE_URL)
                .setCacheDiskConverter(new SerializableDiskConverter())
                .setCacheMaxSize(50 * 1024 * 1024)
                .setCacheVersion(1)
                .setCacheMode(CacheMode.NO_CACHE)
                .setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .addCommonHeaders(headers)
                .setOkconnectionPool(new ConnectionPool())
                .addInterceptor(new CustomSignInterceptor());
    }

    @Override
    public void initRecorder(BaseApplication mContext) {
        // Recorder output is MP3 at a 16 000 Hz sample rate with 8-bit PCM encoding. init runs
        // before the format and config changes.
        RecordManager.getInstance().init(mContext, AppConfig.IS_DEBUG);
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        // Each changeRecordConfig call edits a single field of the config returned by
        // getRecordConfig.
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));//重置录音默认的压缩格式
    }

    @Override
    public void onSpecialCode(ApiException e) {
        // A null or empty exception is ignored.
        if (BaseUtils.isEmptyObj(e)) {
            return;
        }
        // Code -2 carries a redirect payload and goes to filterCode. Every other code goes to
        // tokenFail. For example, code 500 reaches tokenFail, which clears the stored user and
        // shows nothing, because it has no branch for 500.
        if (e.getCode() != -2) {
            tokenFail(e.getCode());
        } else {
            filterCode(e);
        }
    }


    @Override
    public void appExit() {
        // Only a logged-in session is shut down (ImExit, then appLoginOut) before the activities
        // are closed.
        if (ProductionControllerImp.getInstance().hasLogin()) {
            ImExit();
            ProductionControllerImp.getInstance().appLoginOut();
        }

        List<BaseActivity> activities = RuntimeData.getInstance().getActivities();
        // With no tracked activities the process is ended directly. Otherwise each activity is
        // finished and the process is not exited here.
        if (BaseUtils.isEmptyList(activities)) {
            System.exit(0);
            return;
        }
        for (BaseActivity a : activities) {
            a.finish();
        }
    }


    @Override
    public void tokenFail(int code) {
        // -1011 keeps the stored user: its token and phone re-activate the login
        if (code != -1011) {
            ProductionControllerImp.getInstance().clearUserData();
        }

        // The dialog branches below dereference the current activity, so one must exist.
        BaseActivity activity = getCurrentActivity();
        // -1010 shows a non-cancelable dialog whose only button opens the login page. Codes other
        // than -1010, -1011 and -1012 get no UI at all.
        if (code == -1010) {
            new CustomDialog.Builder(activity).isShowTitle(false)
                    .setContent(activity.getString(R.string.txt_please_login))
                    .isShowOnlyOneBtn(true).isCanCancel(false)
                    .setOnlyOneBtnColor(Color.parseColor("#1692FF"))
                    .setOnlyOneBtnTextAndListener(activity.getString(R.string.txt_i_know), this::goLoginPage).show();
        } else if (code == -1011) {
            activeUserToken(activity);
        } else if (code == -1012) {
            MLog.d("--------------------tokenFail" + activity.getString(R.string.txt_login_token_pass2));
            KeyguardManager mKeyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            // The dialog appears only when the screen is unlocked and the current activity is in
            // the foreground. Otherwise the activity is flagged through tokenIsFaild(true), so the
            // dialog is not shown over a locked or backgrounded screen.
            if (!mKeyguardManager.inKeyguardRestrictedInputMode() && BaseUtils.isForeground(activity, activity.getClass().getName())) {
                showTokenfaildDialog(activity);
            } else {
                MLog.d("--------------------onHXTokenFail 当前处于锁屏或后台状态");
                activity.tokenIsFaild(true);
            }
        }
    }

    @Override
    public void activeUserToken(BaseActivity activity) {
        MLog.i("TOKEN失效:重新激活");
        // The request is re-activated with the stored user, which tokenFail leaves in place for
        // -1011.
        ProductionControllerImp.getInstance().activateToken(new SimpleCallBack<UserSimpleP>() {
            @Override
            public void onError(ApiException e) {
                // The destroyed check comes before anything touches the activity, because the
                // callback may arrive after the activity has closed.
                if (BaseUtils.activityIsDestory(activity)) {
                    return;
                }
                // The error is passed to DecryptUtil.dealWiht to be read as a UserSimpleP. A
                // non-null result replaces the current user. Failure clears the user data, shows
                // the token-expired text and goes to the main page.
                DecryptUtil.dealWiht(e, UserSimpleP.class, new DecryptUtil.dealWithCallBack<UserSimpleP>() {
                    @Override
                    public void success(UserSimpleP classOfT) {
                        if (classOfT != null) {
                            ProductionControllerImp.getInstance().serCurrentUser(classOfT.getUser());
                            activity.showToast("TOKEN失效:重新激活成功");
                        }
                    }

                    @Override
                    public void faild(String msg) {
                        ProductionControllerImp.getInstance().clearUserData();
                        activity.showToast(activity.getString(R.string.txt_login_token_pass));
                        goMainPage();
                    }
                });
            }

            @Override
            public void onSuccess(UserSimpleP userSimpleP) {
                MLog.i("TOKEN失效:重新激活成功");
                // On success, the toast appears only in debug builds and only while the activity
                // is still alive.
                if (AppConfig.IS_DEBUG) {
                    if (!BaseUtils.activityIsDestory(activity)) {
                        activity.showToast("TOKEN失效:重新激活成功");
                    }
                }
            }

            @Override
            public void finallyDo() {

            }
        });
    }

    @Override
    public void filterCode(ApiException e) {
        // The error's data is parsed as FilterB JSON. If the data is empty, or no URL results,
        // nothing happens.
        String data = e.getData();
        if (BaseUtils.isEmptyStr(data)) return;
        FilterB filterB = BaseUtils.getGsonObject(data, FilterB.class);
        if (!BaseUtils.isEmptyObj(filterB) && !BaseUtils.isEmptyStr(filterB.getUrl())) {
            // The server message, if any, is shown as a toast before navigation, using the
            // application context so no activity is needed.
            if (!BaseUtils.isEmptyStr(e.getMessage())) {
                ToastUtils.showToast(getAppContext(), e.getMessage(), Toast.LENGTH_SHORT);
            }
            goToPage(filterB.getUrl());
        }
    }


    @Override
    public void onHXTokenFail() {
        // Unlike tokenFail, this path always clears the stored user before deciding whether to
        // show the dialog.
        ProductionControllerImp.getInstance().clearUserData();

        BaseActivity activity = getCurrentActivity();
        MLog.d("--------------------onHXTokenFail" + activity.getString(R.string.txt_login_token_pass2));
        KeyguardManager mKeyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        if (!mKeyguardManager.inKeyguardRestrictedInputMode() && BaseUtils.isForeground(activity, activity.getClass().getName())) {
            showTokenfaildDialog(activity);
        } else {
            MLog.d("--------------------onHXTokenFail 当前处于锁屏或后台状态");
            activity.tokenIsFaild(true);
        }
    }

    @Override
    public void showTokenfaildDialog(BaseActivity activity) {
        // The dialog is non-cancelable, so the user can only leave it through the single button.
        new CustomDialog.Builder(activity).isShowTitle(false)
                .setContent(activity.getString(R.string.txt_login_token_pass2))
                .isShowOnlyOneBtn(true)
                .setOnlyOneBtnColor(Color.parseColor("#1692FF"))
                .isCanCancel(false)
                .setOnlyOneBtnTextAndListener(activity.getString(R.string.txt_i_know),
                        new CustomDialog.OnClickButtonListener() {
                            @Override
                            public void onClick() {
                                // Event -1000 is posted on the default EventBus before the login
                                // page opens, so subscribers hear about the expired session first.
                                EventBusModel model = new EventBusModel(-1000);
                                EventBus.getDefault().post(model);
                                goLoginPage();
                            }
                        }).show();
    }


    @Override
    public void uploadHead(BaseActivity activity, boolean isShow, String path, CustomUploadListener callback) {
        // If the activity is already destroyed, the method returns without touching callback, so
        // no onSuccess, onFail or finallyDo fires.
        if (BaseUtils.activityIsDestory(activity)) {
            return;
        }
        // The activity is registered with the controller before the request starts.
        ProductionControllerImp.getInstance().setUploadActivity(activity);
        ProductionControllerImp.getInstance().uploadAppHead(activity, path, new ProgressDialogCallBack<UploadB>(ProductionControllerImp.getInstance(), isShow, false) {
            @Override
            public void onError(ApiException e) {
                // super.onError runs first so the base progress callback handles the error before
                // the caller's onFail.
                super.onError(e);
                callback.onFail(e);
            }

            @Override
            public void onSuccess(UploadB s) {
                callback.onSuccess(s);
            }

            @Override
            public void finallyDo() {
                callback.finallyDo();
            }
        });
    }


    @Override
    public void uploadFile(BaseActivity activity, boolean isShow, String path, CustomUploadListener callback) {
        // Same flow as uploadHead, but against the controller's general file upload. A destroyed
        // activity means no callback fires.
        if (BaseUtils.activityIsDestory(activity)) {
            return;
        }
        ProductionControllerImp.getInstance().setUploadActivity(activity);
        ProductionControllerImp.getInstance().uploadFile(activity, path, new ProgressDialogCallBack<UploadB>(ProductionControllerImp.getInstance(), isShow, false) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                callback.onFail(e);
            }

            @Override
            public void onSuccess(UploadB uploadB) {
                callback.onSuccess(uploadB);
            }

            @Override
            public void finallyDo() {
                callback.finallyDo();
            }
        });
    }


    @Override
    public void multipleUpload(BaseActivity activity, boolean isShow, List<MultipleUploadB> paramsList, CustomUploadListener2 callback) {
        // Same flow, for a list of files, with isShow also passed to multipleUploadFile itself.
        // The result is one UploadP for the whole list.
        if (BaseUtils.activityIsDestory(activity)) {
            return;
        }
        ProductionControllerImp.getInstance().setUploadActivity(activity);
        ProductionControllerImp.getInstance().multipleUploadFile(activity, isShow, paramsList,
                new ProgressDialogCallBack<UploadP>(ProductionControllerImp.getInstance(), isShow, false) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        callback.onFail(e);
                    }

                    @Override
                    public void onSuccess(UploadP uploadP) {
                        callback.onSuccess(uploadP);
                    }

                    @Override
                    public void finallyDo() {
                        callback.finallyDo();
                    }
                });
    }

    protected void noAddCompany(BaseActivity activity) {
        // Shows a cancelable prompt whose right button opens the company choice page. Does nothing
        // if the activity is already gone.
        if (BaseUtils.activityIsDestory(activity)) {
            return;
        }
        new CustomDialog.Builder(activity).isShowTitle(false)
                .isCanCancel(true)
                .setContent("您还未加入公司，请先前往个中心进行设置")
                .setRightTextAndListener("去设置", this::goToCompanyChoosePage)
                .show();
    }

    @Override
    public void goToPage(String url) {
        // 路由控制
        MLog.i("zsh:" + url);
        // Links starting with "http" or "www" open in the H5 page. Any other link is parsed as a
        // Uri and matched by prefix against the routes below, in order. The first match wins, and
        // a link matching no prefix does nothing.
        if (!url.startsWith("http") && !url.startsWith("www")) {
            Uri uri = Uri.parse(url);
            if (url.startsWith("cyl://zsts/mine/authentication")) {//我的实名认证
                goToAuthenticationPage(0);
            } else if (url.startsWith("cyl://zsts/message/apply")) {//加入公司

                String useId = uri.getQueryParameter("userId");
                String stateNormal = BaseUtils.isEmptyStr(uri.getQueryParameter("state")) ? "0" : uri.getQueryParameter("state");
                int state = Integer.parseInt(stateNormal);
                String noticeIdNoraml = !BaseUtils.isEmptyStr(uri.getQueryParameter("noticeId")) ? uri.getQueryParameter("noticeId") : "0";

                int noticeId = Integer.parseInt(noticeIdNoraml);

                goToOtherInfo(useId, state, noticeId);
            } else if (url.startsWith("cyl://zsts/mall/goodsdetail")) {//农品商城-商品详情
                String id = uri.getQueryParameter("id");
                goToCommodityDetails(id);

            } else if (url.startsWith("cyl://zsts/mall/goodslist")) {//农品商城-商品列表
                String companyId = uri.getQueryParameter("id");
                // The id parameter is passed as the company id, with the no-type list constant and
                // an empty keyword.
                goToSearchResultActivity(AppStaticRes.APP_GOOD_LIST_NO_TYPE, "", companyId);
            } else if (url.startsWith("cyl://zsts/mine/login")) {//登录页
                goLoginPage();
            } else if (url.startsWith("cyl://zsts/mall/shoppingcart")) {//购物车
                goShoppingCarPage();
            } else if (url.startsWith("cyl://zsts/mine/addresslist")) {//地址管理
                goToAddressList(0);
            } else if (url.startsWith("cyl://zsts/mine/orderhome")) {//农品商城-订单管理
                goToMyOder(0);
            } else if (url.startsWith("cyl://zsts/contract/checkContractInfo")) {//合同审核
                // The contract page opens only after the permission check calls invoke. signingId
                // is read inside the callback from the captured Uri.
                CheckPermission.INSTANCE.checkPermission(getCurrentActivity(), 6, -1, "", new CheckPermissionCallback() {
                    @Override
                    public void invoke() {
                        String id = uri.getQueryParameter("signingId");
                        goToContractDetails(id, "2", -1);
                    }
                });
            } else if (url.startsWith("cyl://zsts/contract/checkSigning")) {//查看签约结果
                ControllerFactory.getAppController().goToSignUpActivity(1, 1);
            } else if (url.startsWith("cyl://zsts/mine/orderdetails")) {//订单详情 商城订单 农品订单
                String orderId = uri.getQueryParameter("orderId");
                String goodsType = uri.getQueryParameter("goodsType");
                // Only a goodsType of "1" (after trimming) opens order type 1. A missing, empty or
                // any other value opens type 2.
                if (!TextUtils.isEmpty(goodsType) && TextUtils.equals(goodsType.toString().trim(), "1")) {
                    goToOrderDetails(orderId, 1);
                } else {
                    goToOrderDetails(orderId, 2);
                }
            } else if (url.startsWith("cyl://zsts/mine/refunddetails")){//退款详情
                String refundId = uri.getQueryParameter("returnId");
                goToRefundDetail(refundId);
            }
        } else {
            goToH5(url);
        }
    }

    @Override
    public void checkUpdate(final NotificationModel notificationModel, final CustomDownloadListener callback) {
        // Sends the package name and the installed version code, as a string, to the version
        // check. Errors and finallyDo are ignored, so a failed check shows nothing.
        ProductionControllerImp.getInstance().versionCheck(SystemUtils.getPackName(), String.valueOf(SystemUtils.getVersionCode(getAppContext())), new SimpleCallBack<VersionModel>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(VersionModel versionModel) {
                // The server's source URL, description, state and version are copied into
                // notificationModel, and getApk later reads the URL and version from it.
                notificationModel.setDownloadSource(versionModel.getSourceUrl());
                notificationModel.setDescription(versionModel.getDescription());
                notificationModel.setVersionState(versionModel.getVersionState());
                notificationModel.setVersion(versionModel.getVersion());
                showUpdateDialog(notificationModel, versionModel, callback);
            }

            @Override
            public void finallyDo() {
            }
        });
    }

    private void showUpdateDialog(final NotificationModel notificationModel, final VersionModel versionModel, final CustomDownloadListener callback) {
        MLog.e("showUpdateDialog  " + notificationModel.toString());
        // An update is offered only for a newer version. For example, with 12 installed and 12 on
        // the server, no dialog appears and any saved download file is deleted.
        if (notificationModel.getVersion() <= SystemUtils.getVersionCode(getAppContext())) {

            MLog.i("当前已是最新!");
            FileUtils.delete(notificationModel.getSaveFilePath());
            return;
        }
        BaseActivity activity = getCurrentActivity();
        // isMust comes from notificationModel. Tapping update starts getApk with the same model
        // and listener.
        new UpdateDialog(activity).setData(versionModel)
                .isMust(notificationModel.isMust())
                .setOnUpdateClickListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        getApk(notificationModel, callback);
                        return null;
                    }
                }).show();
    }


    @Override
    public void getApk(NotificationModel notificationModel, CustomDownloadListener callback) {
        // Nothing happens when the server gave no download source.
        if (!BaseUtils.isEmptyStr(notificationModel.getDownloadSource())) {
            // A single database record under "app_db_download_key" remembers the last downloaded
            // APK path (value) and its version (code).
            DownloadTable downloadB = DataBaseUtils.getInstance().selectDownloadByKey("app_db_download_key");
            if (BaseUtils.isEmptyObj(downloadB)) {
                ProductionControllerImp.getInstance().download(notificationModel, callback);
            } else {
                String path = downloadB.getValue();
                if (!BaseUtils.isEmptyStr(path) && new File(path).exists()) {
                    // An existing file is installed without downloading only when its recorded
                    // code equals the offered version. For example, a record with code 11 against
                    // version 12 falls to the else branch: the file and record are deleted, then a
                    // fresh download starts.
                    if (notificationModel.getVersion() == downloadB.getCode()) {
                        installApk(getAppContext(), downloadB.getValue());
                    } else {
                        FileUtils.delete(path);
                        DataBaseUtils.getInstance().deleteDownloadData("app_db_download_key");
                        ProductionControllerImp.getInstance().download(notificationModel, callback);
                    }
                } else {
                    // If the recorded path is empty or the file is gone, the stale record is
                    // removed before downloading again.
                    FileUtils.delete(path);
                    DataBaseUtils.getInstance().deleteDownloadData("app_db_download_key");
                    ProductionControllerImp.getInstance().download(notificationModel, callback);
                }
            }
        }
    }
}
