/*
 * Activity that finishes itself as soon as it is created and shows no content.
 */
package com.obnolia.common;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class RouseAppActivity extends Activity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.finish();
    }
}
