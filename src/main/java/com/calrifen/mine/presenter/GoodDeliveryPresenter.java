/*
 * Loads delivery information for one order. setMainId stores the id, and getGoodDelivery sends it
 * to the controller's getWayBillNumber and hands the returned OrderDeliveryP to the view.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.calrifen.mine.iview.IGoodDeliveryView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.OrderDeliveryP;

public class GoodDeliveryPresenter  extends Presenter {
    private IProductionController productionController;
    private IGoodDeliveryView iView;
    private String mainId;

    /**
     * Must be called before getGoodDelivery, because until then mainId is null and that null is
     * what gets sent.
     */
    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public GoodDeliveryPresenter(IGoodDeliveryView iView) {
        this.iView = iView;
        productionController = ProductionControllerImp.getInstance();
    }

    @Override
    public IGoodDeliveryView getIView() {
        return this.iView;
    }

    public void getGoodDelivery() {
        // mainId is read when the request is made, so changing it afterwards does not affect a
        // request already sent.
        productionController.getWayBillNumber(mainId, new SimpleCallBack<OrderDeliveryP>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(OrderDeliveryP orderDeliveryP) {
                getIView().getGoodDeliverySuccess(orderDeliveryP);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
