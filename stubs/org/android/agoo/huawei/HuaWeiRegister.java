/* Stand-in for the Umeng/Agoo Huawei push channel (org.android.agoo.huawei), which no registry serves: only the members this app calls. */
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

/** Registers the Huawei push channel. This build has none: the call is logged. */
public class HuaWeiRegister {
    public static void register(Application application) {
        Log.d("HuaWeiRegister", "no Huawei push channel in this build");
    }
}
