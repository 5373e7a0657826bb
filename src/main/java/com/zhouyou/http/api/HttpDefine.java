/*
 * Holds the backend API's relative request paths as public static String fields and nothing else.
 * The paths group by their leading service segment: /uc for accounts, auth and organisations, /msg
 * for codes and messages, /mall for shop, cart, orders, payment and returns, /sale for buying,
 * supply, quotation and signing, and /app for routes declared mostly near the end. Callers read a
 * field by name to pick an endpoint. Final fields are compile-time constants, copied into each
 * reading class when that class is compiled. The rest are plain static variables that any code may
 * reassign at runtime, and every later reader sees the change.
 */
package com.zhouyou.http.api;

/**
 * Only static fields and the implicit public constructor exist, so fields are read through the
 * class name, for example HttpDefine.API_MALL_CART_LIST, and an instance adds nothing.
 */
public class HttpDefine {


    /**
     * Uses /uc/auth/loginOut, a different route from LOGOUT_STATE and LOGOUT_APPLY near the end,
     * which sit under /uc/user/logout and whose comments concern an account cancellation request.
     */
    public static String API_APP_LOGOUT = "/uc/auth/loginOut";// 退出登录
    /**
     * Both order-list paths here live under /mall/order. ORDER_ALL_LIST and
     * ORDER_CUSTOMIZED_ALL_LIST near the end are different /app/mall routes whose comments draw
     * the same split between ordinary and customised orders, so switching a caller between them
     * changes the server endpoint.
     */
    public static String API_MALL_ORDER_GETORDERLIST = "/mall/order/getOrderList";//获取所有订单
    public static String API_MALL_ORDER_CUSTOM_GETORDERLIST = "/mall/order/getCustomizedOrderList";//获取所有定制订单
    public static String API_MALL_CATEGORY_SCREENLIST = "/mall/category/screenList";
    /**
     * This is the first final field, so its string is inlined into every reading class at compile
     * time. Editing it only takes effect in readers that are recompiled, unlike the non-final
     * fields around it.
     */
    public static final String API_USER_ACCESS_SENDTELCODE = "/msg/access/sendTelCode";
    public static final String API_USER_ACCESS_TELLOGIN = "/uc/auth/access/telLogin";//使用手机号和密码登录
    public static final String API_UC_AUTH_ACCESS_LOGIN = "/uc/auth/access/login  ";
    public static final String API_UC_AUTH_ACCESS_ACTIVATE = "/uc/auth/access/activate";
    /**
     * This route takes an SMS code and, per its comment, registers the number first when it is
     * unknown. By contrast, API_USER_ACCESS_TELLOGIN's comment ties it to a phone number plus
     * password.
     */
    public static String API_USER_ACCESS_TELSIGNIN = "/uc/auth/access/telSignIn";// 使用短信验证码登录(如果未注册则先注册)
    /**
     * Categories are fetched one level per path: firstList here, then API_MALL_CATEGORY_SECONDLIST
     * and API_MALL_CATEGORY_THIRDLIST, all under /mall/category.
     */
    public static String API_CATEGORY_FIRSTLIST = "/mall/category/firstList";
    public static String API_MALL_CATEGORY_SECONDLIST = "/mall/category/secondList";
    public static String API_MALL_BANNER_LIST = "/mall/banner/list";
    public static String API_MALL_CATEGORY_THIRDLIST = "/mall/category/thirdList";
    public static String API_MALL_GOODS_LIST = "/mall/goods/list";
    public static String MALL_HOT_GOODS_LIST = "/mall/goods/hotSale";
    public static String API_USER_CHECK_NICKNAME = "/uc/user/checkNickName";
    public static String API_USER_UPDATE_SEX = "/uc/user/updateSex";
    public static String API_USER_UPDATE_NICKNAME = "/uc/user/updateNickName";
    public static String API_UC_USER_TOKEN_HX = "/uc/user/token/hx";//获取环信账号
    public static String API_UC_UPDATE_AVATAR = "/uc/user/updateAvatar";
    /**
     * Mall goods detail lives under /mall/goods. API_PRODUCT_DETAILS further down is a separate
     * /sale/product route that its comment also calls product details.
     */
    public static String API_MALL_GOODS_DETAILS = "/mall/goods/detail";// 商品详情
    public static String API_MALL_ADDRESS_LIST = "/mall/address/list";
    public static String API_MALL_ADDRESS_ADD = "/mall/address/add";// 新增地址
    public static String API_MALL_ADDRESS_DELETE = "/mall/address/delete";// 删除地址
    /**
     * The list, add, del and modifiedNum cart paths share the /mall/cart prefix, as does
     * API_MALL_CART_DELNOUSE further down, which removes invalid cart items.
     */
    public static String API_MALL_CART_LIST = "/mall/cart/list";// 购物车列表
    public static String API_MALL_CART_ADD = "/mall/cart/add ";// 加入购物车
    public static String API_MALL_CART_DEL = "/mall/cart/del ";// 移除购物车
    public static String API_MALL_CART_MODIFIEDNUM = "/mall/cart/modifiedNum";// 修改购物车
    public static String API_MALL_ADDRESS_UPDATE = "/mall/address/update";// 修改地址
    public static String API_MALL_GOODS_HOTSEARCH = "/mall/goods/hotsearch";// 商城关键字
    public static String API_USER_ACCESS_CHECKTEL = "/uc/access/checkTel";
    public static String API_USER_COMPLETEDATA = "/uc/user/completeData";//注册后完善信息
    public static String API_MALL_SPEC_LIST = "/mall/spec/list";// 规格列表
    public static String API_MALL_SHOP_LIST = "/mall/shop/list";// 店铺列表
    public static String API_MALL_MENUS = "/uc/menu/access/getMallMenus";// 分类列表
    /**
     * Two order-delete paths exist, /mall/order/delete here and /mall/order/del on the next line,
     * with the same comment. They are different routes, so replacing one with the other in a
     * caller changes what the server receives.
     */
    public static String API_MALL_ORDER_DELETE = "/mall/order/delete";// 删除订单
    public static String API_MALL_ORDER_DEL = "/mall/order/del";// 删除订单
    public static String API_MALL_SEARCH_ASSOCIATION = "/mall/goods/searchAssociation";// 模糊搜索
    public static String API_MALL_ORDER_CONFIRM = "/mall/order/confirm";//确认订单
    public static String API_HOME_MENU = "/uc/menu/access/getHomepageMenu";//获取首页菜单
    public static String API_UC_USER_CHECKHISTEL = "/uc/user/checkHisTel";// 验证原手机号
    public static String API_UC_USER_UPDATENEWTEL = "/uc/user/updateNewTel";// 修改手机号
    public static String API_GET_ACCOUNT_INFO = "/uc/user/getAccountInfo";// 获取用户信息

