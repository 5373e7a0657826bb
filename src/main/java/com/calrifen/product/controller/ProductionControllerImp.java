/*
 * Turns the app's goods, cart, order, company, enquiry, contract and account actions into HTTP
 * requests through the EasyHttp library, mostly one method per server path, with network results
 * reaching the caller only through the callback it passes in. Most methods get a GetRequest,
 * PostRequest or DeleteRequest from the inherited getHttp, postHttp or deleteHttp, add form
 * parameters from the arguments or a request bean (often leaving out empty optional fields), then
 * execute it. Login state lives in two shared places: one preference entry holding the current
 * user as JSON, and the token and userID entries in EasyHttp's common headers, which
 * serCurrentUser writes and clearUserData removes. Image uploads are compressed first and report
 * progress into one shared ProgressDialog built by getDialog. download streams a file, drives a
 * dialog or notification, and records the result in the download database. Paged list methods
 * usually ask for the page after the one stored in the previous result bean.
 */
package com.calrifen.product.controller;

import analysis.UmengUtils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valbedor.mobilepayment.bean.OrderInfo;
import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.api.HttpDefine;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.DeleteRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.utils.HttpLog;
import com.obnolia.chain.wxapi.WXPayBean;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.base.controller.BaseUserController;
import com.obnolia.common.base.model.MultipleUploadB;
import com.obnolia.common.base.model.NotificationModel;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.base.model.UploadP;
import com.obnolia.common.base.model.VersionModel;
import com.obnolia.common.database.DataBaseUtils;
import com.obnolia.common.listener.CustomDownloadListener;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseSPManager;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.FileUtils;
import com.obnolia.common.utils.PhotoUtils;
import com.obnolia.common.utils.TimeUtils;
import com.calrifen.product.plant.APartBeanP;
import com.calrifen.product.plant.AddressP;
import com.calrifen.product.plant.AfterSaleEditResponse;
import com.calrifen.product.plant.AfterSaleRequest;
import com.calrifen.product.plant.BannerP;
import com.calrifen.product.plant.BrandHallResponse;
import com.calrifen.product.plant.BrandResponse;
import com.calrifen.product.plant.CapacityDetailP;
import com.calrifen.product.plant.CartListP;
import com.calrifen.product.plant.CheckRegisterPermissionReponse;
import com.calrifen.product.plant.CompanyInfoP;
import com.calrifen.product.plant.CompanyNameB;
import com.calrifen.product.plant.ConfirmP;
import com.calrifen.product.plant.ContractInfoData;
import com.calrifen.product.plant.DeviceClassifyResponse;
import com.calrifen.product.plant.DeviceDetailResponse;
import com.calrifen.product.plant.DeviceMakeResponse;
import com.calrifen.product.plant.DispatchListBean;
import com.calrifen.product.plant.EnquiryDetailsReps;
import com.calrifen.product.plant.EnquiryListResp;
import com.calrifen.product.plant.GetMessageUnreadNumB;
import com.calrifen.product.plant.GetSupplierListP;
import com.calrifen.product.plant.GoodsCategoryData;
import com.calrifen.product.plant.GoodsCategoryReps;
import com.calrifen.product.plant.GoodsLikeByIdRequest;
import com.calrifen.product.plant.GoodsLiskP;
import com.calrifen.product.plant.GoodsListData;
import com.calrifen.product.plant.GoodsListP;
import com.calrifen.product.plant.HelpBuyListP;
import com.calrifen.product.plant.HelpBuyMatchListP;
import com.calrifen.product.plant.HelpMeBuyP;
import com.calrifen.product.plant.HelpSellListP;
import com.calrifen.product.plant.HomeListP;
import com.calrifen.product.plant.InquiryOrderListBean;
import com.calrifen.product.plant.InquiryQuotedPriceData;
import com.calrifen.product.plant.InvoiceDetail;
import com.calrifen.product.plant.InvoiceListResponse;
import com.calrifen.product.plant.InvoiceTitleBean;
import com.calrifen.product.plant.InvoiceTitleBeanResponse;
import com.calrifen.product.plant.LogoutState;
import com.calrifen.product.plant.MyOrderP;
import com.calrifen.product.plant.NoticeBean;
import com.calrifen.product.plant.OrderDeliveryP;
import com.calrifen.product.plant.OrderDetailsP;
import com.calrifen.product.plant.OrgSelectListP;
import com.calrifen.product.plant.PermissionResponse;
import com.calrifen.product.plant.PlatformRecBean;
import com.calrifen.product.plant.PopularCategoriesResponse;
import com.calrifen.product.plant.PopularHotBean;
import com.calrifen.product.plant.ProductCapacityOrPotP;
import com.calrifen.product.plant.ProductCategoryP;
import com.calrifen.product.plant.ProductDetailP;
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.product.plant.PublishEnquiryRequest;
import com.calrifen.product.plant.PublishQuoteRequest;
import com.calrifen.product.plant.PurchaseOrderAddReqP;
import com.calrifen.product.plant.PurchaseOrderListP;
import com.calrifen.product.plant.PurchaseShoppingCarP;
import com.calrifen.product.plant.QuickQuotationDetailP;
import com.calrifen.product.plant.QuotationDetailP;
import com.calrifen.product.plant.QuotePriceInfoBean;
import com.calrifen.product.plant.QuotePriceListBean;
import com.calrifen.product.plant.ReleaseCapacityP;
import com.calrifen.product.plant.ReturnReasonResponse;
import com.calrifen.product.plant.SelectCompanyB;
import com.calrifen.product.plant.ShopDetail;
import com.calrifen.product.plant.ShopGoodsP;
import com.calrifen.product.plant.SignListBean;
import com.calrifen.product.plant.StockIssuedP;
import com.calrifen.product.plant.TelCodeB;
import com.calrifen.product.plant.TodayPopularShopResponse;
import com.calrifen.product.plant.UnitListP;
import com.calrifen.product.plant.UserAuthP;
import com.calrifen.product.plant.UserSimpleP;
import com.calrifen.product.plant.bean.AccountInfoB;
import com.calrifen.product.plant.bean.AddCompanyB;
import com.calrifen.product.plant.bean.AddInviteQuotationB;
import com.calrifen.product.plant.bean.AddQuotationB;
import com.calrifen.product.plant.bean.AddShoppingCarB;
import com.calrifen.product.plant.bean.AddressB;
import com.calrifen.product.plant.bean.AlipayB;
import com.calrifen.product.plant.bean.AlternativeB;
import com.calrifen.product.plant.bean.ApplyStateB;
import com.calrifen.product.plant.bean.BindMailB;
import com.calrifen.product.plant.bean.BindPhoneB;
import com.calrifen.product.plant.bean.CompanyInfoB;
import com.calrifen.product.plant.bean.ConfirmOrderUploadB;
import com.calrifen.product.plant.bean.ContractUploadB;
import com.calrifen.product.plant.bean.CooperationListB;
import com.calrifen.product.plant.bean.DeliveryPriceB;
import com.calrifen.product.plant.bean.FindPasswordB;
import com.calrifen.product.plant.bean.FindUnitByIdB;
import com.calrifen.product.plant.bean.FirstClassificationB;
import com.calrifen.product.plant.bean.GoodsDetailsB;
import com.calrifen.product.plant.bean.HelpBuyDetailB;
import com.calrifen.product.plant.bean.HelpSellAddB;
import com.calrifen.product.plant.bean.HelpSellDetailB;
import com.calrifen.product.plant.bean.HxB;
import com.calrifen.product.plant.bean.InviteQuotationB;
import com.calrifen.product.plant.bean.LeftStoreModelB;
import com.calrifen.product.plant.bean.LevelClassB;
import com.calrifen.product.plant.bean.LevelTwoThreeClassB;
import com.calrifen.product.plant.bean.LoginB;
import com.calrifen.product.plant.bean.MallMenuB;
import com.calrifen.product.plant.bean.MyPurchaseListB;
import com.calrifen.product.plant.bean.MySupplyListB;
import com.calrifen.product.plant.bean.NoticeResultB;
import com.calrifen.product.plant.bean.OrderB;
import com.calrifen.product.plant.bean.PageClassificationB;
import com.calrifen.product.plant.bean.PorcurementDetailsB;
import com.calrifen.product.plant.bean.PurchaseFilterB;
import com.calrifen.product.plant.bean.PurchasePoundB;
import com.calrifen.product.plant.bean.PurchaseResultB;
import com.calrifen.product.plant.bean.PurchaseSaleListB;
import com.calrifen.product.plant.bean.RvPopularB;
import com.calrifen.product.plant.bean.SaleAreaListB;
import com.calrifen.product.plant.bean.SaleQuotationB;
import com.calrifen.product.plant.bean.SaleQuotationDetailsB;
import com.calrifen.product.plant.bean.ScreenListB;
import com.calrifen.product.plant.bean.SearchKeyB;
import com.calrifen.product.plant.bean.SearchTipsBean;
import com.calrifen.product.plant.bean.SelectPersonB;
import com.calrifen.product.plant.bean.ServiceTelResponse;
import com.calrifen.product.plant.bean.SigningB;
import com.calrifen.product.plant.bean.SupplyDetailB;
import com.calrifen.product.plant.bean.SupplyListB;
import com.calrifen.product.plant.bean.SupplyPoundB;
import com.calrifen.product.plant.bean.UserNameB;
import com.calrifen.product.plant.bean.UserSimpleB;
import com.calrifen.product.plant.bean.WaitQuotationListB;
import com.calrifen.product.plant.bean.XrvSearchResultB;
import com.calrifen.product.plant.customOrder.CreateCustomOrder;
import com.calrifen.product.plant.customOrder.CustomOrderDetails;
import com.calrifen.product.plant.customOrder.CustomOrderList;
import com.calrifen.product.plant.refund.RefundDetail;
import com.calrifen.product.utils.CylCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Process-wide singleton. The dialog and uploadActivity fields are shared by every upload that
 * goes through it, so uploads running at the same time report progress into the same dialog.
 */
public class ProductionControllerImp extends BaseUserController implements IProductionController, IProgressDialog {

    /** 上传进度对话框*/
    private ProgressDialog dialog;

    /**
     * Preferred owner activity for the upload dialog. It is set through setUploadActivity, and
     * getDialog falls back to the runtime's current activity once this one is destroyed.
     */
    private BaseActivity uploadActivity;

    /**
     * Protected, so code outside the package and its subclasses must go through getInstance. A
     * subclass can still build its own copy.
     */
    protected ProductionControllerImp() {
    }

    /**
     * Declared volatile so that a thread seeing a non-null reference in the unlocked check also
     * sees a fully constructed object.
     */
    private static volatile ProductionControllerImp instance;

    /**
     * Double-checked locking. The outer null test skips the lock on every call after creation. The
     * inner test, made under the lock, stops two threads that both passed the outer test from each
     * creating an instance.
     */
    public static ProductionControllerImp getInstance() {
        if (instance == null) {
            synchronized (ProductionControllerImp.class) {
                if (instance == null) {
                    instance = new ProductionControllerImp();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the given user as the current user. When the user carries a token, it also puts that
     * token and the userID into EasyHttp's common headers, so every later request sends both.
     */
    public void serCurrentUser(UserSimpleB currentUser) {
        try {
            // The user is kept as JSON under user_simple_data. getCurrentUser reads that key back
            // with the same Gson mapping, so both sides must keep the same key and field names.
            String userJson = BaseUtils.getGsonString(currentUser);
            BaseSPManager.getInstance().saveData("user_simple_data", userJson);
            BaseSPManager.getInstance().saveData("user_simple_data", userJson);
            // A user without a token updates only the stored JSON. The headers keep whatever token
            // was set earlier.
            if (!BaseUtils.isEmptyStr(currentUser.getToken())) {
                HttpHeaders commonHeaders = EasyHttp
                        .getInstance()
                        .getCommonHeaders();
                // Any earlier token header is removed before the new one is put, so only the new
                // value is sent.
                if (!BaseUtils.isEmptyStr(commonHeaders.get("token"))) {
                    commonHeaders.remove("token");
                }
                commonHeaders.put("token", currentUser.getToken());
                commonHeaders.put("userID", currentUser.getUserID());
            }
            MLog.i(AppConfig.LOG_TAG, "设置基本用户信息、token成功");
        } catch (Exception e) {
            MLog.i(AppConfig.LOG_TAG, "设置基本用户信息、token失败");
        }
    }

    /**
     * 获取全局用户信息：基本信息 + token
     */
    public UserSimpleB getCurrentUser() {
        // Returns null when nothing is stored, when the stored text is empty (as after
        // clearUserData), or when parsing throws. Every caller that dereferences the result needs
        // a stored user.
        UserSimpleB currentUser = null;
        try {
            String userBJson = BaseSPManager.getInstance().getStringValue("user_simple_data");
            if (!BaseUtils.isEmptyStr(userBJson)) {
                currentUser = BaseUtils.getGsonObject(userBJson, UserSimpleB.class);
            }
        } catch (Exception e) {
            MLog.i(AppConfig.LOG_TAG, "获取全局用户信息失败");
        }
        return currentUser;
    }

    /**
     * Counts the user as logged in whenever a non-empty user object can be read from storage. It
     * neither contacts the server nor checks whether the token is still valid.
     */
    public boolean hasLogin() {
        UserSimpleB currentUser = getCurrentUser();
        return !BaseUtils.isEmptyObj(currentUser);
    }

    /**
     * 清空用户数据
     */
    public void clearUserData() {
        // The user is read before the stored copy is blanked, because its userID is needed to
        // delete the UmengUtils alias. Blanking first would make the alias step find no user.
        UserSimpleB currentUser = getInstance().getCurrentUser();
        if (!BaseUtils.isEmptyObj(currentUser)) {
            if (!BaseUtils.isEmptyStr(currentUser.getUserID())) {
                UmengUtils.getInstance()
                        .deleteAlias(currentUser.getUserID());
            }
        }
        // Writing an empty string makes getCurrentUser return null and hasLogin return false from
        // here on.
        BaseSPManager.getInstance().saveData("user_simple_data", "");
        BaseSPManager.getInstance().saveData("user_simple_data", "");
        // Also drops the saved last_message_time list and the cached notices, so a later account
        // does not inherit them.
        BaseSPManager.getInstance().clearDataList("last_message_time");
        CylCacheUtils.clearCacheNotice();
        // Only the token header is removed here. The userID header put by serCurrentUser stays in
        // the common headers.
        HttpHeaders commonHeaders = EasyHttp
                .getInstance()
                .getCommonHeaders();
        if (!BaseUtils.isEmptyStr(commonHeaders.get("token"))) {
            commonHeaders.remove("token");
        }
    }

    /**
     * Password login. The returned UserSimpleP reaches only httpCallback; this method does not
     * store it, so any call to serCurrentUser is left to the caller.
     */
    @Override
    public void accessLogin(final String account, String password, SimpleCallBack<UserSimpleP> httpCallback) {
        PostRequest postRequest = postHttp("/uc/auth/access/login  ");
        postRequest.params("account", account);
        postRequest.params("password", password);
        postRequest.execute(httpCallback);
    }

    /**
     * Asks the server to send a code to phoneNum. checkType goes as decimal text under the name
     * codeType, and the LoginB reply goes to the callback.
     */
    @Override
    public void sendTelCode(String phoneNum, int checkType, SimpleCallBack<LoginB> httpCallback) {
        PostRequest postRequest = postHttp("/msg/access/sendTelCode");
        postRequest.params("tel", phoneNum);
        postRequest.params("codeType", String.valueOf(checkType));
        postRequest.execute(httpCallback);
    }

    /**
     * Logout notice sent without feedback: all three callback methods are empty, so success and
     * failure are both ignored. The phone number is read from getCurrentUser, so this needs a
     * stored user and has to run before clearUserData blanks it.
     */
    @Override
    public void appLoginOut() {
        PostRequest postRequest = postHttp(HttpDefine.API_APP_LOGOUT);
        postRequest.params("tel", getCurrentUser().getTel());
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void finallyDo() {}
        });
    }

    /**
     * Asks the server about a phone number and delivers a Boolean answer through the callback.
     */
    @Override
    public void checkPhoneNum(String phoneNum, SimpleCallBack<Boolean> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_USER_ACCESS_CHECKTEL);
        postRequest.params("tel", phoneNum);
        postRequest.execute(httpCallback);
    }

    /**
     * Sign-in with phone, code and uuid. phoneNumLogin below sends the same three values to a
     * different path.
     */
    @Override
    public void phoneNumSignIn(String phoneNum, String checkCode, String uuid, SimpleCallBack<UserSimpleP> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_USER_ACCESS_TELSIGNIN);
        postRequest.params("tel", phoneNum);
        postRequest.params("code", checkCode);
        postRequest.params("uuid", uuid);
        postRequest.execute(httpCallback);
    }

