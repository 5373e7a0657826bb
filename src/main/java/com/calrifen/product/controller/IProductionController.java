/*
 * Declares the asynchronous calls the app makes for its account, company, mall, cart, order,
 * payment, inquiry and quotation, after-sale, invoice, address and file features. Every method
 * returns void. Results reach the caller only through the object passed last: mostly a
 * SimpleCallBack typed to the expected response, a ProgressDialogCallBack for the four uploads
 * that also take a BaseActivity, and a CustomDownloadListener for download. appLoginOut is the one
 * method with no callback at all. Many list calls take a request bean of the same type their
 * callback returns, so the caller passes that bean in and gets the same type back.
 */
package com.calrifen.product.controller;

import com.valbedor.mobilepayment.bean.OrderInfo;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.obnolia.chain.wxapi.WXPayBean;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.model.MultipleUploadB;
import com.obnolia.common.base.model.NotificationModel;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.base.model.UploadP;
import com.obnolia.common.base.model.VersionModel;
import com.obnolia.common.listener.CustomDownloadListener;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Implementations run each request and report through the supplied callback, so callers must
 * handle results there rather than from a return value. initiateInquiry and getContractInfo are
 * overloaded, so the argument list decides which variant is bound.
 */
public interface IProductionController {

    /**
     * Its only input is one String named s. Like most mutating calls here, it reports back through
     * a String-typed callback rather than a dedicated response bean.
     */
    void cancelRefund(String s, SimpleCallBack<String> callback);

    //获取客服电话
    void getServiceTel(SimpleCallBack<ServiceTelResponse> callback);

    //无登录获取消息通知
    void getUnLoginNoticeList(SimpleCallBack<NoticeResultB> callback);

    //(版本更新)
    void versionCheck(String version, String versionName, SimpleCallBack<VersionModel> callback);

    //退出登录
    void logout(SimpleCallBack<String> callback);

    /**
     * 登录
     *
     * @param param    登录参数
     * @param callback 回调
     */
    void accessLogin(String param, String telCode, SimpleCallBack<UserSimpleP> callback);

    //验证码登录
    void phoneNumLogin(String param, String telCode, String userName, SimpleCallBack<UserSimpleP> callback);

    //发送手机验证码
    void sendTelCode(String param, int type, SimpleCallBack<LoginB> callback);

    //发送邮箱验证码
    void sendEmailCode(String param, int type, SimpleCallBack<BindMailB> callback);

    //校验旧邮箱的验证码
    void checkEmailCode(BindMailB bindMailB, SimpleCallBack<BindMailB> callback);

    //绑定邮箱
    void bindEmail(BindMailB bindMailB, SimpleCallBack<String> callback);

    //绑定新的邮箱
    void bindNewEmail(BindMailB bindMailB, SimpleCallBack<String> callback);

    //校验登录验证码
    void checkTelCode(TelCodeB param, SimpleCallBack<String> callback);

    //激活token
    void activateToken(SimpleCallBack<UserSimpleP> callback);

    //获取轮播图
    void getBanner(int type, SimpleCallBack<BannerP> callback);

    //验证昵称可用性
    void checkNickName(String nickName, SimpleCallBack<UserNameB> callback);

    //验证手机号可用性
    void checkPhoneNum(String telNum, SimpleCallBack<Boolean> callback);

    //注册
    void phoneNumSignIn(String userName, String telCode, String password, SimpleCallBack<UserSimpleP> callback);

    //修改性别
    void updateGender(String gender, SimpleCallBack<Void> callback);

    //修改昵称
    void updateNickName(String nickName, SimpleCallBack<Void> callback);

    //修改密码
    void setPassword(String oldPassWord, String newPassWord, String code, String type, SimpleCallBack<String> callback);

    //忘记密码
    void findPassword(FindPasswordB findPasswordB, SimpleCallBack<String> callback);

    //APP退出登录
    void appLoginOut();

    //获取我的账户信息
    void getAccountInfo(SimpleCallBack<AccountInfoB> callback);

    //获取消息未读数
    void getMessageUnreadNum(SimpleCallBack<GetMessageUnreadNumB> callback);

    //获取本公司信息
    void getSelfOrgData(SimpleCallBack<AddCompanyB> callback);

