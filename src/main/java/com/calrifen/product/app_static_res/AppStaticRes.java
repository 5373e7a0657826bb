/*
 * Holds the app's shared constants: route strings for in-app navigation, text keys for stored
 * values and passed data, request, result and event codes, and numeric or string codes for order,
 * enquiry, invoice, payment, permission and message states. Numbers are assigned per feature, not
 * globally, so one value often appears in several groups and means something only with the group
 * it is used in. APP_GOOD_LIST_NO_TYPE is built by a method call, so it is not a compile-time
 * constant and is set when this class initialises. The literal-valued fields are compile-time
 * constants inlined into the classes that read them, so changing one requires recompiling those
 * classes.
 */
package com.calrifen.product.app_static_res;

import com.obnolia.common.base.application.AppConfig;

public class AppStaticRes {

    /**
     * Every route shares one scheme and first path segment; the next segment names the area
     * (message, mall, mine, contract) and the last names the page.
     */
    public static class AppStaticFilterRes {
        public static final String ZSTS_MESSAGE_HOME = "cyl://zsts/message/home";//消息首页
        public static final String ZSTS_NOTICE_APPLY = "cyl://zsts/message/apply";//申请通知页
        public static final String ZSTS_GOODS_SEARCH_LIST = "cyl://zsts/mall/goodslist";// 点击图片轮播图搜索
        public static final String ZSTS_GOOD_DETAIL = "cyl://zsts/mall/goodsdetail";//产品详情
        public static final String ZSTS_GOODS_SHOPPING_CAR = "cyl://zsts/mall/shoppingcart"; //购物车
        public static final String ZSTS_MINE_AUTHENTICATION = "cyl://zsts/mine/authentication";//认证中心
        public static final String ZSTS_MINE_ADDRESSLIST = "cyl://zsts/mine/addresslist";//地址列表
        /**
         * This route opens order details under the mine area; the goods page is ZSTS_GOOD_DETAIL.
         */
        public static final String ZSTS_GOODS_DETAIL = "cyl://zsts/mine/orderdetails";//订单详情
        public static final String ZSTS_RETURN_DETAIL = "cyl://zsts/mine/refunddetails";//退货详情
        public static final String ZSTS_MINE_LOGIN = "cyl://zsts/mine/login";//登陆页面
        public static final String ZSTS_MINE_ORDERHOME = "cyl://zsts/mine/orderhome";//订单首页
        public static final String ZSTS_MESSAGE_CONTRACT = "cyl://zsts/contract/checkContractInfo";//查看合同
        public static final String ZSTS_MESSAGE_SINGING = "cyl://zsts/contract/checkSigning";//待签收合同
    }

    /**
     * These strings are lookup keys, not values; if one changes, anything written under the old
     * text is no longer found.
     */
    public static final String USED_APP = "used_app";//不是首次进入app
    /**
     * Chooses the development endpoint when AppConfig.IS_DEBUG is true and the public one
     * otherwise; being static final, the choice is fixed for the whole run.
     */
    public static final String CUSTOMERS_COOPERATION_URL = AppConfig.IS_DEBUG ? "http://192.168.2.200:9085/dashboard/cooperation" : "https://store-portal.example/dashboard/cooperation";//客户合作
    public static final String IS_FROM_OFFLINE = "isFromOffLine";//是否在线进入
    public static final String USER_SIMPLE_DATA = "user_simple_data";//用户简单数据

    public static final String QQSHARE_APPID = "";

