/*
 * Declares the app-wide controller contract that pages use for navigation, update and upload work,
 * network checks, login and token handling, and IM setup. BaseFunctionRouter supplies the shared
 * part: context and foreground lookup, the goTo and goToForResult families, passing the Form,
 * image picking and APK installation, leaving the page-specific go methods, token and IM handling,
 * uploads and initialisation to concrete subclasses. Callers reach the implementation through
 * ControllerFactory.getAppController(), as BaseUserController and the router's own goTo do.
 */
package com.obnolia.common.base.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zhouyou.http.exception.ApiException;
import com.obnolia.annotation.KeepNotProguard;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.BaseApplication;
import com.obnolia.common.base.model.Form;
import com.obnolia.common.base.model.MultipleUploadB;
import com.obnolia.common.base.model.NotificationModel;
import com.obnolia.common.listener.CustomDownloadListener;
import com.obnolia.common.listener.CustomUploadListener;
import com.obnolia.common.listener.CustomUploadListener2;

import java.util.ArrayList;
import java.util.List;

@KeepNotProguard
public interface IAppController {


    boolean isNetAvailable();
    void openNetwork();
    /**
     * The router reads this from RuntimeData; it can be null when no page is recorded, which the
     * goTo family handles by launching from the application context.
     */
    BaseActivity getCurrentActivity();

    //=============================================APP相关===========================================
    /**
     * 获取app上下文
     */
    Context getAppContext();

    /**
     * 是否在后台运行
     */
    boolean isBackground();

    /**
     * 统一处理错误码
     */
    void tokenFail(int code);

    void filterCode(ApiException e);

    void onHXTokenFail();

    void goMainPage();
    void goMainPagePositionUser();
    void goLoginPage();
    void goLoginMainPage();



    void goToAuthenticationPage(int type);
    void goToCreateCompanyPage(int id,boolean isEdit);
    void goToAParty(String id,String type,boolean isEdit,int companyId);
    void goToPersonInfoActivity(int type);
    void goToChangePsw();
    void goToAboutActivity();
    void goToSuggestActivity();
    void goToAddressList(int from);
    void goToAddAddress();

    void goToPurchaseOrder();

    void appLoginOut();
    void appExit();

    void goToH5 (String url);
    void goToPage (String name);



    void goToGoodsCustomized(String id);


    void goToSingleChatActivity(String phoneNumber);
    void goToSignUpActivity(int isGroup);
    void goToSignUpActivity(int isGroup, int hasCompany);

    void goToMyOrderSearchActivity(int type);

    void goToSelectAfterSale(String orderId);
    void goToAfterSale(String orderId,int orderType,int tag);
    void goToCommodityDetails(String id);
    void goToProductDetails(int id);
    void goToRefundDetail(String id);
    void goToOrderDetails(String orderId,int orderType);
    void goToFindSupplierList();
    void goToQuotedPriceInfoActivity(String id );

    void goToMyOder(int type);
    void goToMyOder(int type, int status);

    void goToShopInfoActivity(int shopType,String shopId);
    void goToShopActivity(int shopType,String shopId);
    void goToShopGoodsListActivity(int shopType,int categoryId,String shopId);

    void goShoppingCarPage();


    void gotoCandidateList(String id,int type);
    void gotoQuotationDetail(String id ,boolean isPush,boolean isLease);
    void goToInquiryProductsActivity(String id);
    void gotoQuotationDetail(String id,boolean isPush,int type);
    void gotoPurchaserOrderDetails(String id,boolean isPush,int type);



    void goToMyPurchaseList(int type);
    void goToInquiryQuotedPriceListActivity(String id);
    void goToEnquiryDetails(String id,int type,int tag);

    void gotoReleasePurchase( int isRed,int isEdit);
    void goToPublishPurchase();
    void goToPublishQuote(String id,int type);
    void goToMyOfferActivity();

    void goToSearchResultActivity(String keyword,String isElect,String isRent);
    void goToCapacityDetails(int id);

    void goToContractDetails(String id,String shipperType);
    void goToInquiryOrderActivity();
    void goGoodDeliveryPage(String tab);
    void goToEmail(String email);
    void goToContractDetails(String id,String shipperType,int tag);
    void goToPoundOrderDetail(int from,String id);
    void goToDeviceDetailActivity(int id);
    void goToConfirmOrderActivity(String id, boolean addCar);
    void goToConfirmOrderActivity(int source,String id,String specId,int number);
    void goToEditInvoiceTitleActivity(String title);