    @Override
    public void phoneNumLogin(String phoneNum, String checkCode, String uuid, SimpleCallBack<UserSimpleP> httpCallback) {
        PostRequest postRequest = postHttp("/uc/auth/access/telLogin");
        postRequest.params("tel", phoneNum);
        postRequest.params("code", checkCode);
        postRequest.params("uuid", uuid);
        postRequest.execute(httpCallback);
    }

    /**
     * Top-level category list. No parameters are sent.
     */
    @Override
    public void firstClass(SimpleCallBack<FirstClassificationB> simpleCallBack) {
        getHttp(HttpDefine.API_CATEGORY_FIRSTLIST).execute(simpleCallBack);//一级分类
    }

    /**
     * Second-level categories under oneNameId, which is sent as id.
     */
    @Override
    public void twoLevelClass(String oneNameId, SimpleCallBack<LevelClassB> simpleCallBack) {
        getHttp(HttpDefine.API_MALL_CATEGORY_SECONDLIST)
                .params("id", oneNameId)//列表
                .execute(simpleCallBack);
    }

    /**
     * Third-level categories. The int id is converted to decimal text, because the params calls
     * here take text values.
     */
    @Override
    public void threeLevelClass(int twoNameId, SimpleCallBack<LevelTwoThreeClassB> simpleCallBack) {
        getHttp(HttpDefine.API_MALL_CATEGORY_THIRDLIST)//三级列表（服务器）
                .params("id", String.valueOf(twoNameId))
                .execute(simpleCallBack);
    }

    /**
     * Banner list for one location code, sent as decimal text.
     */
    @Override
    public void getBanner(int location, SimpleCallBack<BannerP> simpleCallBack) {
        getHttp(HttpDefine.API_MALL_BANNER_LIST)//商城轮播图
                .params("location", String.valueOf(location))
                .execute(simpleCallBack);
    }

    /**
     * Re-activates the stored session by posting its token and phone number. With no stored user,
     * it returns at once: nothing is sent and userSimpleCallback is never called, so a caller
     * waiting on that callback gets no answer.
     */
    @Override
    public void activateToken(SimpleCallBack<UserSimpleP> userSimpleCallback) {
        UserSimpleB currentUser = getCurrentUser();
        if (BaseUtils.isEmptyObj(currentUser)) {
            return;
        }
        PostRequest postRequest = postHttp("/uc/auth/access/activate");
        postRequest.params("token", currentUser.getToken());
        postRequest.params("tel", currentUser.getTel());
        postRequest.execute(userSimpleCallback);
    }

