/*
 * Callbacks a view gives presenters: toasts by String or int id, and data-request start, finish
 * and failure.
 */
package com.obnolia.common.base.iview;

import com.obnolia.annotation.KeepNotProguard;

/**
 * View接口
 */
@KeepNotProguard
public interface IView {

    void showToast(String message);

    void showToast(int messageId);

    void startRequestData();

    void requestDataFinish();

    void requestDataFail(String message);
}
