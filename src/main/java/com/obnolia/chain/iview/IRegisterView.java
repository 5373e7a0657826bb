package com.obnolia.chain.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.LoginB;

/**
 * Register page: the phone number was accepted and a code was sent to it.
 */
public interface IRegisterView extends IView {

    void onSendCodeSuccess(LoginB headParam);
}
