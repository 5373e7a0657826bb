/*
 * AccountManagePresenter hands fetched account information to the view through this callback.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.AccountInfoB;

public interface ISettingView extends IView{
    void getAccountInfoSuccess(AccountInfoB bean);
}
