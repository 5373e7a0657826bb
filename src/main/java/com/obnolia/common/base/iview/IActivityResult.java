/*
 * Receives activity results forwarded with request code, result code and returned Intent.
 */
package com.obnolia.common.base.iview;

import android.content.Intent;

public interface IActivityResult {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
