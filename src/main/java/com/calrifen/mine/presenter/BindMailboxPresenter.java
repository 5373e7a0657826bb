/*
 * Drives email binding and rebinding for an IBindMailboxView. Callers store the email, code, uuid
 * and step code in fields through setters. sendCode, checkEmailCode, bindEmail and bindNewEmail
 * each read those fields at call time, so the setters must run before the matching request. Each
 * request calls startRequestData, shows a non-empty error message as a toast and calls
 * requestDataFinish in finallyDo. bindNewEmail is the only request that also sends stepCode.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.iview.IBindMailboxView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.BindMailB;

public class BindMailboxPresenter extends Presenter{
    private IBindMailboxView iView;
    private IProductionController userController;
    //验证码
    private String code;
    //验证码uuid
    private String uuid;
    //邮箱
    private String email;
    //步骤码
    private String stepCode;

    public BindMailboxPresenter(IBindMailboxView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IBindMailboxView getIView() {
        return iView;
    }

    /**
     * <pre>
     *    desc  : 发送校验码
     * </pre>
     */
    public void sendCode(final int type, int codeType){
        // Only the email field goes out with the request. codeType is passed to the controller
        // unchanged, while type only picks which view callback receives the result.
        getIView().startRequestData();
        userController.sendEmailCode(email, codeType, new SimpleCallBack<BindMailB>() {
            @Override
            public void onError(ApiException e) {
                if(!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(BindMailB data) {
                // type 0 goes to sendCodeSuccess, 1 to sendOldCodeSuccess and 2 to
                // sendNewCodeSuccess; any other value produces no success callback at all.
                switch (type) {
                    case 0:
                        getIView().sendCodeSuccess( data);
                        break;
                    case 1:
                        getIView().sendOldCodeSuccess( data);
                        break;
                    case 2:
                        getIView().sendNewCodeSuccess( data);
                        break;
                }
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * <pre>
     *    desc  : 绑定邮箱
     * </pre>
     */
    public void bindEmail() {
        getIView().startRequestData();
        // A new BindMailB is built from the current code, uuid and email fields on each call, so
        // changing a field after this point does not affect the request already sent.
        BindMailB bindMailB = new BindMailB();
        bindMailB.setCode(code);
        bindMailB.setUuid(uuid);
        bindMailB.setEmail(email);
        userController.bindEmail(bindMailB,new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if(!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                getIView().bindMailSuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * <pre>
     *    desc  : 校验邮箱验证码
     * </pre>
     */
    public void checkEmailCode() {
        getIView().startRequestData();
        // Sends the same code, uuid and email as bindEmail, but the server's BindMailB reply is
        // handed to checkMailCodeSuccess instead of being dropped.
        BindMailB bindMailB = new BindMailB();
        bindMailB.setCode(code);
        bindMailB.setUuid(uuid);
        bindMailB.setEmail(email);
        userController.checkEmailCode(bindMailB,new SimpleCallBack<BindMailB>() {
            @Override
            public void onError(ApiException e) {
                if(!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(BindMailB data) {
                getIView().checkMailCodeSuccess(data);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * <pre>
     *    desc  : 绑定新邮箱
     * </pre>
     */
    public void bindNewEmail() {
        getIView().startRequestData();
        BindMailB bindMailB = new BindMailB();
        bindMailB.setCode(code);
        bindMailB.setUuid(uuid);
        bindMailB.setEmail(email);
        // stepCode is added only in this request; if setStepCode was never called, the bean
        // receives null.
        bindMailB.setStepCode(stepCode);
        userController.bindNewEmail(bindMailB,new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if(!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                getIView().bindNewMailSuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * Plain accessors for the request fields. Each value persists across calls until it is
     * replaced, so one email and code can serve checkEmailCode and a later bind request.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setStepCode(String stepCode) {
        this.stepCode = stepCode;
    }

    public String getStepCode() {
        return stepCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