    public static String API_SET_PASSWORD = "/uc/auth/setPass";// 修改密码
    public static String API_UPDATE_PERSON_INFO = "/uc/user/updateInfo";// 修改个人信息
    public static String API_MSG_ACCESS_SENDEMAILCODE = "/msg/access/sendEmailCode";// 获取验证码
    public static String API_UC_USER_BINDEMAIL = "/uc/user/bindEmail";// 绑定邮箱
    public static String API_MSG_ACCESS_CHECKHISEMAIL = "/uc/user/checkHisEmail";//验证原邮箱
    public static String API_UC_USER_UPDATENEWEMAIL = "/uc/user/updateNewEmail";//修改邮箱
    /**
     * Three upload routes share /mall/fileUpload: a single file here, several files next, then an
     * app upload. Later uploads such as API_UPLOAD_CONTRACT and the delivery-list uploads use
     * /sale or /app paths instead.
     */
    public static String API_UPLOAD_FILE = "/mall/fileUpload/fileUpload";//上传单个文件
    public static String API_UPLOAD_MULTIFILE = "/mall/fileUpload/multifile";//上传多个文件
    public static String API_UPLOAD_APPUPLOAD = "/mall/fileUpload/appUpload";//App上传
    /**
     * This is the Alipay app payment. The WeChat route API_WXPAY and the UnionPay routes
     * API_UNION_PAY and API_UNION_PAY_MERGE are declared further down under other /mall prefixes.
     */
    public static String API_ALIPAY = "/mall/aliPay/appPay";//支付宝支付
    public static String API_ORDER_DETAILS = "/mall/order/orderDetails";//订单详情