    //获取所有部门列表
    void getOrgSelectList(SimpleCallBack<OrgSelectListP> callback);

    //保存人员个人信息(认证)
    void updatePersonInformation(String realName, String intro, String mail, String idCard, SimpleCallBack<String> callback);

    //图片认证
    void uploadPersonAth(String type, String imgUrl, SimpleCallBack<String> callback);

    //获取我的公司名称信息
    void getCompanyName(SimpleCallBack<CompanyNameB> callback);

    //选择加入公司
    void applyJoinCompany(int supportMode, SimpleCallBack<String> callback);

    //查找机构列表
    void searchOrgList(CompanyInfoP companyInfoP, String orgName, SimpleCallBack<CompanyInfoP> callback);

    //待处理加入公司消息
    void applyCompanyResult(String orgName, boolean applyStatus, SimpleCallBack<String> callback);

    //校验当前用户权限
    void checkPermission(int source, int supportMode, String key, SimpleCallBack<PermissionResponse> callback);

    //保存本公司信息
    void updateSelfOrgData(AddCompanyB addCompanyB, SimpleCallBack<String> callback);

    //添加本公司信息
    void addCompany(AddCompanyB addCompanyB, SimpleCallBack<String> callback);

    //获取客户个人认证认证
    void getUserAuth(SimpleCallBack<UserAuthP> callback);

    /**
     * Paged query in which status and the String type narrow the list, and pageNum with pageSize
     * choose the page. The page arrives as a MyOrderP.
     */
    void getOrderList(int status, int pageNum, int pageSize, String type, SimpleCallBack<MyOrderP> callback);

    //获取位号联想
    void getAlternativeList(AlternativeB param, String orderNum, SimpleCallBack<AlternativeB> callback);

    //备件名称联想
    void getSparePartsList(SimpleCallBack<UnitListP> callback);

    //发起询报价
    void initiateInquiry(APartBeanP aPartBeanP, SimpleCallBack<String> callback);

    /**
     * Overload of the APartBeanP variant above, taking an int id and a String params value instead
     * of a bean. Both variants report only a String result.
     */
    void initiateInquiry(int id, String params, SimpleCallBack<String> callback);

    //获取商品详情
    void productDetail(int id, SimpleCallBack<ProductDetailP> callback);

    //根据级别查询类别
    void firstClass(SimpleCallBack<FirstClassificationB> callback);

    //根据级别查询类别(多级)
    void twoLevelClass(String categoryId, SimpleCallBack<LevelClassB> callback);

    //(三级)
    void threeLevelClass(int categoryId, SimpleCallBack<LevelTwoThreeClassB> callback);

    //文件上传
    void uploadFile(BaseActivity context, String filePath, ProgressDialogCallBack<UploadB> callback);

    //公司荣誉图片认证
    void companyAuth(String filePath, String accountName, String reason, String companyName, SimpleCallBack<String> callback);

    //更新个人认证照片
    void updatePersonalAuth(String filePath, String name, SimpleCallBack<String> callback);

    //重新认证
    void updateCompanyAuth(String name, String companyName, String filePath, String remark, SimpleCallBack<String> callback);

    //获取个人认证信息
    void selectPersonalAuth(SimpleCallBack<SelectPersonB> callback);

    //获取公司认证信息
    void selectCompanyAuth(SimpleCallBack<SelectCompanyB> callback);

    //菜单
    void getMallMenu(String tag, SimpleCallBack<MallMenuB> callback);

    //热门
    void mallGoodsHotSearch(SimpleCallBack<RvPopularB> callback);

    /**
     * Shares its request and response types with afterSaleUpdate below, so the same
     * AfterSaleRequest can feed either call. Both hand an AfterSaleEditResponse to the callback.
     */
    void afterSaleApply(AfterSaleRequest afterSaleRequest, SimpleCallBack<AfterSaleEditResponse> callback);

    /**
     * Same signature shape as afterSaleApply, so the method name alone selects the operation. Both
     * return AfterSaleEditResponse.
     */
    void afterSaleUpdate(AfterSaleRequest afterSaleRequest, SimpleCallBack<AfterSaleEditResponse> callback);

    //商品详情
    void goodsDetails(String id, SimpleCallBack<GoodsDetailsB> callback);

