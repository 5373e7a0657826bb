/*
 * A singleton that routes app-wide navigation and session requests to concrete screens. Most
 * methods build a CommonForm, or one of the more specific forms, copy their arguments into it and
 * pass it with a target Activity class to goTo or goToForResult. A few methods build Intents on
 * the current or a passed-in activity instead. Logout runs in a fixed order: IM logout, controller
 * logout, an EventBus broadcast, clearing user data, then the login page. goToPublishPurchase adds
 * an asynchronous authorisation check before the user reaches the purchase form.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.zhouyou.http.IHttpController;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.chain.LoginActivity;
import com.obnolia.chain.MainActivity;
import com.obnolia.chain.StartActivity;
import com.obnolia.common.FileDetailsActivity;
import com.obnolia.common.ImageDetailActivity;
import com.obnolia.common.RouseAppActivity;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.base.controller.IAppController;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.base.model.Form;
import com.obnolia.common.base.model.NotificationModel;
import com.obnolia.common.base.model.TwoLevelForm;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.NotificationUtils;
import com.obnolia.message.activity.SingleChatActivity;
import com.obnolia.message.utils.IMUtils;
import com.calrifen.mine.AboutActivity;
import com.calrifen.mine.LogoutActivity;
import com.calrifen.mine.LogoutResultActivity;
import com.calrifen.mine.SuggestActivity;
import com.calrifen.mine.activity.AddAddressActivity;
import com.calrifen.mine.activity.AuthenticationActivity;
import com.calrifen.mine.activity.ChangePswActivity;
import com.calrifen.mine.activity.CompanyInfoActivity;
import com.calrifen.mine.activity.CreateCompanyInfoActivity;
import com.calrifen.mine.activity.EditInvoiceTitleActivity;
import com.calrifen.mine.activity.GoodDeliveryActivity;
import com.calrifen.mine.activity.InquiryOrderActivity;
import com.calrifen.mine.activity.InquiryProductsActivity;
import com.calrifen.mine.activity.InquiryQuotedPriceListActivity;
import com.calrifen.mine.activity.MyOrderActivity;
import com.calrifen.mine.activity.MyOrderSearchActivity;
import com.calrifen.mine.activity.MyPurchaseListActivity;
import com.calrifen.mine.activity.OrderDetailsActivity;
import com.calrifen.mine.activity.OtherUserInfoActivity;
import com.calrifen.mine.activity.PersonInformationActivity;
import com.calrifen.mine.activity.PoundOrderDetailsActivity;
import com.calrifen.mine.activity.PurchaseDispatchListActivity;
import com.calrifen.mine.activity.PurchaseOrderActivity;
import com.calrifen.mine.activity.QuotedPriceActivity;
import com.calrifen.mine.activity.QuotedPriceInfoActivity;
import com.calrifen.mine.activity.ReceiveAddressActivity;
import com.calrifen.mine.activity.SignUpActivity;
import com.calrifen.mine.activity.SupplyDispatchListActivity;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.controller.ProductionFunctionRouter;
import com.calrifen.product.plant.UserAuthP;
import com.calrifen.product.plant.bean.EnterPriseInfoB;
import com.calrifen.product.plant.form.AddAddressForm;
import com.calrifen.product.plant.form.QuotationDetailForm;
import com.calrifen.store.activity.APartyActivity;
import com.calrifen.store.activity.AfterSaleApplyActivity;
import com.calrifen.store.activity.CandidateListActivity;
import com.calrifen.store.activity.CapacityDetailsActivity;
import com.calrifen.store.activity.ConfirmOrderActivity;
import com.calrifen.store.activity.ContractDetailsActivity;
import com.calrifen.store.activity.CustomizedGoodsActivity;
import com.calrifen.store.activity.DeviceDetailActivity;
import com.calrifen.store.activity.EnquiryDetailsActivity;
import com.calrifen.store.activity.FindSupplierActivity;
import com.calrifen.store.activity.GoodsDetailsActivity;
import com.calrifen.store.activity.PayComfirmActivity;
import com.calrifen.store.activity.PayErrorActivity;
import com.calrifen.store.activity.ProductDetailsActivity;
import com.calrifen.store.activity.PublishQuoteActivity;
import com.calrifen.store.activity.PurchaseOrderDetailsActivity;
import com.calrifen.store.activity.QuotationDetailActivity;
import com.calrifen.store.activity.RefundDetailActivity;
import com.calrifen.store.activity.ReleasePurchaseActivity;
import com.calrifen.store.activity.SearchResultActivity;
import com.calrifen.store.activity.SelectAfterSaleActivity;
import com.calrifen.store.activity.SendEmailActivity;
import com.calrifen.store.activity.ShopActivity;
import com.calrifen.store.activity.ShopGoodsListActivity;
import com.calrifen.store.activity.ShopInfoActivity;
import com.calrifen.store.activity.ShoppingCarActivity;
import com.calrifen.store.activity.SupplierDataActivity;
import com.calrifen.store.dialog.SelectProductTypeDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 函数路由器
 */