    /**
     * Channel names as text; the numeric channel codes WX_PAY, ALI_PAY and UNION_PAY further down
     * form a separate scheme.
     */
    public static final String PAY_TYPE_ALIPAY = "ALIPAY";//支付宝支付
    public static final String PAY_TYPE_WECHAT = "WECHAT";//微信支付
    public static final String APP_DB_DOWNLOAD_KEY = "app_db_download_key";//app下载的key
    public static final String APP_AUTHORITY = "com.obnolia.chain.provider";
    /**
     * String.valueOf(2) gives "2", the same text as TYPE_CATEGRAYID and ROLETYPESUPLLE.
     */
    public static final String APP_GOOD_LIST_NO_TYPE = String.valueOf(2);
    public static final int DEFAULT_PAGE_SIZE = 20;
    /**
     * INITIATE_INQUIRY and REDUCE_STOCK are both 300, and the permission codes below reuse 302 and
     * 301, so a receiver tells these apart only by where the code arrives.
     */
    public static final int INITIATE_INQUIRY = 300;//发起询价
    public static final int REDUCE_STOCK = 300;//减少库存
    public static final int NEW_PURCHASE_ORDER = 301;//新的采购订单
    public static final int PURCHASE_LOAD_MORE = -2020;//采购订单加载更多
    public static final int PURCHASE_ORDER_QUOTED = 302;//采购订单报价
    public static final int REFRESH_PURCHASE_ORDER = 61166;//刷新采购订单
    public static final int BACK_FROM_MY_ORDER = 303;//回到我的订单页面
    public static final int PERMISSION_CAMERA = 302;
    public static final int PERMISSION_RECORED_AUDIO = 301;
    public static final int DELTE_NO_PRIVATE_LETTER = 304;//删除无效私信
    public static final int DELETE_MSG = 305;//删除所有消息
    public static final String IS_MESSAGE_OPEN = "is_message_open";//消息是否允许推送
    /**
     * Closed is "1" and open is "0", the reverse of a boolean reading, so compare against these
     * constants rather than literal digits.
     */
    public static final String MESSAGE_CLOSE = "1";//标签关闭
    public static final String MESSAGE_OPEN = "0";//标签打开
    public static final String CHOOSE_DELIVERY = "choose_deliver";
    public static final String ORDER_CREATED = "order_created";
    public static final String ORDER_ID = "order_id";
    /**
     * With CREATE_PAY_PARAM_ERROR (-1) through DIALOG_DISMISS (-5) further down, this completes a
     * run of payment outcomes from -1 to -6.
     */
    public static final int PAY_SUCCESS = -6;

    /**
     * Contract signing status runs 1 to 5 with no gaps.
     */
    public static final int WAIT_SIGN = 1;
    public static final int WAIT_PURCHASE_SIGN = 2;
    public static final int ALREADY_SIGN = 3;//已经签章
    public static final int ALREADY_REFUSE = 4;
    public static final int ALREADY_OTHER_REFUSE = 5;

    /**
     * The user's answer on a contract, kept in the thousands so it cannot be mistaken for a status
     * value from 1 to 5.
     */
    public static final int SIGN_REFUSE = 1001;
    public static final int SIGN_AGREE = 1002;

    public static final int SCREEN_COMPELETED = 501;
    public static final int APP_LOG_OUT = -1000;//app 注销

    /**
     * Same value as NOT_INSTALL_ERROR (-2).
     */
    public static final int APP_CODE_FILTER = -2;//过滤器常用code
    public static final int GOTO_INVOICE = 7;// 发票信息
    public static final int INITIATE_SHOP_RIGHT = 499;
    public static final int SUCCESS = 200;//成功

    /**
     * Invoice codes pair up with those further down: the medium is 2 for paper or 1 for electronic
     * (INVOICE_ELECTRON), the holder 1 for a person or 2 for a company (INVOICE_COMPANY).
     */
    public static final int INVOICE_PAPER = 2;//纸质发票
    public static final int INVOICE_PERSIONAL = 1;//个人

    /**
     * A refused application is -1, so the three states are not a 0-based or contiguous range.
     */
    public static final int TYPE_APPLAIED = 1;//已经收到的申请
    public static final int TYPE_ADDED = 2;//已经通过的申请
    public static final int TYPE_NEVER_ADD = -1;//已经拒绝的申请

    /**
     * Five times DEFAULT_PAGE_SIZE (20).
     */
    public static final int DEFAULT_NOTICE_PAGE_SIZE = 100;//默认查看更多页面数量