    //品牌馆商品列表查询
    void listCommodit(GoodsListP goodsListP, XrvSearchResultB xrvSearchResultB, SimpleCallBack<XrvSearchResultB> callback);

    //搜索联想
    void searchAssociation(String s, SimpleCallBack<SearchKeyB> callback);

    //商品筛选
    void screenList(String tag, SimpleCallBack<ScreenListB> callback);

    //猜你喜欢
    void moreRecommend(int page, SimpleCallBack<GoodsListData> callback);

    //商品详情页的猜你喜欢
    void goodsLisk(GoodsLikeByIdRequest request, SimpleCallBack<GoodsLiskP> callback);

    //根据级别查询首页类别
    void getHomePageMenu(PageClassificationB param, SimpleCallBack<PageClassificationB> callback);

    //查看资讯详情
    void documentDetailPage(String bidInformation, SimpleCallBack<PorcurementDetailsB> callback);

    //平台推荐
    void shopPlatformRec(SimpleCallBack<List<PlatformRecBean>> callback);

    //热门
    void popularHot(String params, SimpleCallBack<ArrayList<PopularHotBean>> callback);

    //首页查询
    void getHomePageList(SimpleCallBack<HomeListP> callback);

    //获取发票抬头
    void invoiceTitleList(int type, SimpleCallBack<InvoiceTitleBeanResponse> callback);

    //删除发票抬头
    void deleteInvoiceTitle(List<String> ids, SimpleCallBack<String> callback);

    //新增发票抬头
    void addInvoiceTitle(InvoiceTitleBean invoiceTitleBean, SimpleCallBack<String> callback);

    //修改发票抬头
    void updateInvoiceTitle(InvoiceTitleBean invoiceTitleBean, SimpleCallBack<String> callback);

    //获取销售区域地址列表
    void saleAreaList(String parentCode, SimpleCallBack<SaleAreaListB> callback);

    //获取仓库明细
    void getSaleWarehouseList(int id, SimpleCallBack<PurchaseShoppingCarP> callback);

    //一级类别查品类
    void getSaleCategoryList(SimpleCallBack<ProductCategoryP> callback);

    //根基仓库信息查商品
    void getSaleProductCompanyBaseDetails(int id, SimpleCallBack<CompanyInfoB> callback);

    //新增与修改仓库信息
    void saleProductSave(StockIssuedP stockIssuedP, SimpleCallBack<String> callback);

    //查商品详情
    void productBuyDetail(String id, SimpleCallBack<ProductDetailP> callback);

    //查询是否加入过仓库
    void addSaleWareHouse(List<Integer> list, int id, SimpleCallBack<String> callback);

    //清理失效库存
    void saleWarehouseCleanLoseList(SimpleCallBack<String> callback);

    //删除仓库
    void saleWarehouseDel(List<Integer> list, Long ids, SimpleCallBack<String> callback);

    //增加产能
    void saleCapacitySave(ReleaseCapacityP releaseCapacityP, SimpleCallBack<String> callback);

    //装置详情
    void capacityDetail(int id, SimpleCallBack<CapacityDetailP> callback);

    //产能详情下架
    void capacitySoldOut(int id, SimpleCallBack<String> callback);

    //商品下架
    void productSoldOut(int id, SimpleCallBack<String> callback);

    //协助采购
    void helpBuyAdd(HelpMeBuyP helpMeBuyP, SimpleCallBack<String> callback);

    /**
     * The request bean and the result share the type PurchaseSaleListB, so the caller passes its
     * current list bean and receives that type back. Filter settings travel separately in a
     * PurchaseFilterB, the same filter type getSupplyList takes.
     */
    void getPurchaseSaleList(PurchaseSaleListB param, PurchaseFilterB purchaseFilterB, SimpleCallBack<PurchaseSaleListB> callback);

    /**
     * Mirrors getPurchaseSaleList, with SupplyListB as both request and result type and the shared
     * PurchaseFilterB carrying the filters.
     */
    void getSupplyList(SupplyListB param, PurchaseFilterB purchaseFilterB, SimpleCallBack<SupplyListB> callback);

    /**
     * providerId is a String and purchaserId an int here, the reverse of getSupplyPoundListDetail.
     * Values therefore can't be moved between the two calls without conversion.
     */
    void getPurchasePoundListDetail(PurchasePoundB param, String providerId, int purchaserId, SimpleCallBack<PurchasePoundB> callback);

