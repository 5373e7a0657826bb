/*
 * Fetches account information through the production controller and passes it to an ISettingView.
 * getAccountInfo calls startRequestData first. The callback then routes a result to
 * getAccountInfoSuccess, or a non-empty error message to showToast, and finallyDo calls
 * requestDataFinish.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.iview.ISettingView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.AccountInfoB;

public class AccountManagePresenter extends Presenter {
    private ISettingView iSettingView;
    /**
     * Taken from ProductionControllerImp.getInstance() in the constructor; the presenter never
     * replaces it afterwards.
     */
    private IProductionController userController;

    public AccountManagePresenter(ISettingView iLoginVew) {
        this.iSettingView = iLoginVew;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public ISettingView getIView() {
        return iSettingView;
    }

    /**
     * <pre>
     *    desc  : 获取账户信息
     * </pre>
     */
    public void getAccountInfo() {
        getIView().startRequestData();
        userController.getAccountInfo(new SimpleCallBack<AccountInfoB>() {
            @Override
            public void onError(ApiException e) {
                // An error whose message is null or empty shows no toast; only the finallyDo step
                // still runs for it.
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(AccountInfoB b) {
                getIView().getAccountInfoSuccess(b);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