public class ChainFunctionRouter extends ProductionFunctionRouter implements IAppController, IHttpController {
    /**
     * Volatile is required by the double-checked locking in getInstance, so a thread that sees a
     * non-null reference also sees a fully constructed router.
     */
    private static volatile ChainFunctionRouter instance;
    private LocationManager location = null;

    private HashMap<String, Object> tempDataMap = null;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each creating a router.
     */
    public static ChainFunctionRouter getInstance() {
        if (instance == null) {
            synchronized (ChainFunctionRouter.class) {
                if (instance == null) {
                    instance = new ChainFunctionRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the callback that NotificationUtils uses to decide which Intent a tapped
     * notification opens.
     */
    @Override
    public void initNotificationListener() {
        NotificationUtils.getInstance().setListener(new NotificationUtils.OnClickNotificationListener() {
            @Override
            public Intent getIntent(BaseActivity mActivity, NotificationModel notificationModel) {
                // Chat notifications and ordinary pushes both lead to RouseAppActivity. Only type
                // 1 takes a different path.
                if (notificationModel.isChat()) {
                    return new Intent(mActivity, RouseAppActivity.class);
                }else {
                    // Type 1 is handled as a finished download: the saved file path goes to
                    // getInstallApkIntent, so the tap opens installation instead of the app.
                    if (notificationModel.getType() == 1){
                        String apkFile = notificationModel.getSaveFilePath();
                        MLog.i("zsh", "下载");
                        //点击跳转安装界面
                        return getInstallApkIntent(mActivity, apkFile);
                    }else {
                        MLog.i("zsh", "普通推送" + mActivity.getClass().getSimpleName());
                        return new Intent(mActivity, RouseAppActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Order matters here. IM and the production controller are logged out first, then the -1000
     * event is posted while user data still exists, then data is cleared and the login page is
     * opened.
     */
    @Override
    public void appLoginOut() {
        // Capture the activity before any logout work. IM, controller and user data are always
        // cleared; the activity is finished only if it is still alive.
        final BaseActivity activity = getCurrentActivity();
        IMUtils.logout();
        ProductionControllerImp.getInstance().appLoginOut();
        //通知退出
        EventBusModel eventBusModel = new EventBusModel(-1000);
        // EventBus subscribers on the default posting thread mode run inside post, so they finish
        // before clearUserData on the next line wipes the user data.
        EventBus.getDefault().post(eventBusModel);
        ProductionControllerImp.getInstance().clearUserData();
        goLoginPage();
        // Finishing comes after goLoginPage, so the old screen is removed only once the login
        // screen has been requested.
        if (!BaseUtils.activityIsDestory(activity)) {
            activity.finish();
        }
    }

    @Override
    public void ImExit() {
        IMUtils.logout();
    }

    /**
     * 跳转到个人详细信息页面
     */
    @Override
    public void goToPersonInfoActivity(int type) {
        // The type is passed through unchanged; PersonInformationActivity is responsible for
        // interpreting it.
        CommonForm form = new CommonForm();
        form.setPersonInfoType(type);
        goTo(PersonInformationActivity.class, form);
    }

    @Override
    public void initIM(Context application, String key) {
        IMUtils.init(application, key);
    }

    /**
     * 跳转到登录页面
     */
    @Override
    public void goLoginPage() {
        // Leaves the form's type unset, which is how this route differs from goLoginMainPage,
        // which sets type 1.
        CommonForm form = new CommonForm();
        goTo(LoginActivity.class, form);
    }

    @Override
    public void goLoginMainPage() {
        CommonForm form = new CommonForm();
        form.setType(1);
        goTo(LoginActivity.class, form);
    }

    /**
     * 跳转主页面
     */
    @Override
    public void goMainPage() {
        // Returns silently when the current activity is reported as destroyed, since there would
        // be no context to start MainActivity from.
        final BaseActivity activity = getCurrentActivity();
        if (BaseUtils.activityIsDestory(activity)) {
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the whole existing back stack, so
        // MainActivity becomes the root of a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 跳转主页面，类型为1
     */
    @Override
    public void goMainPagePositionUser() {
        // Unlike goMainPage, no task flags are set and the caller is not finished, so MainActivity
        // opens on top of the existing stack.
        final BaseActivity activity = getCurrentActivity();
        if (BaseUtils.activityIsDestory(activity)) {
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
         CommonForm commonForm = new CommonForm();
        commonForm.setType(1);
        // The extra key "CommonForm" must match the key MainActivity uses to read the form back,
        // or the type 1 selection is lost.
        intent.putExtra("CommonForm", commonForm);
        activity.startActivity(intent);
    }

    @Override
    public void goShoppingCarPage() {
        BaseActivity activity = RuntimeData.getInstance().getCurrentActivity();
        // Shopping cart access requires login. A logged-out user with a live screen sees the
        // shared "please login" toast and is not navigated.
        if (!ProductionControllerImp.getInstance().hasLogin() && !BaseUtils.activityIsDestory(activity)) {
            activity.showToast(activity.getString(com.obnolia.res.R.string.txt_please_login));
            return;
        }
        goTo(ShoppingCarActivity.class);
    }

    @Override
    public void goToAddressList(int choiceId) {
        CommonForm commonForm = new CommonForm();
        commonForm.setSelectAddress(true);
        commonForm.setAddressId(choiceId);
        // Request code 200 is also used by goToAddAddress and goToOrderDetails. A screen launching
        // more than one of them cannot tell the results apart by code alone.
        goToForResult(ReceiveAddressActivity.class, commonForm, 200);
    }

    @Override
    public void goToAddAddress() {
        // Builds the add-address form with the constructor argument 1 and returns the result to
        // the caller under code 200.
        AddAddressForm form = new AddAddressForm(1);
        goToForResult(AddAddressActivity.class, form, 200);
    }

    @Override
    public void goToSingleChatActivity(String userId) {
        CommonForm commonForm = new CommonForm();
        // The given id is stored as the other party's Hx id, which is what SingleChatActivity is
        // given to open the conversation.
        commonForm.setOtherUserHxId(userId);
        goTo(SingleChatActivity.class, commonForm);
    }



    @Override
    public void goToCommodityDetails(String skuId) {
        CommonForm commonForm = new CommonForm();
        // The SKU id travels in the generic data field, not a dedicated id field.
        commonForm.setData(skuId);
        goTo(GoodsDetailsActivity.class,commonForm);
    }

    /**
     * 跳转到商品定制
     */
    @Override
    public void goToGoodsCustomized(String goodsDetailsB){
        CommonForm commonForm = new CommonForm();
        commonForm.setData(goodsDetailsB);
        goTo(CustomizedGoodsActivity.class,commonForm);
    }

    @Override
    public void goToConfirmOrderActivity(String carGoodsList, boolean fromShoppingCart) {
        CommonForm form = new CommonForm();
        form.setData(carGoodsList);
        form.setFromCart(fromShoppingCart);
        goTo(ConfirmOrderActivity.class, form);
    }
    @Override
    public void goToConfirmOrderActivity(int orderType, String data, String id, int requestCode) {
        CommonForm form = new CommonForm();
        form.setData(data);
        form.setOrderType(orderType);
        form.setGoodsId(id);
        goToForResult(ConfirmOrderActivity.class, form, requestCode);
    }
    @Override
    public void goToShopActivity(int shopId, String shopName) {
        CommonForm commonForm = new CommonForm();
        commonForm.setShopId(shopId);
        commonForm.setShopName(shopName);
        goTo(ShopActivity.class, commonForm);
    }

    @Override
    public void goToSearchResultActivity(String type, String name, String categoryId) {
        // The search route uses TwoLevelForm, whose type, name and category id are all strings,
        // unlike CommonForm's integer type.
        TwoLevelForm form = new TwoLevelForm();
        form.setType(type);
        form.setName(name);
        form.setCategoryId(categoryId);
        goTo(SearchResultActivity.class,form);
    }

    @Override
    public void goToCreateCompanyPage(int from, boolean hasCompany) {
        CommonForm commonForm = new CommonForm();
        commonForm.setType(from);
        commonForm.setHasCompany(hasCompany);
        // Uses the fixed request code 4097, shared with goToSelectAfterSale, goToRefundDetail and
        // goToEditInvoiceTitleActivity.
        goToForResult(CreateCompanyInfoActivity.class,commonForm, 4097);
    }

    @Override
    public void goToCompanyChoosePage() {
        goTo(CompanyInfoActivity.class);
    }

    @Override
    public void goToAuthenticationPage(int position) {
        CommonForm commonForm = new CommonForm();
        commonForm.setChoosePosition(position);
        goTo(AuthenticationActivity.class,commonForm);
    }

    @Override
    public void goToOrderDetails(String orderId, int orderType) {
        CommonForm commonForm = new CommonForm();
        commonForm.setOrderId(orderId);
        commonForm.setOrderType(orderType);
        goToForResult(OrderDetailsActivity.class,commonForm, 200);
    }

    /**
     * Equivalent to calling goToMyOder(currentItem, 1): the order type is fixed at 1 and only the
     * tab index varies.
     */
    @Override
    public void goToMyOder(int currentItem) {
        CommonForm commonForm = new CommonForm();
        commonForm.setOrderIndex(currentItem);
        commonForm.setOrderType(1);
        goTo(MyOrderActivity.class,commonForm);
    }

    @Override
    public void goToMyOder(int currentItem, int orderType) {
        CommonForm commonForm = new CommonForm();
        commonForm.setOrderIndex(currentItem);
        commonForm.setOrderType(orderType);
        goTo(MyOrderActivity.class,commonForm);
    }

    /**
     * Flow: capture the current activity, fetch user authorisation asynchronously, then either let
     * the user choose a product type for a new purchase or fall back to noAddCompany. The loading
     * state is ended in finallyDo.
     */
    @Override
    public void goToPublishPurchase() {
        final BaseActivity activity = getCurrentActivity();
        if(BaseUtils.activityIsDestory(activity)) {
            return;
        }
        ProductionControllerImp.getInstance().getUserAuth(new SimpleCallBack<UserAuthP>() {
            @Override
            public void onError(ApiException e) {
                activity.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(UserAuthP userAuthP) {
                // The activity is checked again because it may have been destroyed while the
                // request was in flight. Missing authorisation or enterprise data ends the flow
                // without any message.
                if(BaseUtils.activityIsDestory(activity) || BaseUtils.isEmptyObj(userAuthP) || BaseUtils.isEmptyObj(userAuthP.getEnterpriseInfo())) {
                    return;
                }
                EnterPriseInfoB enterprise = userAuthP.getEnterpriseInfo();
                // Only isShow equal to 1 opens the product-type dialog. Every other value,
                // including 0, is routed to noAddCompany.
                if (enterprise.getIsShow() == 1) {
                    SelectProductTypeDialog dialog = new SelectProductTypeDialog(activity);
                    // The chosen type becomes the form's product type. The dialog is dismissed
                    // from inside its own listener, which is possible because the local is
                    // effectively final.
                    dialog.setOnClickListener(type -> {
                        CommonForm form = new CommonForm();
                        form.setProductType(type);
                        goTo(ReleasePurchaseActivity.class, form);
                        dialog.dismiss();
                    }).show();
                }else {
                    noAddCompany(activity);
                }
            }

            @Override
            public void finallyDo() {
                // Calls requestDataFinish so the activity can clear whatever loading state it
                // began for this request.
                activity.requestDataFinish();
            }
        });
    }

    @Override
    public void goToFindSupplierList() {
        goTo(FindSupplierActivity.class);
    }

    @Override
    public void goToPurchaseOrder() {
        goTo(PurchaseOrderActivity.class);
    }

    @Override
    public void goToSupplierData(int orgId) {
        CommonForm commonForm = new CommonForm();
        commonForm.setOrgId(orgId);
        goTo(SupplierDataActivity.class,commonForm);
    }

    @Override
    public void goToProductDetails(int productId) {
        CommonForm commonForm = new CommonForm();
        commonForm.setProductId(productId);
        goTo(ProductDetailsActivity.class,commonForm);
    }

    @Override
    public void goToCapacityDetails(int capacityId) {
        CommonForm commonForm = new CommonForm();
        commonForm.setCapacityId(capacityId);
        goTo(CapacityDetailsActivity.class,commonForm);
    }

    @Override
    public void goToChangePsw() {
        CommonForm form = new CommonForm();
        goTo(ChangePswActivity.class,form);
    }

    @Override
    public void goToPayError(Form form){
        goTo(PayErrorActivity.class,form);
    }

    @Override
    public void goToPayConfirm(Form form) {
        goTo(PayComfirmActivity.class,form);
    }

    @Override
    public void goGoodDeliveryPage(String orderId) {
        CommonForm form = new CommonForm();
        form.setMainId(orderId);
        goTo(GoodDeliveryActivity.class,form);
    }

    /**
     * Works on the activity passed in, not the current one. It marks the launch with
     * isFromOffLine=true and finishes the caller so the start page replaces it.
     */
    @Override
    public void goStartPage(Activity activity) {
        Intent intent = new Intent(activity, StartActivity.class);
        intent.putExtra("isFromOffLine",true);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void gotoPurchaserOrderDetails(String purchaseId, boolean isHideBottom, int requestCode) {
        // An empty purchase id ends the call with no navigation and no feedback to the user.
        if (BaseUtils.isEmptyStr(purchaseId)) {
            return;
        }
        CommonForm common = new CommonForm();
        common.setData(purchaseId);
        common.setHideBottom(isHideBottom);
        goToForResult(PurchaseOrderDetailsActivity.class, common, requestCode);
    }

    @Override
    public void gotoReleasePurchase(int productId, int categoryId) {
        CommonForm form = new CommonForm();
        // Product type is fixed at 4 here, skipping the type dialog used by goToPublishPurchase.
        // The category id is carried in the capacityId field, and results come back under request
        // code 300.
        form.setProductType(4);
        form.setProductId(productId);
        form.setCapacityId(categoryId);
        goToForResult(ReleasePurchaseActivity.class, form, 300);
    }

    @Override
    public void gotoCandidateList(String purchaseId, int requestCode) {
        CommonForm form = new CommonForm();
        form.setData(purchaseId);
        goToForResult(CandidateListActivity.class, form, requestCode);
    }

    @Override
    public void goToPoundOrderDetail(int orderType, String orderId){
        CommonForm form = new CommonForm();
        form.setType(orderType);
        form.setData(orderId);
        goTo(PoundOrderDetailsActivity.class, form);
    }

    @Override
    public void goToStartActivity() {
        goTo(StartActivity.class);
    }

    @Override
    public void gotoQuotationDetail(String quotationId, boolean isAlternative, int requestCode) {
        // The quotation id is set through a setter, while isAlternative is written directly as a
        // public field of QuotationDetailForm.
        QuotationDetailForm form = new QuotationDetailForm();
        form.setQuotationId(quotationId);
        form.isAlternative = isAlternative;
        goToForResult(QuotationDetailActivity.class, form, requestCode);
    }
    @Override
    public void gotoQuotationDetail(String data, boolean isAlternative, boolean isHideAdd) {
        QuotationDetailForm form = new QuotationDetailForm();
        form.setQuotationId(data);
        form.isAlternative = isAlternative;
        form.isHideAdd = isHideAdd;
        goTo(QuotationDetailActivity.class, form);
    }

    @Override
    public void goToOtherInfo(String userId, int state, int noticeId) {
        // The notice id and state travel with the user id, letting OtherUserInfoActivity relate
        // the profile view to a specific notice.
        CommonForm commonForm = new CommonForm();
        commonForm.setUserId(userId);
        commonForm.setState(state);
        commonForm.setNoticeId(noticeId);
        goTo(OtherUserInfoActivity.class,commonForm);
    }

    @Override
    public void goToEmail(String data) {
        CommonForm commonForm = new CommonForm();
        commonForm.setData(data);
        goTo(SendEmailActivity.class,commonForm);
    }

    @Override
    public void goToAParty(String quotationId, String stateAB, boolean isReEdit, int requestCode) {
        // The quotation id goes in the data field. stateAB and isReEdit tell APartyActivity which
        // side is editing and whether it is an edit, and the caller's request code collects the
        // result.
        CommonForm form = new CommonForm();
        form.setData(quotationId);
        form.setStateAB(stateAB);
        form.setReEdit(isReEdit);
        goToForResult(APartyActivity.class, form, requestCode);
    }

    @Override
    public void goToContractDetails(String applyId, String stateAB, int requestCode) {
        CommonForm form = new CommonForm();
        form.setData(applyId);
        form.setStateAB(stateAB);
        goToForResult(ContractDetailsActivity.class, form, requestCode);
    }

    @Override
    public void goToContractDetails(String applyId, String stateAB) {
        CommonForm form = new CommonForm();
        form.setData(applyId);
        form.setStateAB(stateAB);
        goTo(ContractDetailsActivity.class, form);
    }

    @Override
    public void goToMyPurchaseList(int type) {
        CommonForm form = new CommonForm();
        form.setType(type);
        goTo(MyPurchaseListActivity.class, form);
    }

    /**
     * 跳转到选择售后
     */
    @Override
    public void goToSelectAfterSale(String afterSaleBean) {
        CommonForm commonForm = new CommonForm();
        commonForm.setData(afterSaleBean);
        // Fixed code 4097 again. Callers that also open other 4097 routes must tell the results
        // apart by other means.
        goToForResult(SelectAfterSaleActivity.class,commonForm, 4097);
    }

    /**
     * 跳转到售后申请
     */
    @Override
    public void goToAfterSale(String afterSaleBean, int type, int requestCode) {
        CommonForm commonForm = new CommonForm();
        commonForm.setData(afterSaleBean);
        commonForm.setType(type);
        // The type is copied into the form alongside the serialized after-sale data, and the
        // caller's request code is used rather than 4097.
        goToForResult(AfterSaleApplyActivity.class,commonForm, requestCode);
    }

    /**
     * 跳转到退款详情
     */
    @Override
    public void goToRefundDetail(String refundId) {
        CommonForm commonForm = new CommonForm();
        commonForm.setData(refundId);
        goToForResult(RefundDetailActivity.class,commonForm, 4097);
    }

    /**
     * 跳转到意见反馈
     */
    @Override
    public void goToSuggestActivity() {
        goTo(SuggestActivity.class);
    }

    @Override
    public void goToAboutActivity() {
        goTo(AboutActivity.class);
    }

    @Override
    public void goToLogoutActivity() {
        goTo(LogoutActivity.class);
    }

    @Override
    public void goToShopInfoActivity(int id, String data) {
        // The shop id and an extra data string go in separate fields, so ShopInfoActivity can read
        // both.
        CommonForm commonForm = new CommonForm();
        commonForm.setShopId(id);
        commonForm.setData(data);
        goTo(ShopInfoActivity.class, commonForm);
    }

    @Override
    public void goToShopGoodsListActivity(int shopId, int categoryId, String name) {
        CommonForm commonForm = new CommonForm();
        commonForm.setShopId(shopId);
        // The category id is stored in the form's typeId field, and the name goes in name.
        commonForm.setTypeId(categoryId);
        commonForm.setName(name);
        goTo(ShopGoodsListActivity.class,commonForm);
    }

    @Override
    public void goToMyOfferActivity() {
        goTo(QuotedPriceActivity.class);
    }

    @Override
    public void goToLogoutResultActivity(String logoutState) {
        CommonForm commonForm = new CommonForm();
        commonForm.setData(logoutState);
        goTo(LogoutResultActivity.class,commonForm);
    }

    @Override
    public void goToDeviceDetailActivity(int id) {
        CommonForm commonForm = new CommonForm();
        // The device id reuses the productId field, the same field goToProductDetails uses for
        // products.
        commonForm.setProductId(id);
        goTo(DeviceDetailActivity.class,commonForm);
    }

    @Override
    public void goToEditInvoiceTitleActivity(String arg) {
        CommonForm form = new CommonForm();
        form.setData(arg);
        // The current invoice title data goes in, and the edited result comes back under code
        // 4097.
        goToForResult(EditInvoiceTitleActivity.class,form, 4097);
    }

    @Override
    public void goToMyOrderSearchActivity(int type) {
        CommonForm commonForm = new CommonForm();
        // The integer type is stored as order type, matching the field MyOrderActivity routes use.
        commonForm.setOrderType(type);
        goTo(MyOrderSearchActivity.class,commonForm);
    }

    @Override
    public void goImageDetailActivity(String data) {
        CommonForm commonForm = new CommonForm();
        commonForm.setData(data);
        goTo(ImageDetailActivity.class,commonForm);
    }

    /**
     * 跳转到报价详情
     * @param data 报价id
     */
    @Override
    public void goToQuotedPriceInfoActivity(String data) {
        CommonForm commonForm = new CommonForm();
        commonForm.setData(data);
        goTo(QuotedPriceInfoActivity.class,commonForm);
    }

    /**
     * 跳转到询价商品
     */
    @Override
    public void goToInquiryProductsActivity(String data) {
        CommonForm commonForm = new CommonForm();
        commonForm.setData(data);
        goTo(InquiryProductsActivity.class,commonForm);
    }

    /**
     * 跳转到发布报价
     */
    @Override
    public void goToPublishQuote(String data, int requestCode) {
        CommonForm commonForm = new CommonForm();
        commonForm.setData(data);
        // The caller's request code lets the opening screen refresh after a quote is published.
        goToForResult(PublishQuoteActivity.class,commonForm, requestCode);
    }

    /**
     * 跳转到询价详情
     */
    @Override
    public void goToEnquiryDetails(String data, int state, int requestCode) {
        CommonForm commonForm = new CommonForm();
        commonForm.setData(data);
        // The state goes with the enquiry data, and the result returns under the caller's request
        // code.
        commonForm.setState(state);
        goToForResult(EnquiryDetailsActivity.class,commonForm, requestCode);
    }

    /**
     * 跳转到询价订单
     */
    @Override
    public void goToInquiryOrderActivity() {
        goTo(InquiryOrderActivity.class);
    }

    /**
     * 跳转到询价的报价列表
     */
    @Override
    public void goToInquiryQuotedPriceListActivity(String data) {
        CommonForm commonForm = new CommonForm();
        commonForm.setData(data);
        goTo(InquiryQuotedPriceListActivity.class,commonForm);
    }

    /**
     * 跳转到报名页面，默认第一个标签
     */
    @Override
    public void goToSignUpActivity(int from) {
        // Delegates to the two-argument overload with tab 0.
        goToSignUpActivity(from, 0);
    }

    @Override
    public void goToSignUpActivity(int from, int tab) {
        CommonForm commonForm = new CommonForm();
        // The origin goes in type and the tab in index. Both are passed through without checking.
        commonForm.setType(from);
        commonForm.setIndex(tab);
        goTo(SignUpActivity.class, commonForm);
    }

    @Override
    public void goToSupplyDispatchListActivity(String data) {
        // The dispatch data is passed unchanged in the generic data field. The purchase-side route
        // below does the same.
        CommonForm commonForm = new CommonForm();
        commonForm.setData(data);
        goTo(SupplyDispatchListActivity.class,commonForm);
    }

    @Override
    public void goToPurchaseDispatchListActivity(String data) {
        CommonForm commonForm = new CommonForm();
        commonForm.setData(data);
        goTo(PurchaseDispatchListActivity.class,commonForm);
    }

    @Override
    public void goToFileDetailsAcrivity(String data) {
        // The file details screen gets its payload in the generic data field, as most
        // single-string routes in this router do.
        CommonForm commonForm = new CommonForm();
        commonForm.setData(data);
        goTo(FileDetailsActivity.class, commonForm);
    }
}