    /**
     * Takes files by id in a String array rather than by path, unlike the upload methods that take
     * a filePath. Only a String result comes back.
     */
    void uploadPurchasePound(String providerId, String[] fileIds, SimpleCallBack<String> callback);

    /**
     * Mirror of getPurchasePoundListDetail with the id types swapped: purchaserId is a String and
     * providerId an int. The result type matches the SupplyPoundB request.
     */
    void getSupplyPoundListDetail(SupplyPoundB param, String purchaserId, int providerId, SimpleCallBack<SupplyPoundB> callback);

    /**
     * Counterpart of uploadPurchasePound, keyed by a String purchaserId instead of a providerId,
     * again taking file ids as a String array.
     */
    void uploadSupplyPound(String purchaserId, String[] fileIds, SimpleCallBack<String> callback);

    /**
     * The only input is a List of Integer values, and the answer comes back as a ConfirmP. The
     * list's element type differs from createUnionMergePay, which takes String ids.
     */
    void getMallConfirm(List<Integer> param, SimpleCallBack<ConfirmP> callback);

    //创建订单
    void orderAdd(ConfirmOrderUploadB confirmOrderUploadB, SimpleCallBack<OrderB> callback);

    //创建定制订单
    void orderAddCustom(CreateCustomOrder order, SimpleCallBack<OrderB> callback);

    //获取定制订单列表
    void getCustomOrderList(int status, int pageNum, int pageSize, String orderNum, SimpleCallBack<CustomOrderList> callback);

    //订单详情
    void getOrderDetails(String orderId, SimpleCallBack<OrderDetailsP> callback);

    //创建修改地址
    void addAddress(AddressB addresssB, SimpleCallBack<AddressB> callback);

    //创建微信支付订单
    void createWxPay(WXPayBean wxPayBean, SimpleCallBack<WXPayBean> simpleCallBack);

    //获取运费
    void getDeliveryPrice(DeliveryPriceB deliveryPriceB, SimpleCallBack<DeliveryPriceB> simpleCallBack);

    //创建支付宝支付订单
    void createAlipay(AlipayB alipayB, SimpleCallBack<AlipayB> simpleCallBack);

    //创建银联支付订单
    void createUnionPay(String number, SimpleCallBack<OrderInfo> simpleCallBack);

    //创建银联订单
    void createUnionMergePay(List<String> orderIds, SimpleCallBack<OrderInfo> simpleCallBack);

    //查看物流地址单号
    void getWayBillNumber(String orderId, SimpleCallBack<OrderDeliveryP> simpleCallBack);

    //取消订单
    void orderCancel(String orderId, SimpleCallBack<String> simpleCallBack);

    //确认完成
    void updateOrderState(String orderId, SimpleCallBack<String> simpleCallBack);

    //编辑申请备注
    void getEditDispatchList(String orderSn, String remark, SimpleCallBack<String> simpleCallBack);

    //查看申请备注
    void getDispatchList(String storeId, int pId, SimpleCallBack<DispatchListBean> simpleCallBack);

    //删除申请备注
    void deleteDispatchList(String number, SimpleCallBack<String> simpleCallBack);

    //说明备注
    void getReturnReason(String number, SimpleCallBack<ReturnReasonResponse> callback);

    //上传备注图片
    void uploadDispatchList(String number, String url, SimpleCallBack<String> callback);

    /**
     * Keyed, like deleteDispatchList, getReturnReason and uploadDispatchList above, by a single
     * String named number. It reports only a String result.
     */
    void receiveDispatchList(String number, SimpleCallBack<String> callback);

    //订单删除
    void orderDel(String number, SimpleCallBack<String> callback);

    //购物车列表
    void mallCartList(SimpleCallBack<CartListP> callback);

    //获取清空无效列表
    void delNoUserMallCart(SimpleCallBack<String> callback);

    //添加购物车
    void mallCartAdd(AddShoppingCarB addShoppingCarB, SimpleCallBack<String> callback);

    //删除购物车
    void mallCartDel(List<Integer> shoppingId, SimpleCallBack<String> callback);

