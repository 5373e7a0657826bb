package com.obnolia.chain.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.chain.iview.IStartView;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.DecryptUtil;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.UserSimpleP;

/**
 * Start page: re-activates the stored login, the way ProductionFunctionRouter.activeUserToken
 * does. The server answers this request with its payload DES-encoded, which reaches onError as
 * an ApiException whose message starts with "Value"; DecryptUtil reads it.
 */
public class StartPresenter extends Presenter {
    private IStartView view;

    public StartPresenter(IStartView view) {
        this.view = view;
    }

    @Override
    public IStartView getIView() {
        return view;
    }

    public void activateToken() {
        ProductionControllerImp.getInstance().activateToken(new SimpleCallBack<UserSimpleP>() {
            @Override
            public void onError(ApiException e) {
                // An error without the encoded payload is a plain failure.
                if (DecryptUtil.dealWiht(e) == null) {
                    getIView().activateTokenFail(e);
                    return;
                }
                DecryptUtil.dealWiht(e, UserSimpleP.class, new DecryptUtil.dealWithCallBack<UserSimpleP>() {
                    @Override
                    public void success(UserSimpleP userSimpleP) {
                        activated(userSimpleP);
                    }

                    @Override
                    public void faild(String msg) {
                        getIView().activateTokenFail(e);
                    }
                });
            }

            @Override
            public void onSuccess(UserSimpleP userSimpleP) {
                activated(userSimpleP);
            }

            @Override
            public void finallyDo() {

            }
        });
    }

    /**
     * Stores the refreshed user (token and headers) before the page moves on.
     */
    private void activated(UserSimpleP userSimpleP) {
        if (userSimpleP != null && userSimpleP.getUser() != null) {
            ProductionControllerImp.getInstance().serCurrentUser(userSimpleP.getUser());
        }
        getIView().activateTokenSuccess();
    }
}