    /**
     * Goods search. Filters are added only when present, and condition is serialized whole into
     * one JSON text parameter using a fresh Gson instance.
     */
    @Override
    public void listCommodit(GoodsListP bean, XrvSearchResultB goodCommodityB, SimpleCallBack<XrvSearchResultB> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_MALL_GOODS_LIST);
        if (!BaseUtils.isEmptyStr(String.valueOf(bean.getPrice()))) {
            postRequest.params("price", String.valueOf(bean.getPrice()));
        }
        if (!BaseUtils.isEmptyStr(String.valueOf(bean.getSalesVolume()))) {
            postRequest.params("salesVolume", String.valueOf(bean.getSalesVolume()));
        }
        if (!BaseUtils.isEmptyObj(bean.getCondition())) {
            postRequest.params("condition", new Gson().toJson(bean.getCondition()));
        }
        if (!BaseUtils.isEmptyStr(bean.getCategoryId())) {
            postRequest.params("categoryId", bean.getCategoryId());
        }
        if (!BaseUtils.isEmptyStr(bean.getKeyword())) {
            postRequest.params("keyword", bean.getKeyword());
        }
        // Paging continues from the previous result. With goodCommodityB null the first page is
        // requested; otherwise it is page_num plus one, so page_num 3 gives pageNum 4. The page
        // size is always 20.
        int pageNum = 1;
        int pageSize = 20;
        if (!BaseUtils.isEmptyObj(goodCommodityB)) {
            pageNum = goodCommodityB.getPage_num() + 1;
        }
        postRequest.params("pageNum", String.valueOf(pageNum));
        postRequest.params("pageSize", String.valueOf(pageSize));
        postRequest.execute(simpleCallBack);
    }

    /**
     * Unlike listCommodit, the caller supplies the page number directly. categoryId is sent only
     * when non-empty, and the page size is fixed at 20.
     */
    @Override
    public void getHotGoodsList(String categoryId, int pageNum, final SimpleCallBack<XrvSearchResultB> httpCallback) {
        GetRequest getRequest = getHttp(HttpDefine.MALL_HOT_GOODS_LIST);
        if (!BaseUtils.isEmptyStr(categoryId)) {
            getRequest.params("categoryId", String.valueOf(categoryId));
        }
        int pageSize = 20;
        getRequest.params("pageSize", String.valueOf(pageSize));
        getRequest.params("pageNum", String.valueOf(pageNum));
        getRequest.execute(httpCallback);
    }

    /**
     * Checks a nickname with the server. The UserNameB answer comes back through the callback.
     */
    @Override
    public void checkNickName(String nickName, SimpleCallBack<UserNameB> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_USER_CHECK_NICKNAME);
        postRequest.params("nickName", nickName);
        postRequest.execute(httpCallback);
    }

    /**
     * Sends the new sex value as given. The reply type is Void, so the callback only reports
     * success or failure.
     */
    @Override
    public void updateGender(String sex, SimpleCallBack<Void> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_USER_UPDATE_SEX);
        postRequest.params("sex", sex);
        postRequest.execute(httpCallback);
    }

    /**
     * Requires a stored user. Besides the new nickname, it sends the token read from
     * getCurrentUser, which returns null when nobody is stored.
     */
    @Override
    public void updateNickName(String userNickName, SimpleCallBack<Void> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_USER_UPDATE_NICKNAME);
        postRequest.params("nickName", userNickName);
        postRequest.params("token", getCurrentUser().getToken());
        postRequest.execute(httpCallback);
    }

    /**
     * Posts the stored user's token to fetch the HxB account data. Like updateNickName, it
     * dereferences getCurrentUser's result directly, so a stored user is needed.
     */
    @Override
    public void getHxAccountPassword(SimpleCallBack<HxB> httpCallback) {
        UserSimpleB user = getCurrentUser();
        PostRequest postRequest = postHttp(HttpDefine.API_UC_USER_TOKEN_HX);
        postRequest.params("token", user.getToken());
        postRequest.execute(httpCallback);
    }

    /**
     * Goods detail. The argument is sent under the name spuId.
     */
    @Override
    public void goodsDetails(String comDetailsId, SimpleCallBack<GoodsDetailsB> simpleCallBack) {
        getHttp(HttpDefine.API_MALL_GOODS_DETAILS)
                .params("spuId", comDetailsId)
                .execute(simpleCallBack);
    }

    /**
     * Hot-search list. No parameters are sent beyond the common headers.
     */
    @Override
    public void mallGoodsHotSearch(SimpleCallBack<RvPopularB> simpleCallBack) {
        getHttp(HttpDefine.API_MALL_GOODS_HOTSEARCH)//获取热搜列表
                .execute(simpleCallBack);
    }

    /**
     * Address list. No parameters are sent beyond the common headers.
     */
    @Override
    public void getAddressList(SimpleCallBack<AddressP> simpleCallBack) {
        getHttp(HttpDefine.API_MALL_ADDRESS_LIST)
                .execute(simpleCallBack);
    }

    /**
     * Creates an address from every field of bean, with the numeric state sent as text. Unlike
     * updateAddress, no addressId is sent.
     */
    @Override
    public void addAddress(AddressB bean, SimpleCallBack<AddressB> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_MALL_ADDRESS_ADD);
        postRequest.params("tel", bean.getTel());
        postRequest.params("areaId", bean.getAreaId());
        postRequest.params("areaName", bean.getAreaName());
        postRequest.params("detailAddress", bean.getDetailAddress());
        postRequest.params("receiveName", bean.getReceiveName());
        postRequest.params("state", String.valueOf(bean.getState()));
        postRequest.execute(httpCallback);
    }

    /**
     * addressId is sent as decimal text. The server reply reaches the callback as an untyped
     * Object.
     */
    @Override
    public void deleteAddress(int addressId, SimpleCallBack<Object> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_MALL_ADDRESS_DELETE);
        postRequest.params("addressId", String.valueOf(addressId));
        postRequest.execute(httpCallback);
    }

    /**
     * Same fields as addAddress, plus addressId naming the address that is overwritten.
     */
    @Override
    public void updateAddress(AddressB bean, SimpleCallBack<AddressP> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_MALL_ADDRESS_UPDATE);
        postRequest.params("tel", bean.getTel());//收货人电话
        postRequest.params("areaId", bean.getAreaId());//收货地址id
        postRequest.params("areaName", bean.getAreaName());//收货地址
        postRequest.params("detailAddress", bean.getDetailAddress());//详细地址
        postRequest.params("receiveName", bean.getReceiveName());//收货人名称
        postRequest.params("state", String.valueOf(bean.getState()));//是否默认
        postRequest.params("addressId", String.valueOf(bean.getAddressId()));//修改的地址id
        postRequest.execute(httpCallback);
    }

    /**
     * Cart contents. No parameters are sent beyond the common headers.
     */
    @Override
    public void mallCartList(SimpleCallBack<CartListP> simpleCallBack) {
        getHttp(HttpDefine.API_MALL_CART_LIST)
                .execute(simpleCallBack);
    }

    /**
     * Completes the profile by sending all six fields of userB, password included, as form
     * parameters whether they are empty or not.
     */
    @Override
    public void completeData(UserSimpleB userB, SimpleCallBack<UserSimpleB> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_USER_COMPLETEDATA);
        postRequest.params("realName", userB.getRealName());
        postRequest.params("username", userB.getUsername());
        postRequest.params("headImg", userB.getHeadImg());
        postRequest.params("nickName", userB.getNickName());
        postRequest.params("sex", userB.getSex());
        postRequest.params("password", userB.getPassword());
        postRequest.execute(httpCallback);
    }

    /**
     * Adds one item to the cart and sends only the fields that are non-empty. num is sent only
     * when above zero, so zero or a negative quantity is simply left out. goodsCategory is the
     * only field sent without a check.
     */
    @Override
    public void mallCartAdd(@NonNull AddShoppingCarB bean, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_MALL_CART_ADD);
        if (!BaseUtils.isEmptyStr(bean.getSpuId())) {
            postRequest.params("spuId", bean.getSpuId() );
        }
        if (!BaseUtils.isEmptyStr(bean.getShopId())) {
            postRequest.params("shopId", bean.getShopId());
        }
        if (!BaseUtils.isEmptyStr(bean.getShopName())) {
            postRequest.params("shopName", bean.getShopName());
        }
        if (!BaseUtils.isEmptyStr(bean.getSkuId() )) {
            postRequest.params("skuId", bean.getSkuId());
        }
        if (!BaseUtils.isEmptyStr(bean.getGoodsName())) {
            postRequest.params("goodsName", bean.getGoodsName());
        }
        if (!BaseUtils.isEmptyStr(bean.getImgUrl())) {
            postRequest.params("imgUrl", bean.getImgUrl());
        }
        if (!BaseUtils.isEmptyStr(bean.getPrice())) {
            postRequest.params("price", bean.getPrice());
        }
        if (bean.getNum() > 0 ) {
            postRequest.params("num", String.valueOf( bean.getNum() ));
        }
        postRequest.params("goodsCategory", bean.getGoodsCategory());
        postRequest.execute(simpleCallBack);
    }

    /**
     * Removes cart entries by SKU id. The list is turned into JSON and all double quotes are
     * stripped: Gson renders [3, 5] as [3,5], and the stripping only alters text that actually
     * contains quotes.
     */
    @Override
    public void mallCartDel(List<Integer> skuIds, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_MALL_CART_DEL);
        postRequest.params("skuIds", String.valueOf( BaseUtils.getGsonString(skuIds)).replaceAll("\"", ""));
        postRequest.execute(simpleCallBack);
    }

    /**
     * Sets one cart SKU's quantity to num. Both numbers go as decimal text.
     */
    @Override
    public void mallCartModifiedNum(int skuId, int num, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_MALL_CART_MODIFIEDNUM);
        postRequest.params("skuId", String.valueOf(skuId));
        postRequest.params("num", String.valueOf(num));
        postRequest.execute(simpleCallBack);
    }

    /**
     * Confirmation data for the chosen shops. Ids use the same bracketed, quote-free form as
     * mallCartDel, but travel as a GET query.
     */
    @Override
    public void getMallConfirm(List<Integer> shopIds, SimpleCallBack<ConfirmP> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_MALL_ORDER_CONFIRM);
        getRequest.params("shopIds", String.valueOf( BaseUtils.getGsonString(shopIds)).replaceAll("\"", ""));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Spec list for one goods item, with spu_id sent as spuId.
     */
    @Override
    public void specList(int spu_id, final SimpleCallBack<LeftStoreModelB> simpleCallBack) {
        getHttp(HttpDefine.API_MALL_SPEC_LIST)
                .params("spuId", String.valueOf(spu_id))
                .execute(simpleCallBack);
    }

    /**
     * One page of a shop's goods. pager and pageSize pass through unchanged, and name is always
     * sent under keyword.
     */
    @Override
    public void getShopGoodsList(int shopId, String name, int pager, int pageSize, final SimpleCallBack<ShopGoodsP> simpleCallBack) {
        getHttp(HttpDefine.API_MALL_SHOP_LIST)
                .params("shopId", String.valueOf(shopId))
                .params("keyword", name)
                .params("pageNum", String.valueOf(pager))
                .params("pageSize", String.valueOf(pageSize))
                .execute(simpleCallBack);
    }

    /**
     * Menu for a category, with the id sent under the name catalogID.
     */
    @Override
    public void getMallMenu(String categoryId, SimpleCallBack<MallMenuB> simpleCallBack) {
        getHttp(HttpDefine.API_MALL_MENUS)
                .params("catalogID", categoryId)
                .execute(simpleCallBack);
    }

    /**
     * Places an order by turning the whole ConfirmOrderUploadB into JSON under orderJson. Every
     * field Gson serializes reaches the server, so any change to that bean changes the request.
     */
    @Override
    public void orderAdd(ConfirmOrderUploadB bean, SimpleCallBack<OrderB> httpCallback) {
        PostRequest postRequest = postHttp("/app/mall/order/add");
        postRequest.params("orderJson", BaseUtils.getGsonString(bean));
        postRequest.execute(httpCallback);
    }

    /**
     * Same pattern as orderAdd, for a custom order posted to the customizedOrder path.
     */
    @Override
    public void orderAddCustom(CreateCustomOrder bean, SimpleCallBack<OrderB> httpCallback) {
        PostRequest postRequest = postHttp("/app/mall/customizedOrder/add");
        postRequest.params("orderJson", BaseUtils.getGsonString(bean));
        postRequest.execute(httpCallback);
    }

    /**
     * Posts to API_MALL_ORDER_DELETE. orderCancel below uses a different constant,
     * API_MALL_ORDER_DEL, with a GET, so the two are not interchangeable.
     */
    @Override
    public void orderDel(String mainId, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp( HttpDefine.API_MALL_ORDER_DELETE);
        postRequest.params("orderId", mainId);
        postRequest.execute(simpleCallBack);
    }

    @Override
    public void orderCancel(String mainId, SimpleCallBack<String> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_MALL_ORDER_DEL);
        getRequest.params("orderId", mainId);
        getRequest.execute(simpleCallBack);
    }

    /**
     * Only the order id is sent; no target state is included.
     */
    @Override
    public void updateOrderState(String mainId, SimpleCallBack<String> callBack) {
        PostRequest postRequest = postHttp("/mall/order/updateOrderState");
        postRequest.params("orderId", mainId);
        postRequest.execute(callBack);
    }

    /**
     * Search suggestions for the typed key.
     */
    @Override
    public void searchAssociation(String key, SimpleCallBack<SearchKeyB> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_MALL_SEARCH_ASSOCIATION);//搜索联想
        getRequest.params("keyword", key);
        getRequest.execute(simpleCallBack);
    }

    /**
     * Same paging rule as listCommodit: page 1 when there is no previous bean, otherwise its
     * pageNum plus one, 20 per page.
     */
    @Override
    public void getHomePageMenu(PageClassificationB bean, SimpleCallBack<PageClassificationB> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_HOME_MENU);
        int pageNum = 1;
        int pageSize = 20;
        if (!BaseUtils.isEmptyObj(bean)) {
            pageNum = bean.getPageNum() + 1;
        }
        getRequest.params("pageNum", String.valueOf(pageNum));
        getRequest.params("pageSize", String.valueOf(pageSize));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Per its own note, checks the code sent for the current phone number, posting code, uuid and
     * tel from bindPhoneB.
     */
    @Override
    public void getHisPhoneVerification(BindPhoneB bindPhoneB, SimpleCallBack<BindPhoneB> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_UC_USER_CHECKHISTEL);//判断原手机号是否正确
        postRequest.params("code", bindPhoneB.getCode());
        postRequest.params("uuid", bindPhoneB.getUuid());
        postRequest.params("tel", bindPhoneB.getTel());
        postRequest.execute(simpleCallBack);
    }

    /**
     * Also sends bindPhoneB's stepCode, which getHisPhoneVerification does not. The reply is a
     * full UserSimpleP.
     */
    @Override
    public void getNewPhoneVerification(BindPhoneB bindPhoneB, SimpleCallBack<UserSimpleP> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_UC_USER_UPDATENEWTEL);//新手机号
        postRequest.params("code", bindPhoneB.getCode());
        postRequest.params("uuid", bindPhoneB.getUuid());
        postRequest.params("tel", bindPhoneB.getTel());
        postRequest.params("stepCode", bindPhoneB.getStepCode());
        postRequest.execute(simpleCallBack);
    }

    /**
     * Account information. No parameters are sent beyond the common headers.
     */
    @Override
    public void getAccountInfo(SimpleCallBack<AccountInfoB> simpleCallBack) {
        getHttp(HttpDefine.API_GET_ACCOUNT_INFO)//账户信息
                .execute(simpleCallBack);
    }

    /**
     * Asks for an email code. codeType goes as decimal text, as in sendTelCode.
     */
    @Override
    public void sendEmailCode(String mail, int codeType, SimpleCallBack<BindMailB> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_MSG_ACCESS_SENDEMAILCODE);
        postRequest.params("email", mail);
        postRequest.params("codeType", String.valueOf(codeType));
        postRequest.execute(httpCallback);
    }

    /**
     * Binds an email using the email, code and uuid held in bindMailB.
     */
    @Override
    public void bindEmail(BindMailB bindMailB, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_UC_USER_BINDEMAIL);
        postRequest.params("email", bindMailB.getEmail());
        postRequest.params("code", bindMailB.getCode());
        postRequest.params("uuid", bindMailB.getUuid());
        postRequest.execute(simpleCallBack);
    }

    /**
     * Like bindEmail, but posts to the new-email path and adds stepCode.
     */
    @Override
    public void bindNewEmail(BindMailB bindMailB, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_UC_USER_UPDATENEWEMAIL);
        postRequest.params("email", bindMailB.getEmail());
        postRequest.params("code", bindMailB.getCode());
        postRequest.params("uuid", bindMailB.getUuid());
        postRequest.params("stepCode", bindMailB.getStepCode());
        postRequest.execute(simpleCallBack);
    }

    /**
     * Checks an email code and returns a BindMailB through the callback.
     */
    @Override
    public void checkEmailCode(BindMailB bindMailB, SimpleCallBack<BindMailB> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_MSG_ACCESS_CHECKHISEMAIL);
        postRequest.params("email", bindMailB.getEmail());
        postRequest.params("code", bindMailB.getCode());
        postRequest.params("uuid", bindMailB.getUuid());
        postRequest.execute(simpleCallBack);
    }

    /**
     * Sets a password, sending it alongside the phone, uuid and code.
     */
    @Override
    public void setPassword(String password, String tel, String uuid, String code, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_SET_PASSWORD);
        postRequest.params("password", password);
        postRequest.params("tel", tel);
        postRequest.params("uuid", uuid);
        postRequest.params("code", code);
        postRequest.execute(simpleCallBack);
    }

    /**
     * Filter list for a category. An empty or null categoryId is sent as id 0 rather than left
     * out, so the server always receives an id.
     */
    @Override
    public void screenList(String categoryId, final SimpleCallBack<ScreenListB> httpCallback) {
        GetRequest getRequest = getHttp(HttpDefine.API_MALL_CATEGORY_SCREENLIST);
        if (!BaseUtils.isEmptyStr(categoryId)) {
            getRequest.params("id", categoryId);
        } else {
            getRequest.params("id", "0");
        }
        getRequest.execute(httpCallback);
    }

    /**
     * Edits the basic profile. headImg passes through BaseUtils.getString before sending; the
     * other three values are sent as given.
     */
    @Override
    public void updatePersonInformation(String headImg, String username, String nickName, String sex, final SimpleCallBack<String> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_UPDATE_PERSON_INFO);//编辑个人基本信息
        postRequest.params("headImg", BaseUtils.getString(headImg));
        postRequest.params("username", username);
        postRequest.params("nickName", nickName);
        postRequest.params("sex", sex);
        postRequest.execute(httpCallback);
    }

    /**
     * Invoice list for page pageNum, 20 per page.
     */
    @Override
    public void getInvoiceList(int pageNum, SimpleCallBack<InvoiceListResponse> simpleCallBack) {
        GetRequest getRequest = getHttp("/app/mall/invoice/list");
        getRequest.params("pageNum", String.valueOf( pageNum ));
        getRequest.params("pageSize", String.valueOf( 20 ));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Avatar upload in two stages. Luban compresses the picture first, and only its onSuccess
     * builds and sends the multipart request, so nothing is posted when compression fails.
     */
    @Override
    public void uploadAppHead(final BaseActivity activity, String path, final ProgressDialogCallBack<UploadB> httpCallback) {
        // ignoreBy(5120) is Luban's size threshold in kilobytes. A file of 5 MB or less is handed
        // to onSuccess without being compressed.
        Luban.with(activity)
                .load(path)
                .ignoreBy(5120)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File outFile) {
                        // The resulting file is sent as the multipartFile part. Its listener
                        // forwards progress to updateProgress only when the callback asks for
                        // progress.
                        PostRequest postRequest = postHttp(HttpDefine.API_UPLOAD_APPUPLOAD);//文件上传接口
                        postRequest.params("multipartFile", outFile, new UIProgressResponseCallBack() {
                            @Override
                            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                                if (httpCallback.isShowProgress()) {
                                    updateProgress(bytesRead, contentLength, done, activity);
                                }
                            }
                        });
                        postRequest.execute(httpCallback);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // No request exists yet to end the callback, so the error is converted
                        // with ApiException.handleException and finallyDo is called by hand. The
                        // caller therefore still sees the usual ending.
                        httpCallback.onError(ApiException.handleException(e));
                        httpCallback.finallyDo();
                    }
                }).launch();
    }

    /**
     * Same compress-then-upload flow as uploadAppHead, but sent to API_UPLOAD_FILE.
     */
    @Override
    public void uploadFile(final BaseActivity activity, String path, final ProgressDialogCallBack<UploadB> httpCallback) {
        Luban.with(activity)
                .load(path)
                .ignoreBy(5120)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File outFile) {
                        PostRequest postRequest = postHttp(HttpDefine.API_UPLOAD_FILE);//文件上传接口
                        postRequest.params("multipartFile", outFile, new UIProgressResponseCallBack() {
                            @Override
                            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                                if (httpCallback.isShowProgress()) {
                                    updateProgress(bytesRead, contentLength, done, activity);
                                }
                            }
                        });
                        postRequest.execute(httpCallback);
                    }
                    @Override
                    public void onError(Throwable e) {
                        httpCallback.onError(ApiException.handleException(e));
                        httpCallback.finallyDo();
                    }
                }).launch();
    }

    /**
     * Sends several parts in one request, each under its own key. Entries marked as files whose
     * value ends in png or jpg are first compressed with PhotoUtils.compressImage, and the
     * returned path is uploaded instead. The check is case-sensitive, so a name ending in PNG goes
     * up unchanged.
     */
    @Override
    public void multipleUploadFile(final BaseActivity activity, final boolean isShowProgress, List<MultipleUploadB> fileList, final ProgressDialogCallBack<UploadP> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_UPLOAD_MULTIFILE);
        // One progress listener is attached to every part. Progress is shown only when the
        // isShowProgress argument is true, not from the callback's own flag as in the single-file
        // uploads.
        UIProgressResponseCallBack mUIProgressResponseCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                if (isShowProgress) {
                    updateProgress(bytesRead, contentLength, done, activity);
                }
            }
        };
        for (MultipleUploadB mUploadB : fileList) {
            if (mUploadB.isFile() && (mUploadB.getValue().endsWith("png") || mUploadB.getValue().endsWith("jpg"))) {
                String data = PhotoUtils.compressImage(mUploadB.getValue());
                postRequest.params(mUploadB.getKey(), new File( data ), mUIProgressResponseCallBack);
            } else {
                postRequest.params(mUploadB.getKey(), new File(mUploadB.getValue()), mUIProgressResponseCallBack);
            }
        }
        postRequest.execute(httpCallback);
    }

    /**
     * Draws upload progress into the shared dialog. The percentage is bytesRead times 100 divided
     * by contentLength in long arithmetic, then cut to int, so 1536 of 6144 bytes gives 25. Each
     * update that is not the last shows the dialog. The final update writes a completion message
     * and dismisses the dialog about three seconds later.
     */
    private void updateProgress(long bytesRead, long contentLength, boolean done, final BaseActivity activity) {
        // Stops when the activity is gone or getDialog has not built a dialog yet, since the
        // writes below need both.
        if (BaseUtils.activityIsDestory(activity)) return;
        if (BaseUtils.isEmptyObj(dialog)) return;
        int progress = (int) (bytesRead * 100 / contentLength);
        HttpLog.e(progress + "% ");
        dialog.setProgress(progress);
        dialog.setMessage(progress + "%");
        // The same two checks run again after the first writes, before the dialog is shown or the
        // delayed dismissal is scheduled.
        if (BaseUtils.activityIsDestory(activity)) return;
        if (BaseUtils.isEmptyObj(dialog)) return;
        // Exceptions from showing, messaging or scheduling are caught and dropped, so they do not
        // reach the upload callback.
        try {
            if (done) {//隐藏进度条
                dialog.setMessage("上传完整");
                // The dismissal waits 3000 ms through TimeUtils.pausePageAndDo. pageRestart
                // re-checks the field, which a later getDialog call may have replaced in the
                // meantime.
                TimeUtils.pausePageAndDo(activity, 3000, new TimeUtils.OnPagePauseListener() {
                    @Override
                    public void pageRestart() {
                        if (BaseUtils.isEmptyObj(dialog)) return;
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                // Each update before the last calls show, so the dialog appears with the first
                // reported progress.
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the activity that getDialog prefers as the dialog owner. getDialog reads this field at
     * the moment it runs, so set it before the upload asks for a dialog.
     */
    public void setUploadActivity(BaseActivity activity) {
        this.uploadActivity = activity;
    }

    /**
     * Builds a new horizontal progress dialog with a maximum of 100, matching the 0 to 100
     * percentage that updateProgress writes, and stores it in the shared field. It belongs to
     * uploadActivity unless that activity is destroyed, in which case the runtime's current
     * activity is used. Each call replaces the earlier dialog in the field.
     */
    @Override
    public Dialog getDialog() {
        dialog = new ProgressDialog(BaseUtils.activityIsDestory(uploadActivity) ? RuntimeData.getInstance().getCurrentActivity() : uploadActivity);// 上传进度条
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在上传...");
        dialog.setTitle("文件上传");
        dialog.setMax(100);
        return dialog;
    }

    /**
     * Creates a payment record. Only the bean's out-trade number is sent, under orderId, and the
     * filled AlipayB comes back through the callback.
     */
    @Override
    public void createAlipay(AlipayB bean, SimpleCallBack<AlipayB> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_ALIPAY);//创建付款订单
        postRequest.params("orderId", bean.getOutTradeNo());
        postRequest.execute(httpCallback);
    }

    /**
     * Order list page. state, page and size are sent as given, and keyWords is always included,
     * even when empty.
     */
    @Override
    public void getOrderList(int state, int pageNum, int pageSize, String keyWords, final SimpleCallBack<MyOrderP> httpCallback) {
        GetRequest getRequest = getHttp("/app/mall/order/list");//获取当前用户订单列表
        getRequest.params("state", String.valueOf(state));
        getRequest.params("pageNum", String.valueOf(pageNum));
        getRequest.params("pageSize", String.valueOf(pageSize));
        getRequest.params("keyWords", keyWords);
        getRequest.execute(httpCallback);
    }

    /**
     * Same parameters as getOrderList, for the custom-order list path.
     */
    @Override
    public void getCustomOrderList(int state, int pageNum, int pageSize, String keyWords,  SimpleCallBack<CustomOrderList> httpCallback) {
        GetRequest getRequest = getHttp("/app/mall/customizedOrder/list");//获取当前用户订单列表
        getRequest.params("state", String.valueOf(state));
        getRequest.params("pageNum", String.valueOf(pageNum));
        getRequest.params("pageSize", String.valueOf(pageSize));
        getRequest.params("keyWords", keyWords);
        getRequest.execute(httpCallback);
    }

    /**
     * Order detail, keyed by mainId.
     */
    @Override
    public void getOrderDetails(String orderMainId, SimpleCallBack<OrderDetailsP> simpleCallBack) {
        getHttp(HttpDefine.API_ORDER_DETAILS)
                .params("mainId", orderMainId)
                .execute(simpleCallBack);
    }

    /**
     * Custom order detail, keyed by mainId like getOrderDetails.
     */
    @Override
    public void getCustomOrderDetails(String orderMainId, SimpleCallBack<CustomOrderDetails> simpleCallBack) {
        getHttp(HttpDefine.API_CUSTOM_ORDER_DETAILS)
                .params("mainId", orderMainId)
                .execute(simpleCallBack);
    }

    /**
     * Adds a company by sending the whole AddCompanyB as JSON in orgJson. updateSelfOrgData uses
     * the same form for edits.
     */
    @Override
    public void addCompany(AddCompanyB addCompanyB, SimpleCallBack<String> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_UC_ORG_ADD);//添加企业信息
        postRequest.params("orgJson",  BaseUtils.getGsonString(addCompanyB));
        postRequest.execute(httpCallback);
    }

    /**
     * Company selection list. No parameters are sent.
     */
    @Override
    public void getOrgSelectList(SimpleCallBack<OrgSelectListP> simpleCallBack) {
        getHttp(HttpDefine.API_UC_ORG_SELECTLIST)
                .execute(simpleCallBack);//获取企业选择列表
    }

    /**
     * Personal verification. idCardFile is sent as a text parameter, not as a file part.
     */
    @Override
    public void uploadPersonAth(String idCardFile, String realName, final SimpleCallBack<String> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_UC_ORG_PERSONAL_AUTH);//个人认证
        postRequest.params("idcardFile", idCardFile);
        postRequest.params("realName", realName);
        postRequest.execute(httpCallback);
    }

    @Override
    public void selectPersonalAuth(SimpleCallBack<SelectPersonB> simpleCallBack) {
        getHttp(HttpDefine.API_UC_ORG_SELECT_PERSIONAL_AUTH)
                .execute(simpleCallBack);
    }

    /**
     * Posts a message record pairing userId with orderId.
     */
    @Override
    public void msgMessageAdd(String userId, String orderId, final SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_MSG_MSGMESSAGE_ADD);
        postRequest.params("userId", userId);
        postRequest.params("orderId", orderId);
        postRequest.execute(simpleCallBack);
    }

    @Override
    public void selectCompanyAuth(SimpleCallBack<SelectCompanyB> simpleCallBack) {
        getHttp(HttpDefine.API_UC_ORG_SELECT_COMPANY_AUTH)
                .execute(simpleCallBack);
    }

    /**
     * Company verification. Like uploadPersonAth, the two file arguments go as text parameters.
     */
    @Override
    public void companyAuth(String licenseFile, String idCardFile, String companyName, String realName, final SimpleCallBack<String> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_UC_ORG_COMPANY_AUTH);//企业认证
        postRequest.params("companyName", companyName);
        postRequest.params("licenseFile", licenseFile);
        postRequest.params("idcardFile", idCardFile);
        postRequest.params("realName", realName);
        postRequest.execute(httpCallback);
    }

    /**
     * Company search. companyName is sent only when name is non-empty. Paging is page 1 when there
     * is no previous bean, otherwise its pageNum plus one, 20 per page.
     */
    @Override
    public void searchOrgList(CompanyInfoP bean, String name, SimpleCallBack<CompanyInfoP> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_UC_ORG_SEARCHLIST);
        if (!BaseUtils.isEmptyStr(name)) {
            getRequest.params("companyName", String.valueOf(name));
        }
        int pageNum = 1;
        int pageSize = 20;
        getRequest.params("pageSize", String.valueOf(pageSize));
        if (!BaseUtils.isEmptyObj(bean)) {
            pageNum = bean.getPageNum() + 1;
        }
        getRequest.params("pageNum", String.valueOf(pageNum));
        getRequest.execute(simpleCallBack);//搜索企业列表
    }

    /**
     * Verification state of the current user. No parameters are sent.
     */
    @Override
    public void getUserAuth(SimpleCallBack<UserAuthP> simpleCallBack) {
        getHttp(HttpDefine.API_UC_ORG_USERAUTH)//用户认证状态
                .execute(simpleCallBack);
    }

    @Override
    public void getSelfOrgData(SimpleCallBack<AddCompanyB> simpleCallBack) {
        getHttp(HttpDefine.API_UC_ORG_SELECT)
                .execute(simpleCallBack);
    }

    /**
     * Edits the company with the whole AddCompanyB as JSON in orgJson, the same form addCompany
     * uses.
     */
    @Override
    public void updateSelfOrgData(AddCompanyB addCompanyB, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_UC_ORG_UPDATE);
        postRequest.params("orgJson",  BaseUtils.getGsonString(addCompanyB));
        postRequest.execute(simpleCallBack);
    }

    /**
     * Resubmits company verification with the same four fields as companyAuth, to the update path.
     */
    @Override
    public void updateCompanyAuth(String licenseFile, String idcardFile, String companyName, String realName, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_UC_ORG_UPDATECOMPANYAUTH);
        postRequest.params("licenseFile", licenseFile);
        postRequest.params("idcardFile", idcardFile);
        postRequest.params("companyName", companyName);
        postRequest.params("realName", realName);
        postRequest.execute(simpleCallBack);
    }

    /**
     * Resubmits personal verification with the two fields of uploadPersonAth, to the update path.
     */
    @Override
    public void updatePersonalAuth(String idcardFile, String realName, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_UC_ORG_UPDATEPERSONALAUTH);
        postRequest.params("idcardFile", idcardFile);
        postRequest.params("realName", realName);
        postRequest.execute(simpleCallBack);
    }

    /**
     * Join request for an organization, sent as a GET with orgId in the query.
     */
    @Override
    public void applyJoinCompany(int orgId, SimpleCallBack<String> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_UC_ORG_APPLYJOINCOMPANY);
        getRequest.params("orgId", String.valueOf(orgId));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Sends the order id plus the main ids as a bracketed list from Arrays.toString, so ids a and
     * b go as [a, b], with a space after each comma.
     */
    @Override
    public void goodsLisk(GoodsLikeByIdRequest request, SimpleCallBack<GoodsLiskP> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_MALL_GOODS_LISK);
        postRequest.params("orderId", request.getOrderId());
        postRequest.params("mainIds", Arrays.toString(request.getMainIds().toArray()));
        postRequest.execute(simpleCallBack);
    }

    /**
     * Checks a phone code, sending code, uuid and tel from bean.
     */
    @Override
    public void checkTelCode(TelCodeB bean, SimpleCallBack<String> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_CKECK_TEL_CODE);
        postRequest.params("code", bean.getCode());
        postRequest.params("uuid", bean.getUuid());
        postRequest.params("tel", bean.getTel());
        postRequest.execute(httpCallback);
    }

    /**
     * Unread message total. No parameters are sent.
     */
    @Override
    public void getMessageUnreadNum(SimpleCallBack<GetMessageUnreadNumB> simpleCallBack) {
        getHttp(HttpDefine.API_MESSAGE_UNREADNUM)
                .execute(simpleCallBack);//消息未读总数
    }

    /**
     * Sale category list. No parameters are sent.
     */
    @Override
    public void getSaleCategoryList(SimpleCallBack<ProductCategoryP> simpleCallBack) {
        getHttp(HttpDefine.API_SALE_CATEGORY_LIST)//分类列表
                .execute(simpleCallBack);
    }

    /**
     * Home page list. No parameters are sent.
     */
    @Override
    public void getHomePageList(SimpleCallBack<HomeListP> simpleCallBack) {
        getHttp(HttpDefine.API_NEWS_APPHOMEPAGE_APPHOMEPAGELIST)//首页列表
                .execute(simpleCallBack);
    }

    /**
     * Company name of the current account. No parameters are sent.
     */
    @Override
    public void getCompanyName(SimpleCallBack<CompanyNameB> simpleCallBack) {
        getHttp(HttpDefine.API_GET_COMPANY_NAME)
                .execute(simpleCallBack);//获取企业名字
    }

    /**
     * Sale area list. categoryID is left out when empty, so no category filter reaches the server.
     */
    @Override
    public void saleAreaList(String categoryID, SimpleCallBack<SaleAreaListB> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_AREALIST);
        if (!BaseUtils.isEmptyStr(categoryID)) {
            getRequest.params("categoryID", categoryID);
        }
        getRequest.execute(simpleCallBack);
    }

    /**
     * Buy-request list at 10 per page. The next page is the previous bean's pageNum plus one, or 1
     * when requst is null.
     */
    @Override
    public void getHelpBuyList(HelpBuyListP requst, SimpleCallBack<HelpBuyListP> simpleCallBack) {
        int pageNum = 1;
        int pageSize = 10;
        if (requst != null) {
            pageNum = requst.getPageNum() + 1;
        }
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_HELPBUY_LIST);//供销买家求购信息列表
        getRequest.params("pageNum", String.valueOf(pageNum));
        getRequest.params("pageSize", String.valueOf(pageSize));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Buy-request detail, with the id sent as buyId.
     */
    @Override
    public void getHelpBuyDetail(String id, SimpleCallBack<HelpBuyDetailB> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_HELPBUY_DETAIL);//买家详情
        getRequest.params("buyId", id);
        getRequest.execute(simpleCallBack);
    }

    /**
     * Posts a help-buy entry to API_SALE_HELPSELL_ADD, sending only non-empty fields. Several bean
     * fields go under other names: number as amountAndUnit, fileId as fileIds, price as
     * expectedPerPrice and productName as productionName.
     */
    @Override
    public void helpBuyAdd(HelpMeBuyP bean, SimpleCallBack<String> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_SALE_HELPSELL_ADD);
        if (!BaseUtils.isEmptyStr(bean.getAreaId())) {
            postRequest.params("areaId", bean.getAreaId());//帮我买区域
        }
        if (!BaseUtils.isEmptyStr(bean.getNumber())) {
            postRequest.params("amountAndUnit", bean.getNumber());
        }
        if (!BaseUtils.isEmptyStr(bean.getExpectedTime())) {
            postRequest.params("expectedTime", bean.getExpectedTime());
        }
        if (!BaseUtils.isEmptyStr(bean.getRemarks())) {
            postRequest.params("remarks", bean.getRemarks());
        }
        if (!BaseUtils.isEmptyStr(bean.getFileId())) {
            postRequest.params("fileIds", bean.getFileId());
        }
        if (!BaseUtils.isEmptyStr(bean.getPrice())) {
            postRequest.params("expectedPerPrice", bean.getPrice());
        }
        if (!BaseUtils.isEmptyStr(bean.getProductName())) {
            postRequest.params("productionName", bean.getProductName());
        }
        postRequest.execute(httpCallback);
    }

    /**
     * Unit data for one product id, sent as id.
     */
    @Override
    public void findUnitById(String productID, SimpleCallBack<FindUnitByIdB> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_CATEGORY_FINDNITBYID);
        getRequest.params("id", productID);
        getRequest.execute(simpleCallBack);
    }

    /**
     * Help-sell list, paged like getHelpBuyList at 10 per page.
     */
    @Override
    public void getHelpSellList(HelpSellListP requst, SimpleCallBack<HelpSellListP> simpleCallBack) {
        int pageNum = 1;
        int pageSize = 10;
        if (requst != null) {
            pageNum = requst.getPageNum() + 1;
        }
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_HELPSELL_LIST);//供销帮卖信息列表
        getRequest.params("pageNum", String.valueOf(pageNum));
        getRequest.params("pageSize", String.valueOf(pageSize));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Help-sell detail by id.
     */
    @Override
    public void getHelpSellDetail(String id, SimpleCallBack<HelpSellDetailB> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_HELPSELL_DETAIL);//卖家详情
        getRequest.params("id", id);
        getRequest.execute(simpleCallBack);
    }

    /**
     * Supplier list. requst must not be null, since its fields are read directly. productID is
     * sent only when above zero, and cityID and supplierName only when non-empty; supplierLabel
     * and stock are always sent. The next page is its pageNum plus one, 20 per page.
     */
    @Override
    public void getSupplierList(GetSupplierListP requst, SimpleCallBack<GetSupplierListP> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_SUPPLIERLIST);//供应商列表
        getRequest.params("supplierLabel", requst.getSupplierLabel());
        if (requst.getProductID() > 0) {
            getRequest.params("productID", String.valueOf(requst.getProductID()));
        }
        getRequest.params("stock", requst.getStock());
        if (!BaseUtils.isEmptyStr(requst.getCityID())) {
            getRequest.params("cityID", requst.getCityID());
        }
        if (!BaseUtils.isEmptyStr(requst.getSupplierName())) {
            getRequest.params("supplierName", requst.getSupplierName());//供应商列表
        }
        int pageSize = 20;
        getRequest.params("pageSize", String.valueOf(pageSize));
        int pageNum = requst.getPageNum() + 1;
        getRequest.params("pageNum", String.valueOf(pageNum));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Resets a password. checkType goes as decimal text, beside the phone, new password, code and
     * uuid.
     */
    @Override
    public void findPassword(FindPasswordB bean, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_FIND_PASSWORD);//找回密码
        postRequest.params("tel", bean.getTel());
        postRequest.params("newPass", bean.getNewPass());
        postRequest.params("code", bean.getCode());
        postRequest.params("uuid", bean.getUuid());
        postRequest.params("checkType", String.valueOf(bean.getCheckType()));
        postRequest.execute(simpleCallBack);
    }

    /**
     * Help-sell entry with only its non-empty fields, under their own names. It posts to
     * API_SALE_HELP_SELL_ADD, a different constant from the one helpBuyAdd uses.
     */
    @Override
    public void helpSellAdd(HelpSellAddB bean, SimpleCallBack<String> httpCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_SALE_HELP_SELL_ADD);
        if (!BaseUtils.isEmptyStr(bean.getProductName())) {
            postRequest.params("productName", bean.getProductName());//产品名称
        }
        if (!BaseUtils.isEmptyStr(bean.getAreaId())) {
            postRequest.params("areaId", bean.getAreaId());//区域
        }
        if (!BaseUtils.isEmptyStr(bean.getPrice())) {
            postRequest.params("price", bean.getPrice());
        }
        if (!BaseUtils.isEmptyStr(bean.getNumber())) {
            postRequest.params("number", bean.getNumber());
        }
        if (!BaseUtils.isEmptyStr(bean.getRemarks())) {
            postRequest.params("remarks", bean.getRemarks());
        }
        if (!BaseUtils.isEmptyStr(bean.getFileId())) {
            postRequest.params("fileId", bean.getFileId());
        }
        postRequest.execute(httpCallback);
    }

    /**
     * Creates a payment order from the bean's orderId. The filled WXPayBean comes back through the
     * callback.
     */
    @Override
    public void createWxPay(WXPayBean bean, SimpleCallBack<WXPayBean> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_WXPAY);//微信生成订单
        postRequest.params("orderId", bean.getOrderId());
        postRequest.execute(simpleCallBack);
    }

    /**
     * Match list for one purchase. The int requst is sent as purchaseId, and requst1 supplies the
     * paging: its pageNum plus one, or 1 when null, at 10 per page.
     */
    @Override
    public void getHelpBuyMatchList(int requst, HelpBuyMatchListP requst1, SimpleCallBack<HelpBuyMatchListP> simpleCallBack) {
        int pageNum = 1;
        int pageSize = 10;
        if (requst1 != null) {
            pageNum = requst1.getPageNum() + 1;
        }
        GetRequest getRequest = getHttp(HttpDefine.API_BUY_MATCH_LIST);
        getRequest.params("pageNum", String.valueOf(pageNum));
        getRequest.params("pageSize", String.valueOf(pageSize));
        getRequest.params("purchaseId", String.valueOf(requst));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Invite-quotation form. productId and areaId are numbers sent as text; the other fields are
     * sent as given, empty or not.
     */
    @Override
    public void addInviteQuotation(AddInviteQuotationB bean, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_QUOTATION_Add_INVITE);//邀请报价
        postRequest.params("productId", String.valueOf(bean.getProductId()));
        postRequest.params("collectCargo", bean.getCollectCargo());
        postRequest.params("linkMan", bean.getLinkMan());
        postRequest.params("tel", bean.getTel());
        postRequest.params("areaId", String.valueOf(bean.getAreaId()));
        postRequest.params("remarks", bean.getRemarks());
        postRequest.params("supportTime", bean.getSupportTime());
        postRequest.execute(simpleCallBack);
    }

    /**
     * Payment request for a single order id. OrderInfo comes back through the callback.
     */
    @Override
    public void createUnionPay(String orderId, SimpleCallBack<OrderInfo> httpCallback) {
        PostRequest postRequest = postHttp("/mall/valbeDor/pay");
        postRequest.params("orderId", orderId);
        postRequest.execute(httpCallback);
    }

    /**
     * Merged payment for several orders. The ids go as one Arrays.toString list, for example [a,
     * b].
     */
    @Override
    public void createUnionMergePay(List<String> orderIds, SimpleCallBack<OrderInfo> httpCallback) {
        PostRequest postRequest = postHttp("/mall/valbeDor/mergePay");
        postRequest.params("mainIds", Arrays.toString( orderIds.toArray() ));
        postRequest.execute(httpCallback);
    }

    /**
     * Invited-quotation list. The next page is the bean's pageNum plus one, or 1 when the bean is
     * null, at 20 per page.
     */
    @Override
    public void inviteQuotation(InviteQuotationB purchasePoundB, SimpleCallBack<InviteQuotationB> simpleCallBack) {
        int pageNum = 1;
        int pageSize = 20;
        if (purchasePoundB != null) {
            pageNum = purchasePoundB.getPageNum() + 1;
        }
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_QUOTATION_INVITE_QUOTATIONLIST);
        getRequest.params("pageNum", String.valueOf(pageNum));
        getRequest.params("pageSize", String.valueOf(pageSize));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Quick quotation detail by id, sent as decimal text.
     */
    @Override
    public void quickQuotationDetail(int quickQuotationId, SimpleCallBack<QuickQuotationDetailP> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_QUOTATION_QUICK_QUOTATION_DETAIL);
        getRequest.params("quickQuotationId", String.valueOf(quickQuotationId));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Product detail by numeric id.
     */
    @Override
    public void productDetail(int productID, SimpleCallBack<ProductDetailP> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_PRODUCT_DETAILS);//获取产品详情
        getRequest.params("id", String.valueOf(productID));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Help-buy product detail, with the id sent as helpBuyId.
     */
    @Override
    public void productBuyDetail(String productID, SimpleCallBack<ProductDetailP> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_HELPBUY_HELPBUYDETAIL);//获取帮买产品详情
        getRequest.params("helpBuyId", String.valueOf(productID));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Capacity detail by numeric id.
     */
    @Override
    public void capacityDetail(int productID, SimpleCallBack<CapacityDetailP> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_CAPACITY_DETAILS);//获取产能详情
        getRequest.params("id", String.valueOf(productID));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Company detail for orgId.
     */
    @Override
    public void getSaleProductCompanyBaseDetails(int orgId, SimpleCallBack<CompanyInfoB> simpleCallBack) {
        getHttp(HttpDefine.API_SALE_PRODUCT_COMPANYDETAILS)//获取企业详情
                .params("orgId", String.valueOf(orgId))
                .execute(simpleCallBack);
    }

    /**
     * Product or capacity list for one organization. reqst must not be null. pageSize comes from
     * the bean rather than a fixed value, and the next page is its pageNum plus one.
     */
    @Override
    public void getProductCapacityList(ProductCapacityOrPotP reqst, SimpleCallBack<ProductCapacityOrPotP> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_PRODUCT_PRODUCTCAPACITYLIST);//产品/产能列表
        getRequest.params("pageSize", String.valueOf(reqst.getPageSize()));
        int pageNum = reqst.getPageNum() + 1;
        getRequest.params("pageNum", String.valueOf(pageNum));
        getRequest.params("orgId", String.valueOf(reqst.getOrgId()));
        getRequest.params("type", String.valueOf(reqst.getType()));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Notice list that needs no parameters.
     */
    @Override
    public void getUnLoginNoticeList(SimpleCallBack<NoticeResultB> simpleCallBack) {
        getHttp(HttpDefine.API_UNLOG_NOTICE_LIST)
                .execute(simpleCallBack);
    }

    /**
     * Warehouse list for orgId.
     */
    @Override
    public void getSaleWarehouseList(int orgId, SimpleCallBack<PurchaseShoppingCarP> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_WAREHOUSE_LIST);
        getRequest.params("orgId", String.valueOf(orgId));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Spec list for a first-level category. status is sent under the name productType.
     */
    @Override
    public void getProductSpecs(int firstCategoryId, int status, SimpleCallBack<ProductSpecsP> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_PRODUCT_GET_SPECS);
        getRequest.params("categoryId", String.valueOf(firstCategoryId))//参数
                .params("productType", String.valueOf(status));//查询的产品参数
        getRequest.execute(simpleCallBack);
    }

    /**
     * Posts with no parameters to the cart cleanup path. The request variable is named getRequest
     * but holds a POST.
     */
    @Override
    public void delNoUserMallCart(SimpleCallBack<String> simpleCallBack) {
        PostRequest getRequest = postHttp(HttpDefine.API_MALL_CART_DELNOUSE);
        getRequest.execute(simpleCallBack);
    }

    /**
     * Own purchase list filtered by selectState. Paging is pageNum plus one, or page 1, at 20 per
     * page.
     */
    @Override
    public void getMyPurchaseList(MyPurchaseListB purchaseListB, int selectState, SimpleCallBack<MyPurchaseListB> simpleCallBack) {
        int pageNum = 1;
        int pageSize = 20;
        if (!BaseUtils.isEmptyObj(purchaseListB)) {
            pageNum = purchaseListB.getPageNum() + 1;
        }
        GetRequest getRequest = getHttp(HttpDefine.API_MY_PURCHASE_LIST);
        getRequest.params("pageNum", String.valueOf( pageNum ));
        getRequest.params("pageSize", String.valueOf( pageSize ));
        getRequest.params("state", String.valueOf( selectState ));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Purchase search. Only non-zero ids and non-empty texts from the filter are sent, and a null
     * filter sends paging alone. Paging is pageNum plus one at 20 per page. Both getTypeId and
     * getType write the typeId key.
     */
    @Override
    public void getPurchaseSaleList(PurchaseSaleListB purchaseListB, PurchaseFilterB purchaseFilterB, SimpleCallBack<PurchaseSaleListB> simpleCallBack) {
        int pageNum = 1;
        int pageSize = 20;
        if (!BaseUtils.isEmptyObj(purchaseListB)) {
            pageNum = (int) (purchaseListB.getPageNum() + 1);
        }
        GetRequest getRequest = getHttp(HttpDefine.API_SUPPLY_SEARCH);
        getRequest.params("pageNum", String.valueOf( pageNum ));
        getRequest.params("pageSize", String.valueOf( pageSize ));
        if (!BaseUtils.isEmptyObj(purchaseFilterB)) {
            if (!BaseUtils.isEmptyStr(purchaseFilterB.getContent())) {
                getRequest.params("content", purchaseFilterB.getContent());
            }
            if (purchaseFilterB.getOrderBy() != 0) {
                getRequest.params("orderBy", String.valueOf( purchaseFilterB.getOrderBy() ));
            }
            if (purchaseFilterB.getTypeId() != 0) {
                getRequest.params("typeId", String.valueOf( purchaseFilterB.getTypeId()) );
            }
            if (purchaseFilterB.getCategoryId() != 0) {
                getRequest.params("categoryId", String.valueOf( purchaseFilterB.getCategoryId() ));
            }
            if (purchaseFilterB.getRegionId()!= 0) {
                getRequest.params("regionId", String.valueOf( purchaseFilterB.getRegionId() ));
            }
            if (purchaseFilterB.getProvinceId() != 0) {
                getRequest.params("provinceId", String.valueOf( purchaseFilterB.getProvinceId() ));
            }
            if (purchaseFilterB.getCityId() != 0) {
                getRequest.params("cityId", String.valueOf( purchaseFilterB.getCityId() ));
            }
            if (!BaseUtils.isEmptyStr(purchaseFilterB.getAlloyGrade())) {//牌号
                getRequest.params("alloyGrade", purchaseFilterB.getAlloyGrade());
            }
            if (purchaseFilterB.getType() != 0) {
                getRequest.params("typeId", String.valueOf( purchaseFilterB.getType() ));
            }
            if (!BaseUtils.isEmptyStr(purchaseFilterB.getBrand())) {
                getRequest.params("brand", purchaseFilterB.getBrand());
            }
        }
        getRequest.execute(simpleCallBack);
    }

    /**
     * Posts a purchase order. categoryId, amount, linkMan, tel and addressId are always sent.
     * specJson, expectedTime, stopTime and remarks are sent only when non-empty, and targets only
     * when it is a non-empty object.
     */
    @Override
    public void salePurchaseOrderPadd(PurchaseOrderAddReqP bean, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_SALE_PURCHASE_ORDER_ADD);
        postRequest.params("categoryId", String.valueOf(bean.getCategoryId()));
        if (!BaseUtils.isEmptyStr(String.valueOf(bean.getModelId()))) {
            postRequest.params("modelId", String.valueOf(bean.getModelId()));
        }
        if (!BaseUtils.isEmptyStr(bean.getSpecJson())) {
            postRequest.params("specJson", bean.getSpecJson());
        }
        postRequest.params("amount", bean.getAmount());
        if (!BaseUtils.isEmptyStr(bean.getExpectedTime())) {
            postRequest.params("expectedTime", bean.getExpectedTime());
        }
        if (!BaseUtils.isEmptyStr(bean.getStopTime())) {
            postRequest.params("stopTime", bean.getStopTime());
        }
        if (!BaseUtils.isEmptyStr(bean.getRemarks())) {
            postRequest.params("remarks", bean.getRemarks());
        }
        postRequest.params("linkMan", bean.getLinkMan());
        postRequest.params("tel", String.valueOf(bean.getTel()));
        postRequest.params("addressId", String.valueOf(bean.getAddressId()));
        if (!BaseUtils.isEmptyStr(String.valueOf(bean.getProductType()))) {
            postRequest.params("productType", String.valueOf(bean.getProductType()));
        }
        if (!BaseUtils.isEmptyObj(bean.getTargets())) {
            postRequest.params("targets", bean.getTargets());
        }
        if (!BaseUtils.isEmptyStr(String.valueOf(bean.getSparePartsId()))) {
            postRequest.params("sparePartsId", String.valueOf(bean.getSparePartsId()));
        }
        if (!BaseUtils.isEmptyStr(String.valueOf(bean.getProductId()))) {
            postRequest.params("productId", String.valueOf(bean.getProductId()));
        }
        postRequest.execute(simpleCallBack);
    }

    /**
     * Saves a product entry. An id of 0 is not sent, while any other id is. productType,
     * categoryId, modelId, sparePartsId, priceType, invoiceType and freightState are always sent
     * as text; every other text field only when non-empty.
     */
    @Override
    public void saleProductSave(StockIssuedP bean, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_PRODUCT_SAVE);
        if (bean.getId() != 0) {
            postRequest.params("id", String.valueOf(bean.getId()));
        }
        postRequest.params("productType", String.valueOf(bean.getProductType()));
        postRequest.params("categoryId", String.valueOf(bean.getCategoryId()));
        postRequest.params("modelId", String.valueOf(bean.getModelId()));
        if (!BaseUtils.isEmptyStr(bean.getSpecs())) {
            postRequest.params("specs", bean.getSpecs());
        }
        if (!BaseUtils.isEmptyStr(bean.getTargets())) {
            postRequest.params("targets", bean.getTargets());
        }
        if (!BaseUtils.isEmptyStr(bean.getStock())) {
            postRequest.params("stock", bean.getStock());
        }
        postRequest.params("sparePartsId", String.valueOf(bean.getSparePartsId()));
        if (!BaseUtils.isEmptyStr(bean.getPlaceOfStock())) {
            postRequest.params("placeOfStock", bean.getPlaceOfStock());
        }
        if (!BaseUtils.isEmptyStr(bean.getProductionTime())) {
            postRequest.params("productionTime", bean.getProductionTime());
        }
        if (!BaseUtils.isEmptyStr(bean.getManufacturer())) {
            postRequest.params("manufacturer", bean.getManufacturer());
        }
        if (!BaseUtils.isEmptyStr(bean.getBrand())) {
            postRequest.params("brand", bean.getBrand());
        }
        if (!BaseUtils.isEmptyStr(bean.getBanners())) {
            postRequest.params("banners", bean.getBanners());
        }
        postRequest.params("priceType", String.valueOf(bean.getPriceType()));
        if (!BaseUtils.isEmptyStr(bean.getPrice())) {
            postRequest.params("price", bean.getPrice());
        }
        if (!BaseUtils.isEmptyStr(bean.getBonusFee())) {
            postRequest.params("bonusFee", bean.getBonusFee());
        }
        if (!BaseUtils.isEmptyStr(bean.getPaymentType())) {
            postRequest.params("paymentType", bean.getPaymentType());
        }
        postRequest.params("invoiceType", String.valueOf(bean.getInvoiceType()) );
        if (!BaseUtils.isEmptyStr(bean.getTaxRate())) {
            postRequest.params("taxRate", bean.getTaxRate());
        }
        postRequest.params("freightState", String.valueOf(bean.getFreightState()));
        if (!BaseUtils.isEmptyStr(bean.getFreightExplain())) {
            postRequest.params("freightExplain", bean.getFreightExplain());//运费说明
        }
        if (!BaseUtils.isEmptyStr(bean.getLinkMan())) {
            postRequest.params("linkMan", bean.getLinkMan());
        }
        if (!BaseUtils.isEmptyStr(bean.getTel())) {
            postRequest.params("tel", bean.getTel());
        }
        if (!BaseUtils.isEmptyStr(bean.getRemarks())) {
            postRequest.params("remarks", bean.getRemarks());
        }
        postRequest.execute(simpleCallBack);
    }

    /**
     * Saves a capacity entry with the same id rule as saleProductSave. categoryId and modelId are
     * always sent; the remaining fields only when non-empty.
     */
    @Override
    public void saleCapacitySave(ReleaseCapacityP bean, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_CAPACITY_SAVE);
        if (bean.getId() != 0) {
            postRequest.params("id", String.valueOf(bean.getId()));
        }
        postRequest.params("categoryId", String.valueOf(bean.getCategoryId()));
        postRequest.params("modelId", String.valueOf(bean.getModelId()));
        if (!BaseUtils.isEmptyStr(bean.getMonthlyYield())) {
            postRequest.params("monthlyYield", bean.getMonthlyYield());
        }
        if (!BaseUtils.isEmptyStr(bean.getDeviceProduction())) {
            postRequest.params("deviceProduction", bean.getDeviceProduction());
        }
        if (!BaseUtils.isEmptyStr(bean.getStartingQuantity())) {
            postRequest.params("startingQuantity", bean.getStartingQuantity());
        }
        if (!BaseUtils.isEmptyStr(bean.getProductExplain())) {
            postRequest.params("productExplain", bean.getProductExplain());
        }
        if (!BaseUtils.isEmptyStr(bean.getBanners())) {
            postRequest.params("banners", bean.getBanners());
        }
        if (!BaseUtils.isEmptyStr(bean.getLinkMan())) {
            postRequest.params("linkMan", bean.getLinkMan());
        }
        if (!BaseUtils.isEmptyStr(bean.getTel())) {
            postRequest.params("tel", bean.getTel());
        }
        if (!BaseUtils.isEmptyStr(bean.getSendAddress())) {
            postRequest.params("sendAddress", bean.getSendAddress());
        }
        postRequest.execute(simpleCallBack);
    }

    /**
     * Own supply list with type sent as state. Paging is pageNum plus one, or page 1, at 20 per
     * page.
     */
    @Override
    public void getMySupplyList(MySupplyListB mySupplyListB, int type, SimpleCallBack<MySupplyListB> simpleCallBack) {
        int pageNum = 1;
        int pageSize = 20;
        if (!BaseUtils.isEmptyObj(mySupplyListB)) {
            pageNum = mySupplyListB.getPageNum() + 1;
        }
        GetRequest getRequest = getHttp(HttpDefine.API_MY_SUPPLY_LIST);
        getRequest.params("pageNum", String.valueOf( pageNum ));
        getRequest.params("pageSize", String.valueOf( pageSize ));
        getRequest.params("state", String.valueOf( type ));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Adds products to the warehouse list. productIds becomes Gson JSON, so [1, 2] is sent as
     * [1,2] with no spaces, unlike the Arrays.toString lists elsewhere.
     */
    @Override
    public void addSaleWareHouse(List<Integer> productIds, int type, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_SALE_WAREHOUSE_ADD);
        postRequest.params("productId", BaseUtils.getGsonString(productIds));
        postRequest.params("type", String.valueOf(type));
        postRequest.execute(simpleCallBack);
    }

    /**
     * Cooperation list. Paging is pageNum plus one, or page 1, at 20 per page.
     */
    @Override
    public void getCooperationList(CooperationListB cooperationListB, SimpleCallBack<CooperationListB> simpleCallBack) {
        int pageNum = 1;
        int pageSize = 20;
        if (!BaseUtils.isEmptyObj(cooperationListB)) {
            pageNum = cooperationListB.getPageNum() + 1;
        }
        GetRequest getRequest = getHttp(HttpDefine.API_COOPERATION_LIST);
        getRequest.params("pageNum", String.valueOf( pageNum ));
        getRequest.params("pageSize", String.valueOf( pageSize ));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Supply list, sent as a POST although the variable is named getRequest. Filters follow
     * getPurchaseSaleList but add the filters text and omit the region, grade and brand keys.
     * getTypeId and getType again share typeId.
     */
    @Override
    public void getSupplyList(SupplyListB supplyListB, PurchaseFilterB supplyFilter, SimpleCallBack<SupplyListB> simpleCallBack) {
        int pageNum = 1;
        int pageSize = 20;
        if (!BaseUtils.isEmptyObj(supplyListB)) {
            pageNum = (int) (supplyListB.getPageNum() + 1);
        }
        PostRequest getRequest = postHttp(HttpDefine.API_SALE_PURCAHSEANDSALE_SALElIST);//获取供应列表
        getRequest.params("pageNum", String.valueOf( pageNum ));
        getRequest.params("pageSize", String.valueOf( pageSize ));
        if (!BaseUtils.isEmptyObj(supplyFilter)) {
            if (!BaseUtils.isEmptyStr(supplyFilter.getContent())) {
                getRequest.params("content", supplyFilter.getContent());
            }
            if (!BaseUtils.isEmptyStr(supplyFilter.getFilters())) {
                getRequest.params("filters", supplyFilter.getFilters());
            }
            if (supplyFilter.getOrderBy() != 0) {
                getRequest.params("orderBy", String.valueOf( supplyFilter.getOrderBy() ));
            }
            if (supplyFilter.getTypeId() != 0) {
                getRequest.params("typeId", String.valueOf( supplyFilter.getTypeId()) );
            }
            if (supplyFilter.getCategoryId() != 0) {
                getRequest.params("categoryId", String.valueOf( supplyFilter.getCategoryId() ));
            }
            if (supplyFilter.getType() != 0) {
                getRequest.params("typeId", String.valueOf( supplyFilter.getType() ));
            }
        }
        getRequest.execute(simpleCallBack);
    }

    /**
     * Posts with no parameters to clear expired warehouse entries.
     */
    @Override
    public void saleWarehouseCleanLoseList(SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_SALE_WAREHOUSE_CLEANLOSELIST);//清除所有失效中的清单
        postRequest.execute(simpleCallBack);
    }

    /**
     * Removes warehouse products, sending the ids in the quote-stripped Gson form, for example
     * [4,9]. Only productId is put into the request.
     */
    @Override
    public void saleWarehouseDel(List<Integer> productId, Long orgId, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_SALE_WAREHOUSE_DEL);
        postRequest.params("productId", String.valueOf( BaseUtils.getGsonString(productId)).replaceAll("\"", ""));
        postRequest.execute(simpleCallBack);
    }

    /**
     * Delivery price for a SKU list given as ready-made JSON text, together with an area id.
     */
    @Override
    public void getDeliveryPrice(DeliveryPriceB deliveryPriceB, SimpleCallBack<DeliveryPriceB> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_GET_DELIVERYPRICE);
        postRequest.params("skuIdJson", deliveryPriceB.getSkuIdJson());//商品规格id
        postRequest.params("areaId", String.valueOf( deliveryPriceB.getAreaId() ));//地址id
        postRequest.execute(simpleCallBack);
    }

    /**
     * Logistics data for an order, sent as mainId.
     */
    @Override
    public void getWayBillNumber(String orderId, SimpleCallBack<OrderDeliveryP> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_MALL_GETWAYBILLNUMBER);//根据订单获取物流信息
        postRequest.params("mainId", String.valueOf( orderId ));
        postRequest.execute(simpleCallBack);
    }

    /**
     * Removes the private-message list for the other party's HX id.
     */
    @Override
    public void deletePrivateList(String otherHxId, SimpleCallBack<String> callback) {
        PostRequest postRequest = postHttp(HttpDefine.API_DELETE_PRICATE_MSG_LIST);//删除私信列表
        postRequest.params("otherHxId", otherHxId);
        postRequest.execute(callback);
    }

    /**
     * Takes a product off sale by id.
     */
    @Override
    public void productSoldOut(int id, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_SALE_PRODUCT_UNDER_CARRIAGE);
        postRequest.params("id", String.valueOf( id ));
        postRequest.execute(simpleCallBack);
    }

    /**
     * Takes a capacity entry off sale by id.
     */
    @Override
    public void capacitySoldOut(int id, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_SALE_CAPACITY_UNDER_CARRIAGE);
        postRequest.params("id", String.valueOf( id ));
        postRequest.execute(simpleCallBack);
    }

    /**
     * Version check. os is always sent as 1, together with the package name and the version text.
     */
    @Override
    public void versionCheck(String packageName, String version, final SimpleCallBack<VersionModel> callBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_VERSION_ACCESS_CHECK);
        postRequest.params("packageName", packageName);
        postRequest.params("version", version);
        postRequest.params("os", String.valueOf(1));
        postRequest.execute(callBack);
    }

    /**
     * Downloads the model's source into its save path, naming the file from the source with
     * FileUtils.getFileName. Progress can go to the inherited downloadDialog, a notification, or
     * both, as the model's flags say. On completion, type 1 may start an install, the listener is
     * told, and the path is written to the download database.
     */
    @Override
    public void download(NotificationModel model, final CustomDownloadListener listener) {
        // Nothing starts unless a live activity exists at this moment. That captured activity is
        // handed to the dialog and notification helpers.
        final BaseActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (BaseUtils.activityIsDestory(activity)) return;
        EasyHttp.getInstance();
        EasyHttp
                .downLoad(model.getDownloadSource())
                .savePath(model.getSaveFilePath())
                .saveName(FileUtils.getFileName(model.getDownloadSource()))
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onStart() {
                        // Re-checks the captured activity, because the download may start after it
                        // has closed.
                        if (BaseUtils.activityIsDestory(activity)) return;
                        if (model.isShowProgress()) {
                            initDialogShow(activity);
                        }
                        if (model.isNotify()) {
                            initNotifyOnDownload(activity, model);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Cancels the dialog only if progress was shown and the dialog exists. A
                        // toast appears only when MLog.debug is set, on whatever activity is
                        // current, and the listener then gets onFail.
                        if (model.isShowProgress() && !BaseUtils.isEmptyObj(downloadDialog)) {
                            downloadDialog.cancel();
                        }
                        if (MLog.debug) {
                            BaseActivity currentActivity = getCurrentActivity();
                            if (BaseUtils.activityIsDestory(currentActivity)) return;
                            currentActivity.showToast("下载失败");
                        }
                        if (!BaseUtils.isEmptyObj(listener)) {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void finallyDo() {

                    }

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        if (BaseUtils.activityIsDestory(activity)) return;
                        // Same percentage rule as updateProgress: 30 of 120 bytes gives 25.
                        int progress = (int) (bytesRead * 100 / contentLength);
                        if (model.isShowProgress()) {
                            downloadDialog.setProgress(progress);
                        }
                        // On the last update the notification gets the done variant; on the others
                        // it gets the downloading variant.
                        if (model.isNotify()) {
                            if (done) {
                                refreshNotifyOnDownloadDone(progress, activity);
                            } else {
                                refreshNotifyOnDownloading(progress, activity);
                            }
                        }
                    }

                    @Override
                    public void onComplete(String path) {
                        // Uses the activity current at completion, which may differ from the one
                        // captured at the start. If none is alive, the method returns before the
                        // listener is called or anything is recorded.
                        BaseActivity currentActivity = getCurrentActivity();
                        if (BaseUtils.activityIsDestory(currentActivity)) return;
                        if (model.isShowProgress()) {
                            downloadDialog.cancel();
                        }
                        // Type 1 is handled as an installable package. installApk runs only when
                        // the app controller reports the app is not in the background, and
                        // setClickOnLoadSuccess runs either way.
                        if (model.getType() == 1) {
                            if (!ControllerFactory.getAppController().isBackground()) {
                                ControllerFactory.getAppController().installApk(currentActivity, path);
                            }
                            setClickOnLoadSuccess(path, currentActivity);
                        }
                        if (!BaseUtils.isEmptyObj(listener)) {
                            listener.onSuccess(path);
                        }
                        // The database row is keyed by model.getDataBaseKey() and records
                        // model.getVersion() for type 1, or -1 for any other type.
                        if (model.getType() == 1) {
                            DataBaseUtils.getInstance().insertDownloadData(model.getDataBaseKey(), path, model.getVersion());
                        } else {
                            DataBaseUtils.getInstance().insertDownloadData(model.getDataBaseKey(), path, -1);
                        }
                        // finallyDo is sent after onSuccess and after the database write. The
                        // error path does not send it.
                        if (!BaseUtils.isEmptyObj(listener)) {
                            listener.finallyDo();
                        }
                    }
                });
    }

    /**
     * Spare parts list. No parameters are sent.
     */
    @Override
    public void getSparePartsList(SimpleCallBack<UnitListP> simpleCallBack) {
        getHttp(HttpDefine.API_SPAREPARTS_LIST)
                .execute(simpleCallBack);
    }

    /**
     * Purchase order list at 10 per page. The next page is pageNum plus one, or 1 when requst is
     * null.
     */
    @Override
    public void getPurchaseOrderList(PurchaseOrderListP requst, final SimpleCallBack<PurchaseOrderListP> simpleCallBack) {
        int pageNum = 1;
        int pageSize = 10;
        if (requst != null) {
            pageNum = (int) (requst.getPageNum() + 1);
        }
        GetRequest getRequest = getHttp(HttpDefine.API_GET_PURCHASE_ORDERS);//求购信息列表
        getRequest.params("pageNum", String.valueOf(pageNum));
        getRequest.params("pageSize", String.valueOf(pageSize));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Starts an inquiry from a supply product for a purchase order. The APartBeanP overload
     * further down posts contract data to another path.
     */
    @Override
    public void initiateInquiry(int supplyProductId, String purchaseId, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_PRODUCT_INITIATE_INQUIRY);
        postRequest.params("productId", String.valueOf(supplyProductId));
        postRequest.params("purchaseOrderId", purchaseId);
        postRequest.execute(simpleCallBack);
    }

    /**
     * Purchase orders in one state. pageIndex passes through unchanged, and the size is fixed at
     * 10.
     */
    @Override
    public void purchaseOrderList(int orderState, int pageIndex, SimpleCallBack<WaitQuotationListB> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_PURCHASE_ORDER_LIST);
        getRequest.params("state", String.valueOf(orderState));
        getRequest.params("pageNum", String.valueOf(pageIndex));
        getRequest.params("pageSize", "10");
        getRequest.execute(simpleCallBack);
    }

    /**
     * Quotation list with the caller's state, page and size passed through unchanged.
     */
    @Override
    public void saleQuotationList(int state, int pageIndex, int pageSize, final SimpleCallBack<SaleQuotationB> saleQuotationBSimpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_QUOTATION_LIST);
        getRequest.params("state",String.valueOf(state));
        getRequest.params("pageNum", String.valueOf(pageIndex));
        getRequest.params("pageSize", String.valueOf(pageSize));
        getRequest.execute(saleQuotationBSimpleCallBack);
    }

    /**
     * Alternatives for one purchase. Paging is pageNum plus one, or page 1, at 20 per page.
     */
    @Override
    public void getAlternativeList(AlternativeB requst, String purchaseId, SimpleCallBack<AlternativeB> simpleCallBack) {
        int pageNum = 1;
        int pageSize = 20;
        if (requst != null) {
            pageNum = requst.getPageNum() + 1;
        }
        GetRequest getRequest = getHttp(HttpDefine.API_ALTERNATIVELIST);
        getRequest.params("purchaseId", purchaseId);
        getRequest.params("pageNum", String.valueOf( pageNum ));
        getRequest.params("pageSize", String.valueOf( pageSize ));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Adds a quotation. A null bean returns at once without calling the callback. type is always
     * sent; id and every text field only when non-empty.
     */
    @Override
    public void addQuotation(AddQuotationB bean, SimpleCallBack<String> simpleCallBack) {
        if (bean == null) return;
        PostRequest postRequest = postHttp(HttpDefine.API_SALE_QUOTATION_ADD);
        if (!BaseUtils.isEmptyStr(bean.getId())) {
            postRequest.params("id",bean.getId() );
        }
        postRequest.params("type", String.valueOf( bean.getType() ));
        if (!BaseUtils.isEmptyStr(bean.getTargets())) {
            postRequest.params("targets", bean.getTargets());
        }
        if (!BaseUtils.isEmptyStr(bean.getSpec())) {
            postRequest.params("spec", bean.getSpec());
        }
        if (!BaseUtils.isEmptyStr(bean.getPrice())) {
            postRequest.params("price", bean.getPrice());
        }
        if (!BaseUtils.isEmptyStr(bean.getTaxRate())) {
            postRequest.params("taxRate", bean.getTaxRate());
        }
        if (!BaseUtils.isEmptyStr(bean.getSupplyNumber())) {
            postRequest.params("supplyNumber", bean.getSupplyNumber());
        }
        if (!BaseUtils.isEmptyStr(bean.getSupplyDay())) {
            postRequest.params("supplyDay", bean.getSupplyDay());
        }
        if (!BaseUtils.isEmptyStr(bean.getLinkMan())) {
            postRequest.params("linkMan", bean.getLinkMan());
        }
        if (!BaseUtils.isEmptyStr(bean.getTel())) {
            postRequest.params("tel", bean.getTel());
        }
        if (!BaseUtils.isEmptyStr(bean.getAreaId())) {
            postRequest.params("areaId", bean.getAreaId());
        }
        if (!BaseUtils.isEmptyStr(bean.getRemarks())) {
            postRequest.params("remarks", bean.getRemarks());
        }
        postRequest.execute(simpleCallBack);
    }

    /**
     * Supplier detail for a purchase, sent as purchaseId.
     */
    @Override
    public void supplyDetail(String id, SimpleCallBack<SupplyDetailB> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_PURCHASEORDER_SUPPLIERDETAIL);
        getRequest.params("purchaseId", id);
        getRequest.execute(simpleCallBack);
    }

    /**
     * Deletes a quotation. The argument named purchaseID is sent under the name quotationId.
     */
    @Override
    public void quotationDelete(int purchaseID, SimpleCallBack<String> stringSimpleCallBack) {
        PostRequest getRequest = postHttp(HttpDefine.API_SALE_QUOTATION_DELETE);
        getRequest.params("quotationId", String.valueOf( purchaseID) );
        getRequest.execute(stringSimpleCallBack);
    }

    /**
     * Quotation detail, sent as quotationId.
     */
    @Override
    public void getQuotationDetail(String id, SimpleCallBack<QuotationDetailP> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_QUOTATION_DETAIL);
        getRequest.params("quotationId", id);
        getRequest.execute(simpleCallBack);
    }

    /**
     * Marks a quotation as an alternative by its quotationId.
     */
    @Override
    public void addAlternative(String id, SimpleCallBack<String> simpleCallBack) {
        PostRequest postRequest = postHttp(HttpDefine.API_QUOTATION_ADD_ALTERNATIVE);
        postRequest.params("quotationId", id);
        postRequest.execute(simpleCallBack);
    }

    /**
     * Quotation details for a purchase, with data sent as purchaseId.
     */
    @Override
    public void saleQuotationDeails(String data, SimpleCallBack<SaleQuotationDetailsB> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.APU_SALEQUOTATIONDETAILS);
        getRequest.params("purchaseId", data);
        getRequest.execute(simpleCallBack);
    }

    /**
     * Another user's public data, looked up by userID.
     */
    @Override
    public void getOtherUserInfo(String userId, SimpleCallBack<UserSimpleB> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_UC_USER_GETOTHERUSERINFO);
        getRequest.params("userID", userId);
        getRequest.execute(simpleCallBack);
    }

    /**
     * Answers a join request: true is sent as state 1, false as state 2.
     */
    @Override
    public void applyCompanyResult(String userId, boolean type, final SimpleCallBack<String> simpleCallBack) {
        PostRequest getRequest = postHttp(HttpDefine.API_APPLY_COMPANY_RESULT);
        getRequest.params("userId", userId);
        getRequest.params("state", type ? "1" : "2");
        getRequest.execute(simpleCallBack);
    }

    /**
     * Pound list detail. Unlike most list methods here, the page number is taken from the bean as
     * it is, not advanced by one, and cast to int. With no bean, page 1 is sent, at 20 per page.
     */
    @Override
    public void getPurchasePoundListDetail(PurchasePoundB purchasePoundB, String purchaseOrderId, int type, SimpleCallBack<PurchasePoundB> simpleCallBack) {
        int pageNum = 1;
        int pageSize = 20;
        if (!BaseUtils.isEmptyObj(purchasePoundB)) {
            pageNum = (int) purchasePoundB.getPageNum();
        }
        GetRequest getRequest = getHttp(HttpDefine.API_PURCHASE_POUND_LIST);
        getRequest.params("id", purchaseOrderId);
        getRequest.params("type", String.valueOf( type ));
        getRequest.params("pageNum", String.valueOf( pageNum ));
        getRequest.params("pageSize", String.valueOf( pageSize ));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Attaches file ids to a purchase order. The array goes through Arrays.toString, so a and b
     * are sent as [a, b].
     */
    @Override
    public void uploadPurchasePound(String purchaseOrderId, String[] objects, SimpleCallBack<String> simpleCallBack) {
        PostRequest getRequest = postHttp(HttpDefine.API_PURCHASE_POUND_UPLOAD);
        getRequest.params("id", purchaseOrderId);
        getRequest.params("fileIds", Arrays.toString(objects));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Supply-side twin of getPurchasePoundListDetail, with the same take-as-is page rule.
     */
    @Override
    public void getSupplyPoundListDetail(SupplyPoundB supplyPoundB, String purchaseOrderId, int type, SimpleCallBack<SupplyPoundB> simpleCallBack) {
        int pageNum = 1;
        int pageSize = 20;
        if (!BaseUtils.isEmptyObj(supplyPoundB)) {
            pageNum = (int) supplyPoundB.getPageNum();
        }
        GetRequest getRequest = getHttp(HttpDefine.API_PSUPPLY_POUND_LIST);
        getRequest.params("id", purchaseOrderId);
        getRequest.params("type", String.valueOf( type ));
        getRequest.params("pageNum", String.valueOf( pageNum ));
        getRequest.params("pageSize", String.valueOf( pageSize ));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Supply-side twin of uploadPurchasePound, with the same bracketed list form.
     */
    @Override
    public void uploadSupplyPound(String purchaseOrderId, String[] objects, SimpleCallBack<String> simpleCallBack) {
        PostRequest getRequest = postHttp(HttpDefine.API_SUPPLY_POUND_UPLOAD);
        getRequest.params("id", purchaseOrderId);
        getRequest.params("fileIds", Arrays.toString(objects));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Join application state for userID.
     */
    @Override
    public void getApplyState(String userID, SimpleCallBack<ApplyStateB> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_UC_ORG_APPLYSTATE);
        getRequest.params("userId", userID);
        getRequest.execute(simpleCallBack);
    }

    /**
     * Search filters for one productType.
     */
    @Override
    public void getPurchaseFilters(int productType, SimpleCallBack<PurchaseResultB> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_PURCHASE_SEARCH_FILTER);
        getRequest.params("productType", String.valueOf( productType ));
        getRequest.execute(simpleCallBack);
    }

    /**
     * Closes a purchase order by purchaseId.
     */
    @Override
    public void purchaseOrderClose(String purchaseID, SimpleCallBack<String> stringSimpleCallBack) {
        PostRequest getRequest = postHttp(HttpDefine.API_SALE_PURCHASE_ORDER_CLOSE);
        getRequest.params("purchaseId", purchaseID);
        getRequest.execute(stringSimpleCallBack);
    }

    /**
     * Voids a purchase order, sending content as invalidDescription.
     */
    @Override
    public void purchaseOrderToVoid(String purchaseID, String content, SimpleCallBack<String> stringSimpleCallBack) {
        PostRequest getRequest = postHttp(HttpDefine.API_SALE_PURCHASE_ORDER_TO_VOID);
        getRequest.params("purchaseId", purchaseID);
        getRequest.params("invalidDescription", content);
        getRequest.execute(stringSimpleCallBack);
    }

    /**
     * Purchase document detail, sent as purchaseId.
     */
    @Override
    public void documentDetailPage(String purchaseID, SimpleCallBack<PorcurementDetailsB> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_DOCUMENT_DETAILPAGE);
        getRequest.params("purchaseId", purchaseID);
        getRequest.execute(simpleCallBack);
    }

    /**
     * Detail lookup by id that reuses the PorcurementDetailsB result type of documentDetailPage.
     */
    public void helpSellDetailPage(String purchaseID, SimpleCallBack<PorcurementDetailsB> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_HELL_SELL_DETAIL);
        getRequest.params("id", purchaseID);
        getRequest.execute(simpleCallBack);
    }

    /**
     * Search tips, with msg sent under the name content.
     */
    public void searchTips(String msg, final SimpleCallBack<SearchTipsBean> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.SEARCH_TIPS);
        getRequest.params("content", msg);
        getRequest.execute(simpleCallBack);

    }

    /**
     * Posts contract party data. A value of -1 in contractId, quotationId, id, enterpriseIDType or
     * personalIDType means it is left out, and signId and email are left out when empty.
     * quotationId goes under the name quotedPriceId. The enterprise, bank, tel, signState and
     * personalID fields are always sent.
     */
    @Override
    public void initiateInquiry(APartBeanP bean, SimpleCallBack<String> simpleCallback) {
        PostRequest postRequest = postHttp(HttpDefine.API_SIGNING_IITIATECONTRACT);
        if (bean.getContractId() != -1) {
            postRequest.params("contractId", String.valueOf(bean.getContractId()));
        }
        if (bean.getQuotationId() != -1) {
            postRequest.params("quotedPriceId", String.valueOf(bean.getQuotationId()));
        }
        if (!BaseUtils.isEmptyStr(bean.getSignId())) {
            postRequest.params("signId", String.valueOf(bean.getSignId()));
        }
        postRequest.params("enterpriseName", bean.getEnterpriseName());
        postRequest.params("enterpriseID", bean.getEnterpriseID());
        postRequest.params("corporateRepresentative", bean.getCorporateRepresentative());
        postRequest.params("accountName", bean.getAccountName());
        postRequest.params("bankAccount", bean.getBankAccount());
        postRequest.params("openingBank", bean.getOpeningBank());
        postRequest.params("tel", bean.getTel());
        if (!BaseUtils.isEmptyStr(bean.getEmail())) {
            postRequest.params("email", bean.getEmail());
        }
        postRequest.params("signState", String.valueOf(bean.getSignState()));
        if (bean.getId() != -1) {
            postRequest.params("id", String.valueOf(bean.getId()));
        }
        if (bean.getEnterpriseIDType() != -1) {
            postRequest.params("enterpriseIDType", String.valueOf(bean.getEnterpriseIDType()));
        }
        postRequest.params("personalID", bean.getPersonalID());
        if (bean.getPersonalIDType() != -1) {
            postRequest.params("personalIDType", String.valueOf(bean.getPersonalIDType()));
        }
        postRequest.execute(simpleCallback);
    }

    /**
     * Contract upload without compression. The file at path is sent as the file part with decode
     * set to 1, and progress reaches updateProgress only when the callback asks for it.
     */
    @Override
    public void uploadContract(final BaseActivity activity, String path, final ProgressDialogCallBack<ContractUploadB> reqstCallback) {
        File file = new File(path);
        PostRequest postRequest = postHttp(HttpDefine.API_UPLOAD_CONTRACT);
        postRequest.params("decode", String.valueOf(1));
        postRequest.params("file", file, new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                if (reqstCallback.isShowProgress()) {
                    updateProgress(bytesRead, contentLength, done, activity);
                }
            }
        });
        postRequest.execute(reqstCallback);
    }

    /**
     * Refuses a signing. Both long ids go as decimal text, beside the contract id, reason and role
     * type.
     */
    @Override
    public void refuseSigning(String contractId, String refuseReason, String roleType, long mySuppleId, long myPurchaseId, SimpleCallBack<String> simpleCallBack ) {
        PostRequest postRequest = postHttp(HttpDefine.API_SALE_SIGNING_REFUSESIGNING);
        postRequest.params("id", contractId );
        postRequest.params("refuseReason", refuseReason );
        postRequest.params("roleType", roleType );
        postRequest.params("mySuppleId", String.valueOf(mySuppleId));
        postRequest.params("myPurchaseId", String.valueOf( myPurchaseId ) );
        postRequest.execute(simpleCallBack);
    }

    /**
     * Contract info looked up by signId. The single-id overload further down sends the same
     * request.
     */
    @Override
    public void getContractInfo(String id, String type, SimpleCallBack<ContractInfoData> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_SIGNING_GETCONTRACTINFO);
        getRequest.params("signId", id);
        getRequest.execute(simpleCallBack);
    }

    /**
     * Contract lookup by signingId and type.
     */
    @Override
    public void selectContractById(String id, String type, SimpleCallBack<SigningB> simpleCallBack) {
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_SIGNING_SELECTCONTRACTBYID);
        getRequest.params("signingId", id);
        getRequest.params("type", type);
        getRequest.execute(simpleCallBack);
    }

    /**
     * Service phone number. No parameters are sent.
     */
    @Override
    public void getServiceTel(SimpleCallBack<ServiceTelResponse> simpleCallBack) {
        getHttp(HttpDefine.SERVICE_TEL)
                .execute(simpleCallBack);
    }

    /**
     * Return reasons for one reasonType.
     */
    @Override
    public void getReturnReason(String type, SimpleCallBack<ReturnReasonResponse> simpleCallBack) {
        GetRequest getRequest = getHttp("/mall/return/reasonList");
        getRequest.params("reasonType", type);
        getRequest.execute(simpleCallBack);
    }

    /**
     * After-sale application, sent as the whole request in JSON under orderJson. afterSaleUpdate
     * uses the same form on the update path.
     */
    @Override
    public void afterSaleApply(AfterSaleRequest request, SimpleCallBack<AfterSaleEditResponse> simpleCallBack) {
        PostRequest postRequest = postHttp("/mall/return/apply");
        postRequest.params("orderJson", BaseUtils.getGsonString( request ));
        postRequest.execute(simpleCallBack);
    }

    @Override
    public void afterSaleUpdate(AfterSaleRequest request, SimpleCallBack<AfterSaleEditResponse> simpleCallBack) {
        PostRequest postRequest = postHttp("/mall/return/update");
        postRequest.params("orderJson", BaseUtils.getGsonString( request ));
        postRequest.execute(simpleCallBack);
    }

    /**
     * Refund detail by returnId.
     */
    @Override
    public void getRefundDetail(String returnId, SimpleCallBack<RefundDetail> simpleCallback) {
        GetRequest getRequest = getHttp("/mall/return/detail");
        getRequest.params("returnId", returnId);
        getRequest.execute(simpleCallback);
    }

    /**
     * Adds shipping data to a return: the company name and waybill number.
     */
    @Override
    public void addTransport(String returnId, String company, String waybillNumber, SimpleCallBack<String> simpleCallback) {
        PostRequest postRequest = postHttp("/mall/return/addTransport");
        postRequest.params("returnId", returnId);
        postRequest.params("transportCompany", company );
        postRequest.params("waybillNumber", waybillNumber);
        postRequest.execute(simpleCallback);
    }

    /**
     * Cancels a return by returnId.
     */
    @Override
    public void cancelRefund(String returnId, SimpleCallBack<String> simpleCallback) {
        PostRequest postRequest = postHttp("/mall/return/cancel");
        postRequest.params("returnId", returnId);
        postRequest.execute(simpleCallback);
    }

    /**
     * Sends feedback text with a contact phone.
     */
    @Override
    public void feedback(String tel, String content, SimpleCallBack<String> callBack) {
        PostRequest postRequest = postHttp("/app/mall/feedback");
        postRequest.params("tel", tel);
        postRequest.params("content", content);
        postRequest.execute(callBack);
    }

    /**
     * Account cancellation state. No parameters are sent.
     */
    @Override
    public void checkLogout(SimpleCallBack<LogoutState> callBack) {
        getHttp("/uc/user/logout/state").execute(callBack);
    }

    /**
     * Posts a cancellation application with no parameters.
     */
    @Override
    public void logout(SimpleCallBack<String> callBack) {
        postHttp("/uc/user/logout/apply").execute(callBack);
    }

    /**
     * Shop detail by numeric shopId.
     */
    @Override
    public void shopDetail(int shopId, SimpleCallBack<ShopDetail> callBack) {
        getHttp("/app/mall/shop/detail")
                .params("shopId", String.valueOf(shopId))
                .execute(callBack);
    }

    /**
     * Hot-selling goods of one shop.
     */
    @Override
    public void shopHotSale(int shopId, SimpleCallBack<GoodsListData> callBack) {
        getHttp("/app/mall/shop/hotSale")
                .params("shopId", String.valueOf(shopId))
                .execute(callBack);
    }

    /**
     * Shop home page goods for one type.
     */
    @Override
    public void shopHomePage(int shopId, int type, SimpleCallBack<GoodsListData> callBack) {
        getHttp("/app/mall/shop/homePage")
                .params("shopId", String.valueOf(shopId))
                .params("type", String.valueOf(type))
                .execute(callBack);
    }

    /**
     * One page of a shop's goods. categoryId is added only when non-zero. The keyword goes through
     * String.valueOf, so a null name is sent as the text null.
     */
    @Override
    public void shopAllGoods(int shopId, int type, int pager, int pageSize, int categoryId, String name, SimpleCallBack<GoodsListData> callBack) {
        GetRequest params = getHttp("/app/mall/shop/allGoods")
                .params("shopId", String.valueOf(shopId))
                .params("type", String.valueOf(type))
                .params("pageNum", String.valueOf(pager))
                .params("pageSize", String.valueOf(pageSize));
        if (categoryId != 0) {
            params.params("categoryId", String.valueOf(categoryId));
        }
        params.params("keyword", String.valueOf(name))
                .execute(callBack);
    }

    /**
     * Brand selection list. No parameters are sent.
     */
    @Override
    public void shopHomePageBrandSelection(SimpleCallBack<BrandResponse> callBack) {
        getHttp("/app/mall/brand/brandSelection")
                .execute(callBack);
    }

    @Override
    public void shopHomePagePopularCategories(SimpleCallBack<PopularCategoriesResponse> callBack) {
        getHttp("/app/mall/category/popularCategories")
                .execute(callBack);
    }

    /**
     * Popular shops on page pager, 20 per page.
     */
    @Override
    public void shopHomePageMallShop(int pager, SimpleCallBack<TodayPopularShopResponse> callBack) {
        getHttp("/app/mall/shop")
                .params("pageNum", String.valueOf(pager))
                .params("pageSize", String.valueOf(20))
                .execute(callBack);
    }

    @Override
    public void shopPlatformRec(SimpleCallBack<List<PlatformRecBean>> callBack) {
        getHttp("/app/mall/access/platformRec")
                .execute(callBack);
    }

    @Override
    public void brandHall(SimpleCallBack<BrandHallResponse> callBack) {
        getHttp("/app/mall/brand/brandHall")
                .execute(callBack);
    }

    /**
     * Equipment list. String.valueOf turns a null categoryId or name into the text null, so both
     * keys are always present. 20 per page.
     */
    @Override
    public void deviceMakeList(String categoryId, String name, int pager, SimpleCallBack<DeviceMakeResponse> callBack) {
        getHttp("/app/mall/equipment")
                .params("categoryId", String.valueOf(categoryId))
                .params("name", String.valueOf(name))
                .params("pageNum", String.valueOf( pager ))
                .params("pageSize", String.valueOf(20))
                .execute(callBack);
    }

    /**
     * Equipment detail. deviceId is part of the path rather than a parameter.
     */
    @Override
    public void deviceMakeDetail(int deviceId, SimpleCallBack<DeviceDetailResponse> callBack) {
        getHttp("/app/mall/equipment/" + deviceId)
                .execute(callBack);
    }

    /**
     * Goods categories of one shop.
     */
    @Override
    public void goodsCategory(int shopId, SimpleCallBack<GoodsCategoryData> callBack) {
        getHttp("/app/mall/shop/categoryList")
                .params("shopId", String.valueOf(shopId))
                .execute(callBack);
    }

    @Override
    public void deviceClassify(SimpleCallBack<DeviceClassifyResponse> callBack) {
        getHttp("/app/mall/equipment/categoryList")
                .execute(callBack);
    }

    /**
     * Popular goods for categoryId, returned as a list of PopularHotBean.
     */
    @Override
    public void popularHot(String categoryId, SimpleCallBack<ArrayList<PopularHotBean>> callBack) {
        getHttp("/app/mall/goods/popularHot")
                .params("categoryId", categoryId)
                .execute(callBack);
    }

    /**
     * Invoice titles on page pageNum, 20 per page.
     */
    @Override
    public void invoiceTitleList(int pageNum, SimpleCallBack<InvoiceTitleBeanResponse> callBack) {
        getHttp("/app/mall/invoice/invoiceTitle")
                .params("pageNum", String.valueOf( pageNum ))
                .params("pageSize", String.valueOf( 20 ))
                .execute(callBack);
    }

    /**
     * Deletes invoice titles. The ids go in List.toString form, so ids 7 and 8 are sent as [7, 8].
     */
    @Override
    public void deleteInvoiceTitle(List<String> Ids, SimpleCallBack<String> callBack) {
        PostRequest postRequest = postHttp("/app/mall/invoice/invoiceTitle/delete");
        postRequest.params("ids", Ids.toString());
        postRequest.execute(callBack);
    }

    /**
     * Adds an invoice title. title, type and isDefault are always sent, isDefault as true or
     * false; the taxpayer, address, tel, bank and card fields only when non-empty.
     */
    @Override
    public void addInvoiceTitle(InvoiceTitleBean request, SimpleCallBack<String> callBack) {
        PostRequest postRequest = postHttp("/app/mall/invoice/invoiceTitle/add");
        postRequest.params("title", request.getTitle());
        if (!BaseUtils.isEmptyStr(request.getTaxpayerCode())) {
            postRequest.params("taxpayerCode", request.getTaxpayerCode());//纳税人识别号
        }
        if (!BaseUtils.isEmptyStr(request.getAddress())) {
            postRequest.params("address", request.getAddress());
        }
        if (!BaseUtils.isEmptyStr(request.getTel())) {
            postRequest.params("tel", request.getTel());
        }
        if (!BaseUtils.isEmptyStr(request.getBank())) {
            postRequest.params("bank", request.getBank());//开户银行
        }
        if (!BaseUtils.isEmptyStr(request.getCardNumber())) {
            postRequest.params("cardNumber", request.getCardNumber());//银行账号
        }
        postRequest.params("type", String.valueOf(request.getType()) );
        postRequest.params("isDefault", request.isDefault() + "");
        postRequest.execute(callBack);
    }

    /**
     * Same as addInvoiceTitle, plus the id of the title being changed.
     */
    @Override
    public void updateInvoiceTitle(InvoiceTitleBean request, SimpleCallBack<String> callBack) {
        PostRequest postRequest = postHttp("/app/mall/invoice/invoiceTitle/update");
        postRequest.params("id", request.getId());
        postRequest.params("title", request.getTitle());
        if (!BaseUtils.isEmptyStr(request.getTaxpayerCode())) {
            postRequest.params("taxpayerCode", request.getTaxpayerCode());
        }
        if (!BaseUtils.isEmptyStr(request.getAddress())) {
            postRequest.params("address", request.getAddress());
        }
        if (!BaseUtils.isEmptyStr(request.getTel())) {
            postRequest.params("tel", request.getTel());
        }
        if (!BaseUtils.isEmptyStr(request.getBank())) {
            postRequest.params("bank", request.getBank());
        }
        if (!BaseUtils.isEmptyStr(request.getCardNumber())) {
            postRequest.params("cardNumber", request.getCardNumber());
        }
        postRequest.params("type", String.valueOf(request.getType()));
        postRequest.params("isDefault", request.isDefault() + "");
        postRequest.execute(callBack);
    }

    /**
     * Invoice detail by id.
     */
    @Override
    public void getInvoiceDetail(String id, SimpleCallBack<InvoiceDetail> callBack) {
        getHttp("/app/mall/invoice/details")
                .params("id", id)
                .execute(callBack);
    }

    /**
     * Notices of one type. The page size here is 100 instead of the usual 20.
     */
    @Override
    public void getNotice(int pager, int noticeType, SimpleCallBack<List<NoticeBean>> callBack) {
        getHttp("/app/msg/notice")
                .params("pageNum", String.valueOf(pager))
                .params("pageSize", String.valueOf(100))
                .params("type", String.valueOf(noticeType))
                .execute(callBack);
    }

    /**
     * Registration permission state. No parameters are sent.
     */
    @Override
    public void checkRegisterPermission(SimpleCallBack<CheckRegisterPermissionReponse> callBack) {
        getHttp("/uc/auth/access/signState").execute(callBack);
    }

    @Override
    public void goodsCategoryAllList(SimpleCallBack<GoodsCategoryReps> callBack) {
        getHttp("mall/admin/category/listAll").execute(callBack);
    }

    /**
     * Own quoted prices for one enquiryState, 20 per page.
     */
    @Override
    public void getQuotePriceList(int enquiryState, int page, SimpleCallBack<QuotePriceListBean> callBack) {
        getHttp("/app/sale/own/quotePrice/list")
                .params("pageNum", String.valueOf( page ))
                .params("pageSize", String.valueOf( 20 ))
                .params("enquiryState", String.valueOf( enquiryState ))
                .execute(callBack);
    }

    /**
     * Detail of one quoted price.
     */
    @Override
    public void getQuotePriceDetails(String id, SimpleCallBack<QuotePriceInfoBean> callBack) {
        getHttp("/app/sale/own/quotePrice/details")
                .params("id", id)
                .execute(callBack);
    }

    /**
     * Publishes an enquiry. Required fields are sent as given, and optional text fields only when
     * non-empty. Flags and numbers become text by string concatenation. enquiryFileList falls back
     * to [] when empty, so the key always holds a list.
     */
    @Override
    public void publishEnquiry(PublishEnquiryRequest request, SimpleCallBack<Object> callBack) {
        PostRequest postRequest = postHttp("/app/sale/enquiry/orderPublic");
        postRequest.params("title", request.getTitle());
        postRequest.params("productList", request.getProductList());
        postRequest.params("deadline", request.getDeadline());
        if (!BaseUtils.isEmptyStr(request.getExpected())) {
            postRequest.params("expected", request.getExpected());
        }
        postRequest.params("deliveryPlaceID", request.getDeliveryPlaceID());
        if (!BaseUtils.isEmptyStr(request.getAddress())) {
            postRequest.params("address", request.getAddress());
        }
        if (!BaseUtils.isEmptyStr(request.getSupplement())) {
            postRequest.params("supplement", request.getSupplement());
        }
        postRequest.params("includeTax", request.getIncludeTax() + "");
        postRequest.params("invoiceType", request.getInvoiceType() + "");
        if (!BaseUtils.isEmptyStr(request.getInvoiceTax())) {
            postRequest.params("invoiceTax", request.getInvoiceTax());
        }
        if (!BaseUtils.isEmptyStr(request.getSupplierPlaceID())) {
            postRequest.params("supplierPlaceID", request.getSupplierPlaceID());
        }
        if (!BaseUtils.isEmptyStr(request.getSupplierCapital())) {
            postRequest.params("supplierCapital", request.getSupplierCapital());
        }
        if (!BaseUtils.isEmptyStr(request.getSupplierCertificate())) {
            postRequest.params("supplierCertificate", request.getSupplierCertificate());
        }
        postRequest.params("inquirerName", request.getInquirerName());
        if (!BaseUtils.isEmptyStr(request.getInquirerContactMan())) {
            postRequest.params("inquirerContactMan", request.getInquirerContactMan());
        }
        if (!BaseUtils.isEmptyStr(request.getInquirerPhone())) {
            postRequest.params("inquirerPhone", request.getInquirerPhone());
        }
        if (!BaseUtils.isEmptyStr(request.getInquirerTel())) {
            postRequest.params("inquirerTel", request.getInquirerTel());
        }
        if (!BaseUtils.isEmptyStr(request.getInquirerEmail())) {
            postRequest.params("inquirerEmail", request.getInquirerEmail());
        }
        if (!BaseUtils.isEmptyStr(request.getPayType())) {
            postRequest.params("payType", request.getPayType());
        }
        postRequest.params("inquirerPublicInfo", request.getInquirerPublicInfo() + "");
        postRequest.params("enquiryFileList", BaseUtils.isEmptyStr(request.getEnquiryFileList()) ? "[]" : request.getEnquiryFileList() );
        postRequest.execute(callBack);
    }

    /**
     * Own enquiries for one enquiryState, 20 per page.
     */
    @Override
    public void getInquiryOrderList(int enquiryState, int page,  SimpleCallBack<InquiryOrderListBean> callBack) {
        getHttp("/app/sale/enquiry/own/list")
                .params("pageNum", String.valueOf( page ))
                .params("pageSize", String.valueOf( 20 ))
                .params("enquiryState", String.valueOf( enquiryState ))
                .execute(callBack);
    }

    /**
     * Closes an enquiry. enquiryClose posts to the same path, differing only in its Object result
     * type.
     */
    @Override
    public void closeInquiryOrder(String id, SimpleCallBack<String> callBack) {
        PostRequest postRequest = postHttp("/app/sale/enquiry/close");
        postRequest.params("id", id);
        postRequest.execute(callBack);
    }

    /**
     * Public enquiry search, sent as a POST. The sort flags and page number become text by
     * concatenation, 20 per page.
     */
    @Override
    public void getEnquiryList(String deliveryPlaceID, int deadlineOrder, int publicTimeOrder, int pageNum, String searchWay, SimpleCallBack<EnquiryListResp> callBack) {
        PostRequest postRequest = postHttp("/app/sale/enquiry/list");
        postRequest.params("deliveryPlaceID", deliveryPlaceID);
        postRequest.params("deadlineOrder", deadlineOrder + "");
        postRequest.params("publicTimeOrder", publicTimeOrder + "");
        postRequest.params("searchWay", searchWay );
        postRequest.params("pageNum", pageNum + "");
        postRequest.params("pageSize", 20 + "");
        postRequest.execute(callBack);
    }

    /**
     * Quoted-price data for one enquiry id.
     */
    @Override
    public void getInquiryQuotedPriceData(String id, SimpleCallBack<InquiryQuotedPriceData> callBack) {
        getHttp("/app/sale/enquiry/quoted")
                .params("id", id)
                .execute(callBack);
    }

    /**
     * Supplier view of an enquiry, with the id placed in the path after publicView.
     */
    @Override
    public void enquirySupplierDetails(String id, SimpleCallBack<EnquiryDetailsReps> callBack) {
        getHttp("/app/sale/enquiry/publicView/" + id)
                .execute(callBack);
    }

    /**
     * Signing list filtered by type and state, 20 per page.
     */
    @Override
    public void getSignList(int type, int status, int pageNum, SimpleCallBack<SignListBean> callBack) {
        getHttp("/app/sale/sign/signList")
                .params("type", String.valueOf( type ))
                .params("state", String.valueOf(status))
                .params("pageNum", String.valueOf( pageNum ))
                .params("pageSize", String.valueOf( 20 ))
                .execute(callBack);
    }

    /**
     * Purchaser view of an enquiry, with the id appended directly to the enquiry path.
     */
    @Override
    public void enquiryPurchaseDetails(String id, SimpleCallBack<EnquiryDetailsReps> callBack) {
        getHttp("/app/sale/enquiry/" + id)
                .execute(callBack);
    }

    @Override
    public void enquiryClose(String id, SimpleCallBack<Object> callBack) {
        PostRequest postRequest = postHttp("/app/sale/enquiry/close");
        postRequest.params("id", id);
        postRequest.execute(callBack);
    }

    /**
     * Dispatch list for one signing, sent as signId, 20 per page.
     */
    @Override
    public void getDispatchList(String id, int pageNumber, SimpleCallBack<DispatchListBean> callBack) {
        getHttp("/app/sale/sign/getInvoice")
                .params("signId", String.valueOf( id ))
                .params("pageNum", String.valueOf(pageNumber))
                .params("pageSize", String.valueOf( 20 ))
                .execute(callBack);
    }

    /**
     * Replaces the file of one dispatch entry, sending id and fileId as text.
     */
    @Override
    public void getEditDispatchList(String id, String fileId, SimpleCallBack<String> callBack) {
        PostRequest postRequest = postHttp("/app/sale/sign/againUpload");
        postRequest.params("id", String.valueOf(id));
        postRequest.params("fileId", String.valueOf(fileId));
        postRequest.execute(callBack);
    }

    /**
     * Deletes a dispatch entry with an HTTP DELETE request, the only DELETE among these methods.
     */
    @Override
    public void deleteDispatchList(String id, SimpleCallBack<String> callBack) {
        DeleteRequest postRequest = deleteHttp("/app/sale/sign/deleteInvoice");
        postRequest.params("id", String.valueOf(id));
        postRequest.execute(callBack);
    }

    /**
     * Uploads dispatch entries. The ids text is wrapped in brackets, so 4,7 is sent as [4,7].
     */
    @Override
    public void uploadDispatchList(String signId, String ids, SimpleCallBack<String> callBack) {
        PostRequest postRequest = postHttp("/app/sale/sign/uploadInvoice");
        postRequest.params("ids", "[" + ids + "]");
        postRequest.params("signId", signId);
        postRequest.execute(callBack);
    }

    /**
     * Quote view of an enquiry, with the id placed in the path after quoteView.
     */
    @Override
    public void enquiryQuoteDetails(String id, SimpleCallBack<EnquiryDetailsReps> callBack) {
        getHttp("/app/sale/enquiry/quoteView/" + id)
                .execute(callBack);
    }

    /**
     * Marks a dispatch entry as received by id.
     */
    @Override
    public void receiveDispatchList(String id, SimpleCallBack<String> callBack) {
        PostRequest postRequest = postHttp("/app/sale/sign/receiveInvoice");
        postRequest.params("id", id);
        postRequest.execute(callBack);
    }

    /**
     * Submits a quote. Every field is sent without empty checks, and the two include flags are
     * turned into text by concatenation.
     */
    @Override
    public void publishQuote(PublishQuoteRequest request, SimpleCallBack<Object> callBack) {
        PostRequest postRequest = postHttp("/app/sale/enquiry/quote");
        postRequest.params("enquiryID", request.getEnquiryID());
        postRequest.params("enquiryProductQuote", request.getEnquiryProductQuote());
        postRequest.params("quoteTaxInclude", request.getQuoteTaxInclude() + "");
        postRequest.params("quoteTaxRate", request.getQuoteTaxRate());
        postRequest.params("quoteShippingInclude", request.getQuoteShippingInclude() + "");
        postRequest.params("supplement", request.getSupplement());
        postRequest.params("supplierName", request.getSupplierName());
        postRequest.params("supplierContactMan", request.getSupplierContactMan() );
        postRequest.params("supplierPhone", request.getSupplierPhone());
        postRequest.params("supplierEmail", request.getSupplierEmail());
        postRequest.params("quoteFileList", request.getQuoteFileList());
        postRequest.params("supplierTel", request.getSupplierTel());
        postRequest.execute(callBack);
    }

    /**
     * Further recommended goods on page page, 20 per page.
     */
    @Override
    public void moreRecommend(int page, SimpleCallBack<GoodsListData> callBack) {
        getHttp("/app/mall/goods/moreRecommend")
                .params("pageNum", String.valueOf(page))
                .params("pageSize", String.valueOf( 20 ))
                .execute(callBack);
    }

    /**
     * Refuses a signing by signId with a reason.
     */
    @Override
    public void refuseSign(String id, String refuseReason, SimpleCallBack<String> callBack) {
        PostRequest postRequest= postHttp(HttpDefine.SIGN_REFUSESIGN);
        postRequest.params("signId", id );
        postRequest.params("refuseReason", refuseReason );
        postRequest.execute(callBack);
    }

    /**
     * Sends the same signId request as the two-argument overload above.
     */
    @Override
    public void getContractInfo(String id, SimpleCallBack<ContractInfoData> signatureCallback) {
        GetRequest getRequest = getHttp(HttpDefine.API_SALE_SIGNING_GETCONTRACTINFO);
        getRequest.params("signId", id);
        getRequest.execute(signatureCallback);
    }

    /**
     * Permission check. idType is left out when it is -1, and id when TextUtils.isEmpty finds it
     * null or empty. supplyType is always sent as type.
     */
    @Override
    public void checkPermission(int supplyType, int idType, String id, SimpleCallBack<PermissionResponse> callBack) {
        GetRequest getRequest = getHttp(HttpDefine.CHECK_PERMISSION);
        if (idType != -1) {
            getRequest.params("idType", String.valueOf(idType));
        }
        if (!TextUtils.isEmpty( id )) {
            getRequest.params("id", id);
        }
        getRequest.params("type", String.valueOf( supplyType ));
        getRequest.execute(callBack);
    }
}
