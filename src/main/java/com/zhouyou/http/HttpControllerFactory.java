/*
 * Keeps one shared IHttpController in a static field set by setController; both the instance
 * getter and the static getter return it, and it is null until set.
 */
package com.zhouyou.http;

public class HttpControllerFactory {
    private static IHttpController CONTROLLER_INSTANCE;

    public IHttpController getController() {
        return CONTROLLER_INSTANCE;
    }


    public static void setController(IHttpController controller) {
        CONTROLLER_INSTANCE = controller;
    }

    public static IHttpController getHttpController(){
        return CONTROLLER_INSTANCE;
    }
}