    //修改购物车
    void mallCartModifiedNum(int changeId, int num, SimpleCallBack<String> callback);

    //获取代采列表
    void getHelpBuyList(HelpBuyListP helpBuyListP, SimpleCallBack<HelpBuyListP> callback);

    //获取代销列表
    void getHelpSellList(HelpSellListP helpSellListP, SimpleCallBack<HelpSellListP> callback);

    //获取代销详情
    void getHelpSellDetail(String sellId, SimpleCallBack<HelpSellDetailB> callback);

    //获取代采详情
    void getHelpBuyDetail(String sellId, SimpleCallBack<HelpBuyDetailB> callback);

    /**
     * Takes nothing besides the callback, so any identity it depends on is not passed here. The
     * result is an HxB.
     */
    void getHxAccountPassword(SimpleCallBack<HxB> callback);

    /**
     * Submits one HelpSellAddB and gets a String back. The similarly named helpBuyAdd takes a
     * HelpMeBuyP instead.
     */
    void helpSellAdd(HelpSellAddB helpSellAddB, SimpleCallBack<String> callback);

    //代销代采信息匹配
    void getHelpBuyMatchList(int unitId, HelpBuyMatchListP helpBuyMatchListP, SimpleCallBack<HelpBuyMatchListP> callback);

    //意见反馈
    void feedback(String content, String contractWay, SimpleCallBack<String> callback);

    /**
     * Uses the same bean type, InviteQuotationB, for request and result. addInviteQuotation
     * further down takes the separate AddInviteQuotationB and returns only a String.
     */
    void inviteQuotation(InviteQuotationB inviteQuotationB, SimpleCallBack<InviteQuotationB> callback);

    //邀请报价订单不参与接口
    void purchaseOrderClose(String number, SimpleCallBack<String> callback);

    //签约列表个数
    void getSignList(int type, int page, int count, SimpleCallBack<SignListBean> callback);

    //服务市场采购人员 新增商品订单
    void salePurchaseOrderPadd(PurchaseOrderAddReqP param, SimpleCallBack<String> callback);

    //【商城商品首页】: 获取首页的楼层商品 品牌精选
    void shopHomePageBrandSelection(SimpleCallBack<BrandResponse> callback);

    //商城首页: 今日热门店铺查询
    void shopHomePageMallShop(int type, SimpleCallBack<TodayPopularShopResponse> callback);

    //商城首页: 热门品类查询
    void shopHomePagePopularCategories(SimpleCallBack<PopularCategoriesResponse> callback);

    //商城详情
    void shopDetail(int shopId, SimpleCallBack<ShopDetail> callback);

    //商城店铺商品列表
    void getShopGoodsList(int shopId, String unitCode, int categoryId, int sortType, SimpleCallBack<ShopGoodsP> callback);

    //地址列表
    void getAddressList(SimpleCallBack<AddressP> callback);

    /**
     * Takes one String id and reports a String. The argument gives no type safety against passing
     * some other String.
     */
    void deletePrivateList(String id, SimpleCallBack<String> callback);

    //根据单位编号获取单位类型
    void findUnitById(String unitCode, SimpleCallBack<FindUnitByIdB> callback);

    /**
     * Two plain String parameters, number then selectContent. The compiler cannot catch them being
     * swapped.
     */
    void msgMessageAdd(String number, String selectContent, SimpleCallBack<String> callback);

    /**
     * 查找装置列表
     */
    void deviceMakeList(String facId, String searchName, int pageNum, SimpleCallBack<DeviceMakeResponse> callback);

    /**
     * 查找装置详情
     */
    void deviceMakeDetail(int id, SimpleCallBack<DeviceDetailResponse> callback);

    /**
     * Takes no arguments and returns a CheckRegisterPermissionReponse. This is a different check
     * from checkPermission, which takes source, supportMode and a key.
     */
    void checkRegisterPermission(SimpleCallBack<CheckRegisterPermissionReponse> callback);

    /**
     * 获取询价数据
     */
    void getEnquiryList(String searchName, int pageNum, int pageSize, int type, String sortFe, SimpleCallBack<EnquiryListResp> callback);

    /**
     * Paged by pageNum and pageSize. The callback parameter is named simpleCallBack but plays the
     * same role as callback elsewhere.
     */
    void getQuotePriceList(int pageNum, int pageSize, SimpleCallBack<QuotePriceListBean> simpleCallBack);