    /**
     * Customised orders have their own detail route beside API_ORDER_DETAILS, matching the
     * separate customised order lists above.
     */
    public static String API_CUSTOM_ORDER_DETAILS = "/mall/order/customizedOrderDetails";//定制商品订单详情
    public static String API_UC_ORG_ADD = "/uc/org/add";//提交用户认证
    public static String API_UC_ORG_SELECTLIST = "uc/org/selectList";//获取用户列表
    public static String API_MESSAGE_LIST = "/msg/message/msgList";//消息列表
    public static String API_MESSAGE_REPORT = "/msg/message/berichten";//消息举报
    public static String API_CHAT_HISTORY = "/msg/message/hisChatLog";//聊天历史记录
    public static String API_GET_DELIVERYPRICE = "/mall/order/getFreight";//运费详情
    public static String API_MALL_GETWAYBILLNUMBER = "/mall/order/getWayBillNumber";//查看物流
    /**
     * Holds the same string as API_UC_ORG_UPDATEPERSONALAUTH below. The two are independent
     * fields, so editing one does not change the other.
     */
    public static String API_UC_ORG_UPDATE_PERSONAL_AUTH = "/uc/org/updatePersonalAuth"; // 个人认证提交修改
    public static String API_UC_ORG_PERSONAL_AUTH = "/uc/org/personalAuth"; //个人认证提交
    public static String API_UC_ORG_SELECT_PERSIONAL_AUTH = "/uc/org/selectPersonalAuth"; // 个人认证信息
    public static String API_MSG_MSGMESSAGE_ADD = "/msg/msgMessage/add";// 添加留言
    public static String API_DELETE_PRICATE_MSG_LIST = "/msg/message/deleteChatBox";
    public static String API_UC_ORG_SELECT_COMPANY_AUTH = "/uc/org/selectCompanyAuth"; // 企业认证信息
    public static String API_UC_ORG_COMPANY_AUTH = "/uc/org/companyAuth"; //企业认证
    public static String API_UC_ORG_SEARCHLIST = "/uc/org/searchList";//搜索公司用户列表
    /**
     * Per its comment, this certifies a company and links the user to it in one call, whereas
     * API_UC_ORG_APPLYJOINCOMPANY only applies to join a company.
     */
    public static String API_UC_ORG_USERAUTH = "/uc/org/userAuth";//公司认证并关联(企业用户申请)
    public static String API_UC_ORG_SELECT = "/uc/org/select";//查询公司信息
    public static String API_UC_ORG_UPDATE = "/uc/org/update";//更新公司信息
    public static String API_UC_ORG_UPDATECOMPANYAUTH = "/uc/org/updateCompanyAuth";//公司认证信息修改提交
    /**
     * Same value as API_UC_ORG_UPDATE_PERSONAL_AUTH above. Since neither is final, reassigning
     * either at runtime leaves the other unchanged.
     */
    public static String API_UC_ORG_UPDATEPERSONALAUTH = "/uc/org/updatePersonalAuth";//	用户认证信息修改提交
    public static String API_UC_ORG_APPLYJOINCOMPANY = "/uc/org/applyJoinCompany";//申请加入公司

