/*
 * Base class for presenters. Its lifecycle hooks do nothing by default, so subclasses override
 * only the ones they need, and getIView is the one abstract member. The application controller is
 * fetched from ControllerFactory on first use and cached. openNetwork and isNetAvailable just
 * forward to that controller.
 */
package com.obnolia.common.base.presenter;

import android.content.Context;
import android.content.Intent;

import com.obnolia.annotation.KeepNotProguard;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.controller.IAppController;
import com.obnolia.common.base.iview.IView;

/**
 * 工作中业务对象扩展根类
 *
 */
@KeepNotProguard
public abstract class Presenter {
    private IAppController appController = null;

    public abstract IView getIView();

    public void onCreate(Context ctx) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    /*---------------------------app---------------------------*/

    public IAppController getAppController() {
        // Fetched once and reused, so later calls keep the first controller the factory returned.
        if (appController == null)
            appController = ControllerFactory.getAppController();
        return appController;
    }

    public void openNetwork() {
        getAppController().openNetwork();
    }

    public boolean isNetAvailable() {
        return getAppController().isNetAvailable();
    }
}
