package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.BindMailB;

/**
 * Callbacks for the mailbox bind and rebind flows driven by BindMailboxPresenter.
 */
public interface IBindMailboxView extends IView{
    /**
     * <pre>
     *    desc  : 绑定邮箱验证码发送成功
     * </pre>
     */
    void sendCodeSuccess(BindMailB bindMail);

    /**
     * Called by BindMailboxPresenter.sendCode when its type argument is 1.
     */
    void sendOldCodeSuccess(BindMailB bindMail);

    /**
     * Called by BindMailboxPresenter.sendCode when its type argument is 2.
     */
    void sendNewCodeSuccess(BindMailB bindMail);
    /**
     * <pre>
     *    desc  : 绑定邮箱验证码校验成功
     * </pre>
     */
    void checkMailCodeSuccess(BindMailB bindMail);
    /**
     * <pre>
     *    desc  : 绑定邮箱成功
     * </pre>
     */
    void bindMailSuccess();
    /**
     * <pre>
     *    desc  : 重绑邮箱成功
     * </pre>
     */
    void bindNewMailSuccess();
}
