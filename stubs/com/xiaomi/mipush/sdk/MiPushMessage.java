/* Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves: only the members this app calls. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** A Xiaomi push message. The app reads none of its fields. */
public class MiPushMessage implements Serializable {
}
