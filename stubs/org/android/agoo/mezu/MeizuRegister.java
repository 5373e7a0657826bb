/* Stand-in for the Umeng/Agoo Meizu push channel (org.android.agoo.mezu), which no registry serves: only the members this app calls. */
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

/** Registers the Meizu push channel. This build has none: the call is logged. */
public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
        Log.d("MeizuRegister", "register appId=" + appId + ": no Meizu push channel in this build");
    }
}
