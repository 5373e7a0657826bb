/*
 * Fetches the current user's authentication data through the production controller. It hands the
 * result to the company info view, or toasts the error message.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.calrifen.mine.iview.ICompanyInfoView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.UserAuthP;

public class CompanyInfoPresenter extends Presenter {
    private IProductionController userController;
    private ICompanyInfoView iView;

    public CompanyInfoPresenter(ICompanyInfoView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public ICompanyInfoView getIView() {
        return this.iView;
    }

    public void getUserAuth() {
        // No loading state is started for this request and finallyDo is empty, so the view gets no
        // requestDataFinish from getUserAuth.
        userController.getUserAuth(new SimpleCallBack<UserAuthP>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(UserAuthP userAuthP) {
                getIView().getUserAuthSuccess(userAuthP);
            }

            @Override
            public void finallyDo() {

            }
        });
    }
}