    ////////////////////////////////////////////////////////////////////////////////////////
    public static String API_MALL_GOODS_LISK = "/mall/goods/like";// 喜欢
    public static String API_CKECK_TEL_CODE = "/msg/access/checkTelCode";// 校验验证码
    public static String API_MESSAGE_UNREADNUM = "/msg/message/unReadNum";//未读消息数量
    public static String API_SALE_CATEGORY_LIST = "/sale/category/list"; //获取全部供应
    public static String API_NEWS_APPHOMEPAGE_APPHOMEPAGELIST = "/news/appHomePage/appHomePageList";//首页广告详情
    public static String API_GET_COMPANY_NAME = "/uc/org/getCompanyName";
    public static String API_SALE_AREALIST = "/sale/areaList";
    /**
     * API_COOPERATION_LIST further down holds the identical string /sale/helpbuy/list.
     */
    public static String API_SALE_HELPBUY_LIST = "/sale/helpbuy/list";//求购列表
    public static String API_SALE_HELPBUY_DETAIL = "/sale/helpbuy/detail";//求购详情
    public static String API_SALE_HELPSELL_LIST = "/sale/helpsell/list";//供应列表
    public static String API_SALE_HELPSELL_DETAIL = "/sale/helpsell/detail";//供应详情
    /**
     * Despite HELPSELL in its name, the value is the help-buy add path /sale/helpbuy/add, which
     * matches its comment. The help-sell add path is API_SALE_HELP_SELL_ADD.
     */
    public static String API_SALE_HELPSELL_ADD = "/sale/helpbuy/add";//添加求购
    public static String API_SALE_CATEGORY_FINDNITBYID = "/sale/category/findUnitById";//单位
    public static String API_FIND_PASSWORD = "/uc/auth/access/retrievePassword";
    public static String API_SALE_SUPPLIERLIST = "/sale/supplierList";//供应商列表接口
    /**
     * Publishes a supply entry at /sale/helpsell/add, the sell-side counterpart of
     * API_SALE_HELPSELL_ADD's help-buy path.
     */
    public static String API_SALE_HELP_SELL_ADD = "/sale/helpsell/add";//供应发布
    public static String API_HELL_SELL_DETAIL = "sale/helpsell/matchingBuyer";//供应者查看对应的求购信息
    public static String SEARCH_TIPS = "sale/search/purchaseOrderTips";
    public static String SERVICE_TEL = "news/getServiceTel/";
    public static String API_BUY_MATCH_LIST = "/sale/helpbuy/matchingSellsList";//求购信息 匹配信息接口
    public static String API_QUOTATION_Add_INVITE = "/sale/quotation/addInviteQuotation";//邀请报价接口
    public static String API_SALE_QUOTATION_INVITE_QUOTATIONLIST = "/sale/quotation/inviteQuotationList";//邀请单/转发单列表
    public static String API_QUOTATION_QUICK_QUOTATION_DETAIL = "/sale/quotation/quickQuotationDetail";//转发单/邀请单详情
    public static String API_PRODUCT_DETAILS = "/sale/product/details";//商品详情
    /**
     * This help-buy detail route, /sale/helpbuy/helpBuyDetail, is distinct from
     * API_SALE_HELPBUY_DETAIL's /sale/helpbuy/detail, although both comments describe buy-request
     * details.
     */
    public static String API_HELPBUY_HELPBUYDETAIL = "/sale/helpbuy/helpBuyDetail"; //求购详情
    public static String API_CAPACITY_DETAILS = "/sale/capacity/details"; //产能详情
    /**
     * WeChat app payment at /mall/weChatPay/appPay, the same shape as API_ALIPAY's
     * /mall/aliPay/appPay.
     */
    public static String API_WXPAY = "/mall/weChatPay/appPay"; //微信支付
    public static String API_SALE_PRODUCT_COMPANYDETAILS = "/sale/product/companyDetails"; //公司商品列表
    public static String API_SALE_PRODUCT_PRODUCTCAPACITYLIST = "/sale/product/productCapacityList";//某商品下所有产能
    public static String API_UNLOG_NOTICE_LIST = "/msg/msgMessage/lists";//未登录之前的消息列表
    public static String API_SALE_WAREHOUSE_LIST = "/sale/warehouse/list"; //我的现货
    public static String API_SALE_PRODUCT_GET_SPECS = "/sale/product/getSpecs"; //获取商品规格
    public static String API_SALE_PURCAHSEANDSALE_SALElIST = "/sale/purchaseAndSale/saleList"; //查询求购商品的所有可供应商品
    public static String API_SALE_PURCHASEORDER_SUPPLIERDETAIL = "/sale/purchaseOrder/supplierDetail"; //根据求购单id得到该求购单的供应商信息
    public static String API_MALL_CART_DELNOUSE = "/mall/cart/delNoUse"; //删除所有失效购物车商品
    public static String API_MY_PURCHASE_LIST = "/sale/purchaseAndSale/myPurchase"; //求购信息列表
    /**
     * Same string as API_SALE_PURCHASE_ORDER_LIST further down, so both names reach one route.
     */
    public static String API_PURCHASE_LIST = "/sale/purchaseOrder/list"; //我的求购列表
    public static String API_SALE_PURCHASE_ORDER_ADD = "/sale/purchaseOrder/add"; //发布求购单接口
    public static String API_SUPPLY_SEARCH = "/sale/search/getGoodsAndComps"; //综合查询
    public static String API_PRODUCT_SAVE = "/sale/product/save"; //商品添加
    public static String API_CAPACITY_SAVE = "/sale/capacity/save"; //产能添加
    public static String API_SALE_PRODUCT_UNDER_CARRIAGE = "/sale/product/underCarriage"; //商品下架
    public static String API_SALE_CAPACITY_UNDER_CARRIAGE = "/sale/capacity/underCarriage"; //产能下架
    public static String API_MY_SUPPLY_LIST = "/sale/supply/list"; //我的供应列表
    /**
     * Identical to API_SALE_HELPBUY_LIST; both names resolve to /sale/helpbuy/list.
     */
    public static String API_COOPERATION_LIST = "/sale/helpbuy/list"; //协作列表
    public static String API_SALE_WAREHOUSE_ADD = "/sale/warehouse/add"; //我的现货 添加
    public static String API_SALE_WAREHOUSE_CLEANLOSELIST = "/sale/warehouse/cleanLoseList"; //根据求购找同类型失效单
    public static String API_SALE_WAREHOUSE_DEL = "/sale/warehouse/del"; //根据id删除失效单
    public static String API_DELETE_MESSAGE = "/msg/message/delete"; //删除消息
    public static String API_MSG_EXITCHAT = "/msg/message/exitChat"; //聊天退出
    public static String API_GET_NICK_NAME_AND_AVATAR = "/msg/message/queryByHxId"; //根据环信id获取昵称和头像
    public static String API_PRODUCT_INITIATE_INQUIRY = "/sale/product/initiateInquiry"; //根据供应添加询价、报价
    /**
     * Duplicates API_PURCHASE_LIST's value. Editing only one of them sends callers of the two
     * names to different routes.
     */
    public static String API_SALE_PURCHASE_ORDER_LIST = "/sale/purchaseOrder/list"; //求购单列表
    /**
     * The supply-side delivery list upload and its details sit under /sale/supply.
     * API_PURCHASE_POUND_UPLOAD and API_PURCHASE_POUND_LIST are the purchase-side pair under
     * /sale/purchaseAndSale.
     */
    public static String API_SUPPLY_POUND_UPLOAD = "/sale/supply/uploadPoundList"; //配货单上传
    public static String API_PSUPPLY_POUND_LIST = "/sale/supply/poundListDetails"; //配货单详情
    public static String API_QUOTATION_DETAIL = "/sale/quotation/detail"; //报价单详情
    public static String API_SALE_QUOTATION_LIST = "/sale/quotation/list";//我的求购/邀单详情
    public static String API_ALTERNATIVELIST = "/sale/quotation/alternativeList";//替代商
    public static String API_SALE_QUOTATION_ADD = "/sale/quotation/add";//报价发布
    public static String API_VERSION_ACCESS_CHECK = "/app/version/access/check ";
    public static String API_QUOTATION_ADD_ALTERNATIVE = "/sale/quotation/addAlternative";//报价子商品发布
    /**
     * The value /sale/quotation/details differs from API_QUOTATION_DETAIL's /sale/quotation/detail
     * only by the final s.
     */
    public static String APU_SALEQUOTATIONDETAILS = "/sale/quotation/details";// 邀请单/转发单/公开单查看详情
    public static String API_SALE_QUOTATION_DELETE = "/sale/quotation/delete";//删除求购或邀单
    public static String API_UC_USER_GETOTHERUSERINFO = "/uc/user/getOtherUserInfo "; // 获取其他用户信息
    public static String API_APPLY_COMPANY_RESULT = "/uc/org/applyReview"; // 公司审核
    public static String API_PURCHASE_POUND_LIST = "/sale/purchaseAndSale/poundListDetails"; // 求购商品配货单详情
    public static String API_PURCHASE_POUND_UPLOAD = "/sale/purchaseAndSale/uploadPoundList"; //求购配货单上传
    public static String API_SPAREPARTS_LIST = "/sale/spareparts/list";
    public static String API_GET_PURCHASE_ORDERS = "/sale/purchaseOrder/getPurchaseOrders";
    public static String API_UC_ORG_APPLYSTATE = "/uc/org/applyState"; // 获取公司申请状态
    public static String API_PURCHASE_SEARCH_FILTER = "/sale/search/filters";  //过滤条件
    public static String API_SALE_PURCHASE_ORDER_CLOSE = "/sale/purchaseOrder/close";  //求购关单
    public static String API_SALE_PURCHASE_ORDER_TO_VOID = "/sale/purchaseOrder/toVoid";  //求购作废
    public static String API_DOCUMENT_DETAILPAGE = "/sale/purchaseOrder/procurementDetail";  //求购发布流程详情页
    public static String API_UPLOAD_CONTRACT = "/sale/signing/uploadFile";  //上传电子章
    public static String API_SALE_SIGNING_REFUSESIGNING = "/sale/signing/refuseSigning";  //拒绝签单
    public static String API_SALE_SIGNING_SELECTCONTRACTBYID = "sale/signing/getContractInfo";//获取合同详情
    public static String API_SIGNING_IITIATECONTRACT = "/app/sale/sign/initiateContract";  //发起签单
    /**
     * Contract details exist under two paths, sale/signing/getContractInfo in
     * API_SALE_SIGNING_SELECTCONTRACTBYID and /app/sale/sign/getContractInfo here. They are
     * distinct routes.
     */
    public static String API_SALE_SIGNING_GETCONTRACTINFO = "/app/sale/sign/getContractInfo";  //获取合同详情
    public static String CHECK_PERMISSION = "/uc/auth/publicPermit";
    public static String SIGN_REFUSESIGN = "/app/sale/sign/refuseSign";  //拒绝发货单
    /**
     * Every field from here to the end of the class is final, so these values are compile-time
     * constants inlined into readers. This path differs from PUBLISH_QUOTE's
     * /app/sale/enquiry/quote only by its trailing d.
     */
    public static final String INQUIRY_QUOTED_ORDER_CLOSE = "/app/sale/enquiry/quoted";  //被询单关单
    /**
     * ENQUIRY_CLOSE and INQUIRYORDER_CLOSE hold the same path /app/sale/enquiry/close, so either
     * name reaches one route.
     */
    public static final String ENQUIRY_CLOSE = "/app/sale/enquiry/close";  //询单关单
    public static final String INQUIRYORDER_CLOSE = "/app/sale/enquiry/close";  //询单关单
    /**
     * Delivery lists are handled under /app/sale/sign through upload, re-upload, receive, list and
     * delete routes, with SIGN_REFUSESIGN above for refusal.
     */
    public static final String UPLOAD_DISPATCH_LIST = "/app/sale/sign/uploadInvoice";  //上传发货单
    public static final String DISPATCH_LIST_AGAINUPLOAD = "/app/sale/sign/againUpload";  //重新上传发货单
    public static final String RECEIVE_DISPATCH_LIST = "/app/sale/sign/receiveInvoice";  //接受发货单
    public static final String SIGN_LIST = "/app/sale/sign/signList";  //签收列表
    public static final String DISPATCH_LIST = "/app/sale/sign/getInvoice";  //发货列表
    public static final String DELETE_DISPATCH_LIST = "/app/sale/sign/deleteInvoice";  //删除发货列表
    public static final String PUBLISH_ENQUIRY = "/app/sale/enquiry/orderPublic";  //发布询单
    public static final String INQUIRYORDER_LIST = "/app/sale/enquiry/own/list";  //询单列表
    /**
     * This bare /app/sale/enquiry value is also the leading part of the nearby enquiry paths, such
     * as /app/sale/enquiry/list and /app/sale/enquiry/quote.
     */
    public static final String ENQUIRY_DETAIL_PURCHASE = "/app/sale/enquiry";  //采购单询详情
    public static final String ENQUIRY_DETAIL_SUPPLIER = "/app/sale/enquiry/publicView";  //供应商询单详情
    public static final String ENQUIRY_DETAIL_BY_QUOTE = "/app/sale/enquiry/quoteView";  //报价单详情
    public static final String PUBLISH_QUOTE = "/app/sale/enquiry/quote";  //发布报价
    public static final String ENQUIRY_LIST = "/app/sale/enquiry/list";  //报价列表
    /**
     * The own quote-price list and its details sit under /app/sale/own/quotePrice, apart from the
     * /app/sale/enquiry routes above.
     */
    public static final String QUOTEPRICE_LIST = "/app/sale/own/quotePrice/list";
    public static final String QUOTEPRICE_INFO = "/app/sale/own/quotePrice/details";
    public static final String SHOP_BRAND_HALL = "/app/mall/brand/brandHall";  //品牌馆
    public static final String SHOP_HOMEPAGE = "/app/mall/shop/homePage"; //店铺首页
    public static final String SHOP_HOMEPAGE_PLATFROM_REC = "/app/mall/access/platformRec"; //平台推荐
    public static final String SHOP_HOMEPAGE_POPULAR_CATEGORIES = "/app/mall/category/popularCategories";// 热门分类
    /**
     * The value /app/mall/shop is the leading part of the other shop paths here and further down,
     * such as /app/mall/shop/homePage and /app/mall/shop/detail.
     */
    public static final String SHOP_HOMEPAGE_MALL_SHOP = "/app/mall/shop";// 商城店铺列表
    public static final String POPULAR_HOT = "/app/mall/goods/popularHot"; // 热门原厂品牌
    public static final String SHOP_HOMEPAGE_BRAND_SELECTION = "/app/mall/brand/brandSelection";// 推荐品牌
    public static final String MORE_RECOMMEND = "/app/mall/goods/moreRecommend";// 更多推荐
    public static final String CATEGORY_LIST = "mall/admin/category/listAll";
    public static final String ORDER_ALL_LIST = "/app/mall/order/list";// 普通订单
    public static final String ORDER_CUSTOMIZED_ALL_LIST = "/app/mall/customizedOrder/list";// 定制订单
    /**
     * Ordinary and customised orders are created through separate routes, mirroring the two list
     * paths just above.
     */
    public static final String API_MALL_ORDER_ADD = "/app/mall/order/add";// 添加普通订单
    public static final String API_MALL_ORDER_ADD_CUSTOM = "/app/mall/customizedOrder/add";// 添加定制订单
    public static final String FEEDBACK = "/app/mall/feedback";// 意见与反馈
    public static final String LOGOUT_STATE = "/uc/user/logout/state";// 注销申请状态
    public static final String LOGOUT_APPLY = "/uc/user/logout/apply";// 注销申请
    public static final String DEVICE_CLASSIFY = "/app/mall/equipment/categoryList";// 我拥有的设备分类
    /**
     * SHOP_DEVICE_MAKE and DEVICE_DETAIL share the value /app/mall/equipment, although their
     * comments describe a shop-page model list and owned device types.
     */
    public static final String SHOP_DEVICE_MAKE = "/app/mall/equipment";//设备型号接口,店铺首页
    public static final String DEVICE_DETAIL = "/app/mall/equipment";// 我拥有的设备类型
    public static final String REGISTER_PERMISSION = "/uc/auth/access/signState";// 获取注册状态
    public static final String SHOP_ALLGOODS = "/app/mall/shop/allGoods";// 店铺首页.全部商品
    public static final String SHOP_CATEGORYLIST = "/app/mall/shop/categoryList";// 店铺首页.列表
    public static final String SHOP_HOTSALE = "/app/mall/shop/hotSale";
    public static final String SHOP_DETAIL = "/app/mall/shop/detail";
    /**
     * Both UnionPay routes sit under /mall/valbeDor: pay for a single payment, and mergePay for
     * the combined payment named in its comment.
     */
    public static final String API_UNION_PAY = "/mall/valbeDor/pay"; // 银联支付
    public static final String API_UNION_PAY_MERGE = "/mall/valbeDor/mergePay";//合并支付
    public static final String NOTICE = "/app/msg/notice";// 公告
    /**
     * Returns use /mall/return with reasonList, apply, cancel, update, detail and addTransport.
     * API_MALL_ORDER_UPDATEORDERSTATE, declared among them, is a /mall/order route.
     */
    public static final String RETURN_REASON_LIST = "/mall/return/reasonList"; //退款原因列表
    public static final String RETURN_APPLY = "/mall/return/apply"; // 退款申请
    public static final String API_MALL_ORDER_UPDATEORDERSTATE = "/mall/order/updateOrderState";// 更新订单状态
    public static final String RETURN_CANCEL = "/mall/return/cancel"; // 取消退款
    public static final String RETURN_UPDATE = "/mall/return/update"; // 编辑退款申请
    public static final String RETURN_DETAIL = "/mall/return/detail"; // 售后详情
    public static final String ADD_TRANSPORT = "/mall/return/addTransport"; // 填写快递单号
    /**
     * Delete, update and add are sub-paths of INVOICE_TITLE_LIST's /app/mall/invoice/invoiceTitle,
     * which on its own lists the titles.
     */
    public static final String DELETE_INVOICE_TITLE = "/app/mall/invoice/invoiceTitle/delete";//删除发票抬头
    public static final String UPDATE_INVOICE_TITLE = "/app/mall/invoice/invoiceTitle/update";//修改发票抬头
    public static final String ADD_INVOICE_TITLE = "/app/mall/invoice/invoiceTitle/add";//添加发票抬头
    public static final String INVOICE_TITLE_LIST = "/app/mall/invoice/invoiceTitle";//查看发票抬头列表
    /**
     * Invoice records and invoice details sit under /app/mall/invoice beside the title routes.
     */
    public static final String INVOICE_LIST = "/app/mall/invoice/list";//发票记录
    public static final String INVOICE_DETAILS = "/app/mall/invoice/details";//发票详情
}
