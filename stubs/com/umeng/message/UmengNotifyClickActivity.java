/* Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves: only the members this app calls. */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The screen a vendor channel opens for an offline push. The message comes in the intent that
 * opened the screen; it is handed to onMessage (the app reads its "body" extra) when the screen is
 * created and on every new intent.
 */
public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onMessage(intent);
    }

    /** Overridden by the app; nothing more to do with the message here. */
    public void onMessage(Intent intent) {
    }
}
