/* Stand-in for the mobile payment plug-in (com.valbedor.mobilepayment), of which the app ships only a few files and no registry serves the rest: only the members this app calls. */
package com.valbedor.mobilepayment.global;

import com.valbedor.mobilepayment.a.BaseTask;
import com.valbedor.mobilepayment.a.NetworkMonitor;

/**
 * The plug-in's shared request state. serverUrl is a setting: it is read from the system property
 * "mobilepayment.serverUrl" and empty when that is not set (requests then fail); it is never a
 * fixed address.
 */
public class GlobalState {
    public static String serverUrl = System.getProperty("mobilepayment.serverUrl", "");
    public static String sessionId = "";
    public static String cookie = "";
    /** The last reply body, or null while none has come. */
    public static volatile String netResult;
    /** The running request, or null when there is none (or it failed). */
    public static volatile BaseTask<?> httpTask;
    public static NetworkMonitor networkMonitor;
    public static String respCode;
    public static String respDesc;
}