    /**
     * Chat counter events use 11 to 13 and 17; notice counter events further down use 9, 15 and
     * 16.
     */
    public static final int CHAT_ALL_COUNT = 11;//发送通知
    public static final int CHAT_REDUCE_COUNT = 12;//发送通知
    public static final int CHAT_ADD_COUNT = 13;//发送通知
    public static final int REFRESH_MSG = 17;//发送通知

    public static final int SINGLE_CHAT = 4;//单聊
    public static final int GROUP_CHAT = 5;//群聊

    /**
     * Same value as NOTICE_REDUCE_COUNT (16).
     */
    public static final int RECEIVER_MESSAGE = 16;//接受消息通知

    public static final int IS_READED = 1;//已读
    public static final int UN_READ = 2;//未读

    /**
     * Zero selects all states, so it serves as a list filter rather than a real enquiry state; 1
     * to 5 are actual states.
     */
    public static final int ENQUIRY_STATE_ALL = 0;
    public static final int ENQUIRY_STATE_NOT_QUOTE = 1;
    public static final int ENQUIRY_STATE_QUOTED = 2;
    public static final int ENQUIRY_STATE_IN_OFFER = 3;
    public static final int ENQUIRY_STATE_ENDED = 4;
    public static final int ENQUIRY_STATE_CLOSE = 5;

    public static final int SIGN_UP_TYPE_PURCHASE = 1;
    public static final int SIGN_UP_TYPE_SUPPLY = 2;

    /**
     * The purchase side uses 4 to 6 and the supply side 1 to 3 for the same three categories, so
     * the code also tells which side it belongs to; for example aluminium profiles are 5 when
     * buying and 2 when supplying. The TYPE_* set further down numbers them 0 to 2 instead.
     */
    public static final int PURCHASE_BULKRAW_MATERIALS = 4;
    public static final int PURCHASE_ALUMINUM_PROFILES = 5;
    public static final int PURCHASE_SPARE_PARTS = 6;


    public static final int SUPPLY_BULKRAW_MATERIALS = 1;
    public static final int SUPPLY_ALUMINUM_PROFILES = 2;
    public static final int SUPPLY_SPARE_PARTS = 3;

    public static final int START_REDRESH = -100;
    public static final int FINISH_REDRESH = -101;

    public static final int TYPE_PURCHASE_ALL = 0;
    public static final int TYPE_SUPPLY_ALL = 1;


    public static final int REFRESH_USERDATA = 8;

    public static final int GOODS_TYPE_COMMONLY = 1;//常规物品
    public static final int GOODS_TYPE_CUSTOMIZED = 2;//定制物品

    public static final int NOTICE_ALL_COUNT = 9;//发送通知

    /**
     * No notice type 3 is defined among these constants.
     */
    public static final int NOTICE_OFFICIAL = 1;//官方通知
    //申请通知
    public static final int NOTICE_APPLY = 2;//申请
    public static final int NOTICE_CUSTOMIZED_ORDER = 4;//定制订单通知

    public static final int NOTICE_ADD_COUNT = 15;//指定加通知
    public static final int NOTICE_REDUCE_COUNT = 16;//指定减通知


    /**
     * Within each feature a larger number means a broader role, e.g. enquiry runs 2 staff, 3
     * manager view, 4 general manager. Values overlap across features: 6 is both
     * CHECK_PERMISSION_QUOTE_MANAGER and CHECK_PERMISSION_SIGN, and 2 both
     * CHECK_PERMISSION_ENQUIRY and CHECK_PERMISSION_ORDER_OPTION.
     */
    public static final int CHECK_PERMISSION_ENQUIRY_MANAGER = 4;//检查总经理ENQUIRY权限
    public static final int CHECK_PERMISSION_ENQUIRY_MANAGER_LOOK = 3;//检查经理可查权限
    public static final int CHECK_PERMISSION_ENQUIRY = 2;//检查普通员工ENQUIRY权限

