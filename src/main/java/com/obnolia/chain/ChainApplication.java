package com.obnolia.chain;

import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.base.application.BaseApplication;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.controller.IAppController;
import com.zhouyou.http.HttpControllerFactory;

import app.ChainFunctionRouter;

/**
 * The app's Application: fills AppConfig from BuildConfig and joins the router to the app and the HTTP layer.
 */
public class ChainApplication extends BaseApplication {

    /** Setting that points the app at another server than BuildConfig.API_HOST (a system property). */
    public static final String API_HOST_SETTING = "chain.api.host";
    /** The IM SDK's app key: a placeholder, like the other SDK keys. */
    private static final String IM_APP_KEY = "IM_APP_KEY";

    @Override
    protected void initConfig() {
        AppConfig.IS_DEBUG = BuildConfig.IS_DEBUG;
        AppConfig.LOG_TAG = BuildConfig.APPLICATION_ID;
        AppConfig.APP_ID = BuildConfig.APPLICATION_ID;
        AppConfig.DEBUG_URL = BuildConfig.API_HOST;
        AppConfig.RELEASE_URL = BuildConfig.API_HOST;
        AppConfig.BASE_URL = System.getProperty(API_HOST_SETTING, BuildConfig.API_HOST);

        ChainFunctionRouter router = ChainFunctionRouter.getInstance();
        ControllerFactory.setController(router);
        HttpControllerFactory.setController(router);
        IAppController controller = ControllerFactory.getAppController();
        controller.initHttpConfig(this);
        controller.initRecorder(this);
        controller.initIM(this, IM_APP_KEY);
        controller.initNotificationListener();
    }
}