    /**
     * The callback is typed to Object, so the caller gets no typed payload and can only react to
     * success or failure. closeInquiryOrder further down uses a String callback instead.
     */
    void enquiryClose(String number, SimpleCallBack<Object> callback);

    /**
     * This and the next two methods share one signature shape, a String key returning
     * EnquiryDetailsReps. Only the method name picks which detail view is requested.
     */
    void enquiryPurchaseDetails(String key, SimpleCallBack<EnquiryDetailsReps> callback);

    /**
     * Same key and result types as enquiryPurchaseDetails; the caller selects this variant by
     * name.
     */
    void enquiryQuoteDetails(String key, SimpleCallBack<EnquiryDetailsReps> callback);

    /**
     * Third member of the same-shaped trio, again a String key yielding EnquiryDetailsReps.
     */
    void enquirySupplierDetails(String key, SimpleCallBack<EnquiryDetailsReps> callback);

    /**
     * Two-key overload of getContractInfo. Passing two Strings binds here, and one String binds
     * the variant below; both yield ContractInfoData.
     */
    void getContractInfo(String key1, String key2, SimpleCallBack<ContractInfoData> callback);

    /**
     * One-key overload; the result type is the same ContractInfoData as the two-key form.
     */
    void getContractInfo(String key, SimpleCallBack<ContractInfoData> simpleCallBack);

    //供应商列表
    void getSupplierList(GetSupplierListP param, SimpleCallBack<GetSupplierListP> callback);

    /**
     * Identified by an int id, whereas getQuotationDetail further down takes a String id and
     * returns a QuotationDetailP. The two detail calls therefore take different id types.
     */
    void quickQuotationDetail(int id, SimpleCallBack<QuickQuotationDetailP> callback);

    /**
     * Also keyed by an int id, matching quickQuotationDetail. It reports only a String.
     */
    void quotationDelete(int id, SimpleCallBack<String> callback);

    //addQuotationData (提供备件)
    void addQuotation(AddQuotationB request, SimpleCallBack<String> callback);

    /**
     * Keyed by a String quoteId and returns a QuotePriceInfoBean, the detail type paired with the
     * QuotePriceListBean list from getQuotePriceList.
     */
    void getQuotePriceDetails(String quoteId, SimpleCallBack<QuotePriceInfoBean> callback);

    /**
     * Paged only by pageNum and pageSize and returns a WaitQuotationListB. It is not the same call
     * as getPurchaseOrderList, which takes and returns a PurchaseOrderListP.
     */
    void purchaseOrderList(int pageNum, int pageSize, SimpleCallBack<WaitQuotationListB> callback);

    /**
     * 发布一篇询价
     */
    void publishEnquiry(PublishEnquiryRequest partBean, SimpleCallBack<Object> callback);

    /**
     * 发布报价申请
     */
    void publishQuote(PublishQuoteRequest partBean, SimpleCallBack<Object> callback);

    /**
     * Plain paged query yielding an InquiryOrderListBean.
     */
    void getInquiryOrderList(int pageNum, int pageSize, SimpleCallBack<InquiryOrderListBean> callback);

    /**
     * Keyed by a String inquiryNumber and returns InquiryQuotedPriceData.
     */
    void getInquiryQuotedPriceData(String inquiryNumber, SimpleCallBack<InquiryQuotedPriceData> callback);

    /**
     * 查询产能列表
     */
    void getProductCapacityList(ProductCapacityOrPotP param, SimpleCallBack<ProductCapacityOrPotP> callback);

    /**
     * Both ids are ints, Id then unitID, so swapping them still compiles. Argument order must be
     * kept by hand.
     */
    void getProductSpecs(int Id, int unitID, SimpleCallBack<ProductSpecsP> callback);

    /**
     * Five ints in a row (shopId, status, price, pageNum, pageSize) precede searchName. A
     * misordered call compiles silently. It returns the same GoodsListData as shopHomePage,
     * shopHotSale and moreRecommend.
     */
    void shopAllGoods(int shopId, int status, int price, int pageNum, int pageSize, String searchName, SimpleCallBack<GoodsListData> callback);