    public static final int CHECK_PERMISSION_ORDER_OPTION = 2;//检查操作权限
    public static final int CHECK_PERMISSION_ORDER_OPTION_LOOK = 1;//检查普通员工查看权限

    public static final int CHECK_PERMISSION_ORDER = 1;//检查ORDER权限

    public static final int CHECK_PERMISSION_QUOTE_MANAGER = 6;//检查经理QUOTE权限
    public static final int CHECK_PERMISSION_QUOTE_MANAGER_LOOK = 5;//检查经理可查QUOTE权限
    public static final int CHECK_PERMISSION_QUOTE = 3;//检查普通员工QUOTE权限

    public static final int CHECK_PERMISSION_SIGN = 6;//检查签章权限

    /**
     * Search type as text, so it is compared as a string, not a number.
     */
    public static final String TYPE_KEYWOEDS = "1";//关键字搜索
    public static final String TYPE_CATEGRAYID = "2";//分类搜索

    public static final int REQUEST_PERMISSION_CODE = 6;//请求权限
    public static final int REQUEST_LOCATION_CODE = 30;//请求定位

    public static final int AFTER_SALE_TYPE_REFUND = 1;//退款
    public static final int AFTER_SALE_TYPE_RETURN_GOODS = 2;//退货

    /**
     * A customised reason equals the matching common reason plus 3; for example not received is 1
     * for common goods and 4 for customised goods.
     */
    public static final int REASONTYPE_COMMON_NOT_RECEIVED =1;//常规商品未收到
    public static final int REASONTYPE_COMMON_RECEIVED =2;//常规商品已收到
    public static final int REASONTYPE_COMMON_RETURN =3;//常规商品退货
    public static final int REASONTYPE_CUSTOMIZED_NOT_RECEIVED =4;//定制商品未收到
    public static final int REASONTYPE_CUSTOMIZED_RECEIVED =5;//定制商品已收到
    public static final int REASONTYPE_CUSTOMIZED_RETURN =6;//定制商品退货

    /**
     * Reverse order to SIGN_UP_TYPE_* and ROLETYPE*: here 1 is the supplier and 2 the purchaser,
     * while those give 1 to the purchase side.
     */
    public static final int SUPPLIER = 1;//供应商
    public static final int PURCHASER = 2;//采购商


    public static final String ROLETYPEPURCHASE = "1";//采购商
    public static final String ROLETYPESUPLLE = "2";//供应商


    /**
     * After RECOMMEND (1), sort orders come in pairs: sales 2 descending and 3 ascending, price 5
     * descending and 6 ascending.
     */
    public static final int SHOP_GOODS_RECOMMEND = 1;//推荐
    public static final int SHOP_GOODS_SALES_DOWN = 2;//销量倒序
    public static final int SHOP_GOODS_SALES_UP = 3;//销量正序
    public static final int SHOP_GOODS_NEW = 4;//最新
    public static final int SHOP_GOODS_PRICE_DOWN = 5;//价格降序
    public static final int SHOP_GOODS_PRICE_UP = 6;//价格升序

    public static final int APP_UMENG_NOTIFICATION = 0;//umeng通知
    public static final int APP_DOWNLOAD_NOTIFICATION = 1;//app下载通知


    /**
     * Here 2 means not received and TYPE_RECEIVED is 1, whereas the REASONTYPE codes above use 1
     * for not received.
     */
    public static final int TYPE_NOT_RECEIVED = 2;//未收到


    public static final int TYPE_RECEIVED = 1;//已收到

    public static final int REFRESH = 666;//刷新


    public static final int CREATE_PAY_PARAM_ERROR = -1;//参数错误
    public static final int NOT_INSTALL_ERROR = -2;//未按照APP
    public static final int PAY_CANCEL = -3;//支付取消
    public static final int PAY_ERROR = -4;//支付失败

    public static final int DIALOG_DISMISS = -5;//关闭弹窗


