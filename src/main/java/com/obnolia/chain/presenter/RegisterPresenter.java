/*
 * Runs the first register step as two chained requests. checkPhoneNum asks whether the number is
 * free and, unless the answer is false, calls the private sendCode; that result goes to
 * onSendCodeSuccess. One loading state spans both requests: it opens in checkPhoneNum and closes
 * either on checkPhoneNum's own error or taken-number path or in SendCodeCallBack's finallyDo.
 */
package com.obnolia.chain.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.chain.R;
import com.obnolia.chain.iview.IRegisterView;
import com.obnolia.common.base.presenter.Presenter;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.LoginB;

/**
 * Register page: checks that the phone number is free, then sends it a register code.
 */
public class RegisterPresenter extends Presenter {
    /** codeType of a register code (sendTelCode). */
    public static final int CODE_TYPE_REGISTER = 1;

    private IProductionController userController;
    private IRegisterView view;

    public RegisterPresenter(IRegisterView view) {
        this.view = view;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IRegisterView getIView() {
        return view;
    }

    /**
     * A number the server reports as taken (false) gets a toast and no code.
     */
    public void checkPhoneNum(String phone) {
        getIView().startRequestData();
        userController.checkPhoneNum(phone, new SimpleCallBack<Boolean>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
                // finallyDo stays empty because the success path must keep loading open for
                // sendCode, so each early exit closes it here itself.
                getIView().requestDataFinish();
            }

            @Override
            public void onSuccess(Boolean usable) {
                // Boolean.FALSE.equals lets a null answer count as free: null and true both go on
                // to send the code, and only false stops here.
                if (Boolean.FALSE.equals(usable)) {
                    getIView().showToast(R.string.txt_phone_registered);
                    getIView().requestDataFinish();
                    return;
                }
                sendCode(phone);
            }

            @Override
            public void finallyDo() {

            }
        });
    }

    /**
     * Called only after the number check. It does not call startRequestData again, because
     * checkPhoneNum's loading state is still open.
     */
    private void sendCode(String phone) {
        userController.sendTelCode(phone, CODE_TYPE_REGISTER, new SendCodeCallBack(getIView()) {
            @Override
            protected void codeSent(LoginB loginB) {
                getIView().onSendCodeSuccess(loginB);
            }
        });
    }
}
