/*
 * Finishes right away in onCreate, so starting it shows no screen of its own.
 */
package com.obnolia.chain;

import android.app.Activity;
import android.os.Bundle;

public class RouseAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
