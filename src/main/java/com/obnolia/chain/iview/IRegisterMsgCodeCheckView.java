package com.obnolia.chain.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.UserSimpleP;
import com.calrifen.product.plant.bean.LoginB;

/**
 * Register code page: code resent, and sign-in with the code done.
 */
public interface IRegisterMsgCodeCheckView extends IView {

    void sendCodeSuccess(LoginB headParam);

    void phoneSignInSuccess(UserSimpleP userSimplePlant);
}
