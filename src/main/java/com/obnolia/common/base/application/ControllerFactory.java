/*
 * Static holder for the IAppController injected by setController; getAppController returns null
 * until then, and a later setController replaces the earlier one.
 */
package com.obnolia.common.base.application;

import com.obnolia.annotation.KeepNotProguard;
import com.obnolia.common.base.controller.IAppController;

@KeepNotProguard
public class ControllerFactory {

    private static IAppController CONTROLLER_INSTANCE;

    // 注入自定义的机制
    public static void setController(IAppController controller) {
        CONTROLLER_INSTANCE = controller;
    }

    public static IAppController getAppController(){
        return CONTROLLER_INSTANCE;
    }
}