    /**
     * Numeric channel codes start at 0 with WeChat; they are unrelated to the PAY_TYPE_* strings
     * above.
     */
    public static final int UNION_PAY = 2;//银联支付
    public static final int WX_PAY = 0;//微信支付
    public static final int ALI_PAY = 1;//支付宝支付


    public static final int SHOW_PRODUCT_SCREEN_POP = 9024;//展示产品筛选

    public static final int NEED_LOGIN_HX = 1023;//需要登陆环信

    /**
     * A consecutive run of event codes from 4097 to 4103.
     */
    public static final int CLOSE_PAGE = 4097;//关闭页面
    public static final int LOGIN_SUCCESS = 4098;//登陆成功
    public static final int LOGIN_HX = 4099;//登陆环信
    public static final int CLEAR_LOCATION = 4100;//清除地址
    public static final int SELECT_NO_ADDRESS_BUT_HAVE_CODE = 4101;//没有选择地址code
    public static final int BUY_SUCCESS = 4102;//購買成功
    public static final int SHRINK_PAGE = 4103;//展开事件

    public static final int UNIONPAY_REQUEST_CODE = 10;//银联支付code
    public static final int SELECT_IMG = 10000;//选择图片
    public static final int SELECT_FILE = 10011;//选择文件
    public static final int SWEEP_QRCODE_REQUEST = 10012;//请求扫码
    /**
     * Verification code purposes run 1 login, 2 register, 3 existing user, 4 new user.
     */
    public static final int SEND_TEL_CODE_AUTH_OLD = 3;//老用户请求验证码
    public static final int SEND_TEL_CODE_AUTH_NEW = 4;//新用户请求验证码

    public static final int SEND_TEL_CODE_LOGIN = 1;//登陆请求验证码
    public static final int SEND_TEL_CODE_REGISTER = 2;//注册请求验证码

    /**
     * Same value as SUCCESS (200).
     */
    public static final int ADD_ADDRESS = 200;//添加地址

    public static final String FILTER_DATA = "filter_data";//权限数据
    public static final String POUND_ORDER_TYPE = "pound_order_type";//磅单类型
    public static final String POUND_ORDER_ID = "pound_order_id";//磅单ID
    public static final int POUND_DETAIL_SEND = 1;//发货
    public static final int POUND_DETAIL_RECEIVE = 2;//收货

    /**
     * Kept apart from FILTER_DATA, which is the text key for the permission data rather than a
     * numeric code.
     */
    public static final int FILTER_DATA_CODE = 2063;//过滤器查询数据的code


    public static final String INVOICE_DATA = "invoice_data";//发票数据
    /**
     * Value 2 marks an invoice that is not the default.
     */
    public static final int INVOICE_DEFAULT = 2;//非默认标签
    public static final int INVOICE_SPECIAL = 1;//增值发票
    public static final int INVOICE_COMPANY = 2;//单位
    public static final int INVOICE_ELECTRON = 1;//电子发票


    public static final int MENU_TYPE_COMPANY_SELECT = 1;//公司选择
    public static final int MENU_TYPE_SPECIAL_SERVE = 2;//专业服务
    public static final String TYPE_ALL = "type_all";//所有

    /**
     * Company page mode: 1 edit and 2 view; 3 marks a company still under review.
     */
    public static final int TYPE_UPDATE_COMPANY = 1;//修改企业
    public static final int TYPE_WATCH_COMPANY = 2;  //查看企业

    public static final int TYPE_CHECKING = 3;  //审核中

    public static final String TYPE_PURCHASE = "type_purchase";
    public static final String TYPE_POS = "type_pos";

    public static final int TYPE_FROM_MINE = 1;
    public static final int TYPE_FROM_NOTICE = 2;

    public static final int TYPE_BULK_RAW_MATERIALS = 0;//大宗原材料

    public static final int TYPE_ALUMINUM_PROFILES = 1;//铝型材
    public static final int TYPE_SPARE_PARTS = 2;//零配件

