/*
 * Fetches goods details for a payment-confirmation view from a GoodsLikeByIdRequest and hands a
 * non-empty result to onGoodsLiskSuccess. No loading indicator is started or finished, and
 * failures produce no feedback, so the view hears back only when data arrives.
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
import com.calrifen.store.iview.IPayComFirmView;

public class PayComfirmPresenter extends Presenter {

    private IPayComFirmView iView;
    private IProductionController userController;

    public PayComfirmPresenter(IPayComFirmView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IPayComFirmView getIView() {
        return iView;
    }

    /**
     * Can be called repeatedly, since nothing is stored between calls.
     */
    public void goosLisk(GoodsLikeByIdRequest request) {
        userController.goodsLisk(request, new SimpleCallBack<GoodsLiskP>() {

            @Override
            public void onError(ApiException e) {


            }

            @Override
            public void onSuccess(GoodsLiskP goodsLiskP) {
                // An empty response is skipped, so the view keeps whatever it already shows.
                if (!BaseUtils.isEmptyObj(goodsLiskP))
                    getIView().onGoodsLiskSuccess(goodsLiskP);
            }

            @Override
            public void finallyDo() {

            }
        });
    }
}
