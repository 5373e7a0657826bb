/*
 * Drives phone number rebinding for an IBindPhoneView: send a code, verify the current number,
 * then verify the new one. Callers set tel, code, uuid and stepCode through setters, and each
 * request copies the fields it needs into a new BindPhoneB. Each request calls startRequestData
 * first and requestDataFinish in finallyDo. Only newTelVerification also sends stepCode.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.DecryptUtil;
import com.calrifen.mine.iview.IBindPhoneView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.UserSimpleP;
import com.calrifen.product.plant.bean.BindPhoneB;
import com.calrifen.product.plant.bean.LoginB;

public class BindPhonePresenter extends Presenter{
    private IBindPhoneView iView;
    private IProductionController userController;
    //验证码
    private String code;
    //验证码uuid
    private String uuid;
    //手机号
    private String tel;
    //步骤码
    private String stepCode;

    public BindPhonePresenter(IBindPhoneView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IBindPhoneView getIView() {
        return iView;
    }

    /**
     * <pre>
     *    desc  : 发送验证码
     * </pre>
     */
    public void sendCode(final int action) {
        // action goes to the controller together with tel. The value 4 routes the result to
        // sendNewCodeSuccess; every other value goes to sendOldCodeSuccess.
        getIView().startRequestData();
        userController.sendTelCode(tel, action, new SimpleCallBack<LoginB>() {
            @Override
            public void onError(ApiException e) {
                // An ApiException is not treated only as a failure: DecryptUtil.dealWiht may still
                // recover a LoginB from it, and then the same action-based routing as onSuccess
                // runs. For example, action 4 with a recoverable error still reaches
                // sendNewCodeSuccess; otherwise the message is shown as a toast.
                DecryptUtil.dealWiht(e, LoginB.class, new DecryptUtil.dealWithCallBack<LoginB>() {
                    @Override
                    public void success(LoginB classOfT) {
                        if(4 == action){
                            getIView().sendNewCodeSuccess(classOfT);
                        }else{
                            getIView().sendOldCodeSuccess(classOfT);
                        }
                    }

                    @Override
                    public void faild(String msg) {
                        // Unlike the other error paths in these presenters, this message is shown
                        // without an empty check.
                        getIView().showToast(msg);
                    }
                });
            }

            @Override
            public void onSuccess(LoginB bean) {
                if(4 == action){
                    getIView().sendNewCodeSuccess(bean);
                }else{
                    getIView().sendOldCodeSuccess(bean);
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
     *    desc  : 原手机号验证码校验
     * </pre>
     */
    public void hisTelVerification() {
        getIView().startRequestData();
        // Verifies the current number with code, uuid and tel only, and the returned BindPhoneB
        // goes to hisTelVerificationSuccess.
        BindPhoneB bindPhoneB = new BindPhoneB();
        bindPhoneB.setCode(code);
        bindPhoneB.setUuid(uuid);
        bindPhoneB.setTel(tel);
        userController.getHisPhoneVerification(bindPhoneB,new SimpleCallBack<BindPhoneB>() {
            @Override
            public void onError(ApiException e) {
                // An error with a null or empty message shows no toast.
                if(!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(BindPhoneB data) {
                getIView().hisTelVerificationSuccess(data);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * <pre>
     *    desc  : 新手机号验证码校验
     * </pre>
     */
    public void newTelVerification() {
        getIView().startRequestData();
        BindPhoneB bindPhoneB = new BindPhoneB();
        bindPhoneB.setCode(code);
        bindPhoneB.setUuid(uuid);
        bindPhoneB.setTel(tel);
        // stepCode is the only field added compared with hisTelVerification; if it was never set,
        // the bean receives null.
        bindPhoneB.setStepCode(stepCode);
        userController.getNewPhoneVerification(bindPhoneB,new SimpleCallBack<UserSimpleP>() {
            @Override
            public void onError(ApiException e) {
                if(!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(UserSimpleP data) {
                getIView().newTelVerificationSuccess(data);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * Accessors for request state. Values persist across calls, so the tel set for sendCode is
     * reused by the verification requests unless it is replaced.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getStepCode() {
        return stepCode;
    }

    public void setStepCode(String stepCode) {
        this.stepCode = stepCode;
    }
}