    /**
     * Password-related flag where 0 means only the password was changed and 1 and 2 allow or
     * forbid adding.
     */
    public static final int TYPE_NEVER = 0;  //仅仅修改了密码没输入密码

    public static final int TYPE_YSE = 1;  //可以添加
    public static final int TYPE_NO = 2;  //不可以添加

    public static final String CUSTOMER_TEL = "customer_tel";

    public static final String SELECT_ADDRESS = "select_address";//選擇地址
    public static final String SELECT_MINE_TAB = "select_mine_tab";

    public static final String SELECT_NO_ADDRESS = "select_no_address";//沒有選擇地址
    public static final String SELECT_NO_ADDRESS_BUT_HAVE = "select_no_address_but_have";

    /**
     * The key text differs from the constant's name, so searching stored data for "CHAT_JSON_DATA"
     * will not find it.
     */
    public static final String CHAT_JSON_DATA = "SEND_MSG_JSON_DATA";//发送消息json数据


    /**
     * Where a banner appears, numbered from 1.
     */
    public static final int BANNER_HOME_PAGE = 1;
    public static final int BANNER_MALL = 2;
    public static final int BANNER_MINE = 3;


    /**
     * LOGIN_NEVER and SELECT_NO_ADDRESS_CODE share -1010, so only the context that receives the
     * code separates them.
     */
    public static final int LOGIN_NEVER = -1010;
    public static final int LOGIN_OTHER_LOCATION = -1012;
    public static final int LOGIN_PASS = -1011;
    public static final int SELECT_NO_ADDRESS_CODE = -1010;


    /**
     * Message content type as text; note that pictures use "img".
     */
    public static final String MESSAGE_TYPE_DEFAULT = "default";//默認类型
    public static final String MESSAGE_TYPE_TEXT = "text";
    public static final String MESSAGE_TYPE_VOICE = "voice";
    public static final String MESSAGE_TYPE_PIC = "img";

    /**
     * Fixed public pages, not switched by AppConfig.IS_DEBUG as CUSTOMERS_COOPERATION_URL is.
     */
    public static final String AGREEMENT_REGISTER = "https://store-portal.example/dashboard/agreement/register";//注册协议
    public static final String AGREEMENT_PRIVACY = "https://store-portal.example/dashboard/agreement/user";//用户隐私协议

    public static final int ACTION_TYPE_APP = 1;
    public static final int ACTION_TYPE_URL = 2;

    /**
     * Standard MIME types for Word files: the template and document formats, and the older binary
     * type shared by documents and templates.
     */
    public static final String FILE_TYPE_DOTX = "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
    public static final String FILE_TYPE_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String FILE_TYPE_DOC_OR_DOT = "application/msword";

    /**
     * Update check results; no meaning for 1 or 3 is defined here.
     */
    public static final int APP_MUST_UPDATE = 2;
    public static final int APP_NEWEST = 4;

    /**
     * Audio recording events in their own negative run from -1111 to -1113.
     */
    public static final int APP_AUDIO_COUNT_DOWN = -1111;
    public static final int APP_AUDIO_COUNT_FINISH = -1112;
    public static final int APP_AUDIO_VOLUME = -1113;


    public static final int STORE_SELECT_POS = 23;//选择门店位置

    /**
     * Show and cancel codes for the main tab marker, with 22 to show and 21 to cancel.
     */
    public static final int SHOW_MAIN_TAB_RED_POINT = 22;
    public static final int CANCEL_MAIN_TAB_RED_POINT = 21;


    /**
     * IS_FIRST_IN_APP is the key, and the stored value is "0" on first entry and "1" afterwards;
     * USED_APP above is a separate key.
     */
    public static final String IS_FIRST_IN_APP = "is_first_in_app";
    public static final String IS_FIRST_IN = "0";
    public static final String NOT_FIRST_IN = "1";

    public static final String LAST_MESSAGE_TIME = "last_message_time";

    /**
     * Takes the next free number after REFRESH_MSG (17) among the small event codes.
     */
    public static final int CLICK_APPLY = 18;

}
