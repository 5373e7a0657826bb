package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.UserSimpleP;
import com.calrifen.product.plant.bean.BindPhoneB;
import com.calrifen.product.plant.bean.LoginB;

/**
 * Callbacks for the phone rebind flow. BindPhonePresenter sends code results to sendNewCodeSuccess
 * when action is 4, and to sendOldCodeSuccess otherwise.
 */
public interface IBindPhoneView extends IView{
    /**
     * <pre>
     *    desc  : 发送原手机验证码回调
     * </pre>
     */
    void sendOldCodeSuccess(LoginB login);

    /**
     * <pre>
     *    desc  : 发送新手机验证码回调
     * </pre>
     */
    void sendNewCodeSuccess(LoginB login);

    /**
     * <pre>
     *    desc  : 原手机号校验成功
     * </pre>
     */
    void hisTelVerificationSuccess(BindPhoneB bindPhone);

    /**
     * <pre>
     *    desc  : 新手机号校验成功
     * </pre>
     */
    void newTelVerificationSuccess(UserSimpleP userSimple);
}
