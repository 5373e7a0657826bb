/*
 * View callbacks for another user's profile: a presenter delivers that user's simple info and
 * authentication state, then reports an application's outcome as a boolean.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.ApplyStateB;
import com.calrifen.product.plant.bean.UserSimpleB;

public interface IOtherUserInfoView extends IView{
    /**
     * 获取用户信息成功
     * @param userSimpleB
     */
    void getUserInfoSuccess(UserSimpleB userSimpleB);

    /**
     * 获取认证状态
     * @param applyStateB
     */
    void getApplyStateSuccess(ApplyStateB applyStateB);

    /**
     * 申请结果
     */
    void applyResultSuccess(boolean result);
}
