/*
 * Lets a presenter show a picture-taking menu or launch an Intent for a result.
 */
package com.obnolia.common.base.iview;

import android.content.Intent;

/**
 * 调用摄像头接口
 */
public interface ICameraPresenterView {

    void showTakePictureMenu();//界面上有按钮时

    void goForResult(Intent intent, int requestCode);//调用第三方时

}
