/* Stand-in for the mobile payment plug-in (com.valbedor.mobilepayment), of which the app ships only a few files and no registry serves the rest: only the members this app calls. */
package com.valbedor.mobilepayment.global;

import android.os.Build;

/** What the plug-in sends about itself, the device and the order in hand. */
public class CPGlobalInfo {
    public static String Version = "20161209";
    public static String configVersion = "";
    public static String configFile = "";
    public static String merchantId = "";
    public static String pluginSerialNo = "";
    public static String terminalModel = Build.MODEL;
    public static String terminalOs = "Android " + Build.VERSION.RELEASE;
    public static String terminalPhysicalNo = "";
    public static String deviceId = "";
    public static String orderInfo = "";
    public static String payMode = "";
    public static String tranType = "";

    /** Clears the order in hand so the next payment starts afresh. */
    public static void init() {
        configFile = "";
        pluginSerialNo = "";
        orderInfo = "";
        payMode = "";
        tranType = "";
        terminalModel = Build.MODEL;
        terminalOs = "Android " + Build.VERSION.RELEASE;
    }
}
