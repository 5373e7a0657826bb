/*
 * Backs the page where a registering user enters the code. sendCode asks for a fresh register
 * code, and phoneSignIn submits phone, code and uuid to sign the number in. Both bracket their
 * request with startRequestData and requestDataFinish. sendCode reuses SendCodeCallBack, so an
 * encoded success inside an error still reaches sendCodeSuccess.
 */
package com.obnolia.chain.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.chain.iview.IRegisterMsgCodeCheckView;
import com.obnolia.common.base.presenter.Presenter;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.UserSimpleP;
import com.calrifen.product.plant.bean.LoginB;

/**
 * Register code page: resends the register code and signs the number in with the code.
 */
public class RegisterMsgCodeCheckPresenter extends Presenter {
    private IProductionController userController;
    private IRegisterMsgCodeCheckView view;

    public RegisterMsgCodeCheckPresenter(IRegisterMsgCodeCheckView view) {
        this.view = view;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IRegisterMsgCodeCheckView getIView() {
        return view;
    }

    public void sendCode(String phone) {
        getIView().startRequestData();
        // Sends RegisterPresenter.CODE_TYPE_REGISTER (1), the same type as the first send, so a
        // resend is still a register code and not a login one.
        userController.sendTelCode(phone, RegisterPresenter.CODE_TYPE_REGISTER, new SendCodeCallBack(getIView()) {
            @Override
            protected void codeSent(LoginB loginB) {
                getIView().sendCodeSuccess(loginB);
            }
        });
    }

    /**
     * uuid is the one of the latest code sent to phone.
     */
    public void phoneSignIn(String phone, String code, String uuid) {
        getIView().startRequestData();
        userController.phoneNumSignIn(phone, code, uuid, new SimpleCallBack<UserSimpleP>() {
            @Override
            public void onError(ApiException e) {
                // A failed sign-in only shows the server message; nothing else on the page changes
                // here.
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(UserSimpleP userSimpleP) {
                getIView().phoneSignInSuccess(userSimpleP);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
