/*
 * Runs the network calls for setting and recovering a password and routes each outcome back to the
 * view. Each public method marks the view as loading, calls the production controller, and turns
 * the callback into one view method or a toast. Each method clears the loading state in its
 * finallyDo. The four calls are independent here, and this presenter does not enforce any order
 * between sending a code, checking it and setting a password.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.DecryptUtil;
import com.calrifen.mine.iview.IChangePswView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.TelCodeB;
import com.calrifen.product.plant.bean.FindPasswordB;
import com.calrifen.product.plant.bean.LoginB;

public class ChangePswPresenter extends Presenter {
    /**
     * Assigned once in the constructor from ProductionControllerImp.getInstance() and never
     * reassigned.
     */
    private IProductionController userController;
    private IChangePswView view;

    public ChangePswPresenter(IChangePswView view) {
        this.view = view;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IChangePswView getIView() {
        return this.view;
    }

    public void sendCode(String phone) {
        getIView().startRequestData();
        userController.sendTelCode(phone, 3, new SimpleCallBack<LoginB>() {
            @Override
            public void onError(ApiException e) {
                // An error is not treated as final. The ApiException goes to DecryptUtil.dealWiht
                // with LoginB as the target type. If that yields a non-null LoginB, the view gets
                // sendCodeSuccess exactly as it would from onSuccess. Otherwise the message from
                // faild is toasted.
                DecryptUtil.dealWiht(e, LoginB.class, new DecryptUtil.dealWithCallBack<LoginB>() {
                    @Override
                    public void success(LoginB classOfT) {
                        // A null LoginB from recovery is dropped, so the view gets neither
                        // sendCodeSuccess nor a toast, only requestDataFinish.
                        if (classOfT != null) {
                            getIView().sendCodeSuccess(classOfT);
                        }
                    }

                    @Override
                    public void faild(String msg) {
                        getIView().showToast(msg);
                    }
                });
            }

            @Override
            public void onSuccess(LoginB loginB) {
                getIView().sendCodeSuccess(loginB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void setPassword(String psw, String tel, String uuid, String verifyCode) {
        getIView().startRequestData();
        userController.setPassword(psw, tel, uuid, verifyCode, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // A null or empty error message shows no toast, so the view sees only
                // requestDataFinish. checkTelCode and findPassword instead toast whatever message
                // arrives.
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String loginB) {
                getIView().setPasswordSuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void checkTelCode(TelCodeB telCodeB) {
        getIView().startRequestData();
        // The phone and code travel together in one TelCodeB. The server's response string is
        // ignored, and only success or failure reaches the view.
        userController.checkTelCode(telCodeB, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                getIView().onCheckCodeSuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void findPassword(FindPasswordB findPasswordB) {
        getIView().startRequestData();
        userController.findPassword(findPasswordB, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                getIView().onUpdatePasswordSuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
