/*
 * Process-wide mutable settings read by the application class. The subclass's initConfig fills
 * these static fields, and initUmeng then passes the Umeng, WeChat, QQ, Xiaomi and Meizu keys to
 * their SDKs. Unset keys stay null and the rest start empty.
 */
package com.obnolia.common.base.application;

import com.obnolia.annotation.KeepNotProguard;

@KeepNotProguard
public class AppConfig {

    public static boolean IS_DEBUG = true;
    public static String LOG_TAG = "";
    public static String DEBUG_URL = "";
    public static String RELEASE_URL = "";
    public static String BASE_URL = "";
    public static String SYSTEM_OS = "Android";
    public static String APP_ID = "";
    public static String UMENG_APP_KEY = "";
    public static String UMENG_PUSH_SECRET;
    public static String APP_WECHAT_KEY;
    public static String APP_WECHAT_VALUE;
    public static String APP_QQ_ID;
    public static String APP_QQ_KEY;
    public static String XIAO_MI_APP_ID;
    public static String XIAO_MI_APP_KEY;
    public static String MEI_ZU_APP_ID;
    public static String MEI_ZU_APP_KEY;

}
