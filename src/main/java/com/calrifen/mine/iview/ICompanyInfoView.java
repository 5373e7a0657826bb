/*
 * View callback that receives a UserAuthP result once a presenter's request for it succeeds.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.UserAuthP;

public interface ICompanyInfoView extends IView {
    /**
     * <pre>
     *    desc  : 获取用户认证信息成功
     * </pre>
     */
    void getUserAuthSuccess(UserAuthP bean);
}
