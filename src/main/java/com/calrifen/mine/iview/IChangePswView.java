package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.LoginB;

/**
 * View callbacks for updating or setting the password, sending a code and checking that code.
 */
public interface IChangePswView extends IView{
    /**
     * <pre>
     *    desc  : 更新密码
     * </pre>
     */
    void onUpdatePasswordSuccess();

    /**
     * <pre>
     *    desc  : 设置密码
     * </pre>
     */
    void setPasswordSuccess();

    /**
     * <pre>
     *    desc  : 验证码验证验证
     * </pre>
     */
    void onCheckCodeSuccess();

    /**
     * <pre>
     *    desc  : 当前验证码发送回调
     * </pre>
     * @param login
     */
    void sendCodeSuccess(LoginB login);
}