    /**
     * Narrower variant of shopAllGoods with only shopId and pageNum, returning the shared
     * GoodsListData type.
     */
    void shopHomePage(int shopId, int pageNum, SimpleCallBack<GoodsListData> callback);

    /**
     * Takes only shopId with no paging argument and returns GoodsListData.
     */
    void shopHotSale(int shopId, SimpleCallBack<GoodsListData> callback);

    /**
     * Same bean type in and out, CooperationListB, following the request-equals-result pattern of
     * the other list calls.
     */
    void getCooperationList(CooperationListB param, SimpleCallBack<CooperationListB> callback);

    /**
     * Returns XrvSearchResultB, the same result type as listCommodit, so both can feed one result
     * handler.
     */
    void getHotGoodsList(String searchName, int pageNum, SimpleCallBack<XrvSearchResultB> callback);

    /**
     * 更新地址
     */
    void updateAddress(AddressB param, SimpleCallBack<AddressP> callback);

    /**
     * 删除地址
     */
    void deleteAddress(int id, SimpleCallBack<Object> callback);

    /**
     * String-keyed detail lookup returning SupplyDetailB.
     */
    void supplyDetail(String id, SimpleCallBack<SupplyDetailB> callback);

    /**
     * 查询装置大类
     */
    void deviceClassify(SimpleCallBack<DeviceClassifyResponse> callback);

    /**
     * 品牌配件
     */
    void brandHall(SimpleCallBack<BrandHallResponse> callback);

    /**
     * Same parameter shape and UploadB result as uploadFile, but its path argument is named
     * absolutePath. It also needs a BaseActivity for the progress-dialog callback.
     */
    void uploadAppHead(BaseActivity activity, String absolutePath, ProgressDialogCallBack<UploadB> callBack);

    /**
     * 多文件上传接口
     */
    void multipleUploadFile(BaseActivity activity, boolean isPrivate, List<MultipleUploadB> multipleFileB, ProgressDialogCallBack<UploadP> multipleFileP);

    /**
     * 上传合同
     */
    void uploadContract(BaseActivity activity, String filePath, ProgressDialogCallBack<ContractUploadB> simpleCallBack);

    /**
     * The callback parameter is named map, yet it is a plain SimpleCallBack of String like the
     * others.
     */
    void purchaseOrderToVoid(String id, String reason, SimpleCallBack<String> map);

    /**
     * Three String parameters in a row (addressId, deliveryMethodId, description), so their order
     * is not checked by the compiler.
     */
    void addTransport(String addressId, String deliveryMethodId, String description, SimpleCallBack<String> callback);

    /**
     * Takes an int categoryId and returns GoodsCategoryData. goodsCategoryAllList takes no id and
     * returns the different GoodsCategoryReps type.
     */
    void goodsCategory(int categoryId, SimpleCallBack<GoodsCategoryData> callback);

    /**
     * Takes a single String param, whereas getAlternativeList takes an AlternativeB plus an
     * orderNum. Only a String result comes back.
     */
    void addAlternative(String param, SimpleCallBack<String> callback);

    /**
     * Request type AddInviteQuotationB differs from the InviteQuotationB used by inviteQuotation,
     * and the result here is only a String.
     */
    void addInviteQuotation(AddInviteQuotationB param, SimpleCallBack<String> callback);

    /**
     * Returns a LogoutState and is distinct from logout, which reports a String, and from
     * appLoginOut, which takes no callback.
     */
    void checkLogout(SimpleCallBack<LogoutState> callback);

    /**
     * Keyed by a String number like enquiryClose, but reports through a String-typed callback
     * instead of Object.
     */
    void closeInquiryOrder(String number, SimpleCallBack<String> callback);

    /**
     * UserSimpleB serves as both request and result type. The same type is returned by
     * getOtherUserInfo.
     */
    void completeData(UserSimpleB param, SimpleCallBack<UserSimpleB> callback);

    /**
     * The only method that reports through a CustomDownloadListener rather than a callback. The
     * NotificationModel is its single input.
     */
    void download(NotificationModel notificationModel, CustomDownloadListener listener);

    /**
     * A single String named param is the whole request, and the answer is an ApplyStateB.
     */
    void getApplyState(String param, SimpleCallBack<ApplyStateB> callback);

