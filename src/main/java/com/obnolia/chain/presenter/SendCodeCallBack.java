package com.obnolia.chain.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.iview.IView;
import com.obnolia.common.utils.DecryptUtil;
import com.calrifen.product.plant.bean.LoginB;

/**
 * The answer to sendTelCode, shared by the login and register presenters. The code answer comes DES-encoded, as for
 * the other code senders (ChangePswPresenter): a decoded success reaches codeSent, anything else a toast.
 */
abstract class SendCodeCallBack extends SimpleCallBack<LoginB> {

    private final IView view;

    SendCodeCallBack(IView view) {
        this.view = view;
    }

    /** The code was sent; loginB carries the uuid that goes back with the code. */
    protected abstract void codeSent(LoginB loginB);

    @Override
    public void onError(ApiException e) {
        if (DecryptUtil.dealWiht(e) == null) {
            view.showToast(e.getMessage());
            return;
        }
        DecryptUtil.dealWiht(e, LoginB.class, new DecryptUtil.dealWithCallBack<LoginB>() {
            @Override
            public void success(LoginB loginB) {
                codeSent(loginB);
            }

            @Override
            public void faild(String msg) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void onSuccess(LoginB loginB) {
        codeSent(loginB);
    }

    @Override
    public void finallyDo() {
        view.requestDataFinish();
    }
}
