/*
 * Runs the login page's requests through the production controller and hands each answer to the
 * ILoginVew. Every public method first calls startRequestData, and its callback closes the loading
 * state with requestDataFinish in finallyDo. A failed request shows the ApiException message as a
 * toast. The code request uses SendCodeCallBack, which also turns an encoded success carried
 * inside an error into codeSent. The logins and the register check use plain SimpleCallBack
 * answers.
 */
package com.obnolia.chain.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.chain.iview.ILoginVew;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.CheckRegisterPermissionReponse;
import com.calrifen.product.plant.UserSimpleP;
import com.calrifen.product.plant.bean.LoginB;

/**
 * Login page: sends the login code, logs in by phone and code or by account and password, and
 * asks whether registering is open. Storing the user is the page's part (LoginActivity).
 */
public class LoginPresenter extends Presenter {
    /** codeType of a login code (sendTelCode). */
    public static final int CODE_TYPE_LOGIN = 2;

    /**
     * Set from ProductionControllerImp.getInstance() in the constructor, the same call the other
     * presenters make.
     */
    private IProductionController userController;
    private ILoginVew view;

    public LoginPresenter(ILoginVew view) {
        this.view = view;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public ILoginVew getIView() {
        return view;
    }

    public void sendCode(String phone) {
        getIView().startRequestData();
        // Type 2 marks a login code, where RegisterPresenter sends type 1. The LoginB handed to
        // the view is where the page gets the uuid that phoneLogin takes.
        userController.sendTelCode(phone, CODE_TYPE_LOGIN, new SendCodeCallBack(getIView()) {
            @Override
            protected void codeSent(LoginB loginB) {
                getIView().sendCodeSuccess(loginB);
            }
        });
    }

    /**
     * code and uuid must belong together: the uuid comes from the LoginB of the sendCode that
     * produced this code.
     */
    public void phoneLogin(String phone, String code, String uuid) {
        getIView().startRequestData();
        userController.phoneNumLogin(phone, code, uuid, new SimpleCallBack<UserSimpleP>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(UserSimpleP userSimpleP) {
                getIView().phoneLoginSuccess(userSimpleP);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * Same flow as phoneLogin, but the answer goes to accountLoginSuccess, so the page can tell
     * the two kinds of login apart.
     */
    public void accountLogin(String account, String password) {
        getIView().startRequestData();
        userController.accessLogin(account, password, new SimpleCallBack<UserSimpleP>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(UserSimpleP userSimpleP) {
                getIView().accountLoginSuccess(userSimpleP);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * The answer is dropped when the asking page is gone by then.
     */
    public void checkRegisterPermission(BaseActivity activity) {
        getIView().startRequestData();
        userController.checkRegisterPermission(new SimpleCallBack<CheckRegisterPermissionReponse>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(CheckRegisterPermissionReponse reponse) {
                // Only the success path checks the activity. The error toast and requestDataFinish
                // still reach the view after the page is destroyed. A null response is dropped as
                // well, so onAllowRegister is never handed null.
                if (BaseUtils.activityIsDestory(activity) || reponse == null) {
                    return;
                }
                getIView().onAllowRegister(reponse);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
