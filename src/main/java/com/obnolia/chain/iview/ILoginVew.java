package com.obnolia.chain.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.CheckRegisterPermissionReponse;
import com.calrifen.product.plant.UserSimpleP;
import com.calrifen.product.plant.bean.LoginB;

/**
 * Login page: code sending, the two login ways and the register permission check.
 */
public interface ILoginVew extends IView {

    /**
     * The code was sent; loginB carries the uuid that goes back with the code.
     */
    void sendCodeSuccess(LoginB loginB);

    void phoneLoginSuccess(UserSimpleP userSimpleP);

    void accountLoginSuccess(UserSimpleP userSimpleP);

    /**
     * Whether registering is open now, and the prompt to show when it is not.
     */
    void onAllowRegister(CheckRegisterPermissionReponse checkRegisterPermissionReponse);
}