    /**
     * Parallels getOrderDetails but returns CustomOrderDetails. It is the detail call matching
     * getCustomOrderList and orderAddCustom.
     */
    void getCustomOrderDetails(String orderId, SimpleCallBack<CustomOrderDetails> callback);

    /**
     * Takes and returns BindPhoneB. getNewPhoneVerification takes the same request type but
     * returns a UserSimpleP.
     */
    void getHisPhoneVerification(BindPhoneB param, SimpleCallBack<BindPhoneB> callback);

    /**
     * String-keyed detail lookup returning InvoiceDetail.
     */
    void getInvoiceDetail(String id, SimpleCallBack<InvoiceDetail> callback);

    /**
     * Paged by pageNum alone; no page size is passed, unlike most paged calls here.
     */
    void getInvoiceList(int pageNum, SimpleCallBack<InvoiceListResponse> callback);

    /**
     * The bean carries the request and pageNum is passed beside it. The same MyPurchaseListB type
     * comes back.
     */
    void getMyPurchaseList(MyPurchaseListB param, int pageNum, SimpleCallBack<MyPurchaseListB> callback);

    /**
     * Same shape as getMyPurchaseList, using MySupplyListB for request and result.
     */
    void getMySupplyList(MySupplyListB param, int pageNum, SimpleCallBack<MySupplyListB> callback);

    /**
     * Shares the BindPhoneB request type with getHisPhoneVerification, but its result is a
     * UserSimpleP, the same type the login and registration calls return.
     */
    void getNewPhoneVerification(BindPhoneB param, SimpleCallBack<UserSimpleP> callback);

    /**
     * Delivers a raw List of NoticeBean rather than a wrapper bean, unlike getUnLoginNoticeList,
     * which returns a NoticeResultB.
     */
    void getNotice(int pageNum, int pageSize, SimpleCallBack<List<NoticeBean>> callback);

    /**
     * Keyed by a String userId and returns a UserSimpleB.
     */
    void getOtherUserInfo(String userId, SimpleCallBack<UserSimpleB> callback);

    /**
     * Takes an int type and returns a PurchaseResultB.
     */
    void getPurchaseFilters(int type, SimpleCallBack<PurchaseResultB> callback);

    /**
     * Takes and returns PurchaseOrderListP. Paging values, if any, travel inside the bean rather
     * than as separate ints.
     */
    void getPurchaseOrderList(PurchaseOrderListP param, SimpleCallBack<PurchaseOrderListP> callback);

    /**
     * Keyed by a String id, unlike quickQuotationDetail, which takes an int.
     */
    void getQuotationDetail(String id, SimpleCallBack<QuotationDetailP> callback);

    /**
     * String-keyed lookup returning RefundDetail. The related cancelRefund takes its own single
     * String.
     */
    void getRefundDetail(String id, SimpleCallBack<RefundDetail> callback);

    /**
     * Takes no argument and returns GoodsCategoryReps.
     */
    void goodsCategoryAllList(SimpleCallBack<GoodsCategoryReps> callback);

    /**
     * Two Strings, id then reason. refuseSigning below extends this shape with a remark and two
     * long time bounds.
     */
    void refuseSign(String id, String reason, SimpleCallBack<String> callback);

    /**
     * Three Strings (id, reason, remark) followed by two longs (startTime, endTime). Swapping
     * within either group still compiles.
     */
    void refuseSigning(String id, String reason, String remark, long startTime, long endTime, SimpleCallBack<String> callback);

    /**
     * String-keyed lookup returning SaleQuotationDetailsB, the detail type alongside the
     * SaleQuotationB list from saleQuotationList.
     */
    void saleQuotationDeails(String id, SimpleCallBack<SaleQuotationDetailsB> callback);

    /**
     * Three ints in the order type, pageNum, pageSize. The result is a SaleQuotationB.
     */
    void saleQuotationList(int type, int pageNum, int pageSize, SimpleCallBack<SaleQuotationB> callback);

    /**
     * Two Strings, id then type, and the result is a SigningB.
     */
    void selectContractById(String id, String type, SimpleCallBack<SigningB> callback);

    /**
     * Takes an int id and returns a LeftStoreModelB.
     */
    void specList(int id, SimpleCallBack<LeftStoreModelB> callback);
}
