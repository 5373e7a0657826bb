/*
 * Requests goods details for a payment-failure view from a GoodsLikeByIdRequest. A non-empty
 * result goes to onGoodsLiskSuccess and a non-empty error message appears as a toast. The view's
 * loading state is never started or ended, and finallyDo is empty, so the view gets no
 * requestDataFinish from this call.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.GoodsLikeByIdRequest;
import com.calrifen.product.plant.GoodsLiskP;
import com.calrifen.store.iview.IPayErrorView;

public class PayErrorPresenter extends Presenter {

    private IPayErrorView iView;
    private IProductionController userController;

    public PayErrorPresenter(IPayErrorView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IPayErrorView getIView() {
        return iView;
    }

    public void goosLisk(GoodsLikeByIdRequest request) {
        userController.goodsLisk(request, new SimpleCallBack<GoodsLiskP>() {

            @Override
            public void onError(ApiException e) {
                // A blank or missing message is suppressed so that no empty toast is shown.
                if (!BaseUtils.isEmptyStr(e.getMessage())){
                    getIView().showToast(e.getMessage());
                }


            }

            @Override
            public void onSuccess(GoodsLiskP goodsLiskP) {
                if (!BaseUtils.isEmptyObj(goodsLiskP))
                    getIView().onGoodsLiskSuccess(goodsLiskP);
            }

            @Override
            public void finallyDo() {

            }
        });
    }
}