    void goToOtherInfo(String id,int type,int tag);
    void goToPayConfirm(Form form);
    void goToPayError(Form form);
    void goToLogoutActivity();
    void goToLogoutResultActivity(String msg);

    void goToStartActivity();

    void goToFileDetailsAcrivity(String id);

    void goToSupplierData(int id);

    void goToCompanyChoosePage();

    void goToPurchaseDispatchListActivity(String id);
    void goToSupplyDispatchListActivity(String id);

    void goImageDetailActivity(String url);
    //=============================================APP相关===========================================
    /**
     * 系统App闪屏
     */
    void goStartPage(Activity context);
    void initNotificationListener();
    void getApk(NotificationModel notificationModel,CustomDownloadListener customDownloadListener);
    void checkUpdate(NotificationModel notificationModel,CustomDownloadListener customDownloadListener);
    void ImExit();
    void initIM(Context context,String IMId);
    void activeUserToken( BaseActivity context);
    void showTokenfaildDialog(BaseActivity context);
    //====================================Route相关=============================================
    /**
     * 打开指定的activity
     */
    void goTo(Class<? extends Activity> activity);

    /**
     * Passes a null form, so the current page stays open and no explicit flag is set; tag is the
     * request code used with startActivityForResult.
     */
    void goToForResult(Class<? extends Activity> activity, int tag);
    /**
     * 打开指定的activity,携带参数
     */
    void goTo(Class<? extends Activity> activity, Form form);

    /**
     * With a form present, its closeCurrentPage decides whether the current page finishes after
     * the launch.
     */
    void goToForResult(Class<? extends Activity> activity, Form form,int tag);
    /**
     * 打开指定的activity
     *
     * @param activityFullPathName 类的完整地址,含包名，例如：com.android.data.DemoApplication。
     */
    void goTo(String activityFullPathName, Form form);

    /**
     * The router resolves the name with Class.forName; an empty name does nothing and an unknown
     * one shows a short toast rather than throwing.
     */
    void goToForResult(String activityFullPathName, Form form,int tag);
    /**
     * 打开指定的activity,携带参数
     *
     * @param activity           目标activity
     * @param form               携带的参数
     * @param finishCurrent      打开后是否关闭当前，默认false不关闭
     * @param FLAG_ACTIVITY_TYPE 打开的方式
     */
    void goTo(Class<? extends Activity> activity, Form form, boolean finishCurrent, int FLAG_ACTIVITY_TYPE);
    /**
     * A FLAG_ACTIVITY_TYPE of 0 or more replaces every intent flag the router would otherwise have
     * set; form.isOpenNewTask flags are added after it and are kept.
     */
    void goToForResult(Class<? extends Activity> activity, Form form, boolean finishCurrent, int FLAG_ACTIVITY_TYPE,int tag);
    /**
     * 打开指定的activity,携带参数
     *
     * @param currentActivity    当前的activity（未使用，总是自动获取）
     * @param activity           目标activity
     * @param form               携带的参数
     * @param finishCurrent      打开后是否关闭当前，默认false不关闭
     * @param FLAG_ACTIVITY_TYPE 打开的方式
     */
    void goTo(Activity currentActivity, Class<? extends Activity> activity, Form form, boolean finishCurrent, int FLAG_ACTIVITY_TYPE);

    /**
     * When no current page is recorded, the router starts the target with a plain startActivity
     * from the application context, so no result comes back for tag.
     */
    void goToForResult(Activity currentActivity, Class<? extends Activity> activity, Form form, boolean finishCurrent, int FLAG_ACTIVITY_TYPE,int tag);


    /**
     * 获取form对象
     */
    <T> T getParam(Intent aimIntent);

//==================================APP相关===========================================





   // 选择图片
    void multipleSelectPic(BaseActivity activity,int code,int max,ArrayList<String> imgList);
    // 拍摄
    void multipleCamera(BaseActivity activity,int code);

    void uploadFile(BaseActivity activity,boolean needDialog, String path, CustomUploadListener listener );
    void uploadHead(BaseActivity activity,boolean needDialog, String path, CustomUploadListener listener );
    void multipleUpload(BaseActivity activity,boolean needDialog, List<MultipleUploadB> list,CustomUploadListener2 customUploadListener2);




    void initRecorder(BaseApplication app);
    void initHttpConfig(BaseApplication app);

    /**
     * The router catches any failure here and only logs it, so a bad path or a missing provider
     * setup has no visible effect.
     */
    void installApk(Context context,String apkPath);
    /**
     * BaseUserController wraps the returned intent in the PendingIntent of the download
     * notification, so tapping it opens the installer.
     */
    Intent getInstallApkIntent(Context context,String apkPath);








}
