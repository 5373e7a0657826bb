/* Stand-in for Tencent's TBS SDK (com.tencent.smtt.sdk), a document renderer whose reader core this host can't have: only the members this app calls. */
package com.tencent.smtt.sdk;

/** The SDK's entry. This build has no reader core to download or install, so no listener is ever called. */
public class QbSdk {

    public static void setTbsListener(TbsListener listener) {
    }
}
