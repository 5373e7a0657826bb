/*
 * Loads purchase filter data for a side dialog. It passes the type straight to the controller and
 * hands the PurchaseResultB to the view, with no state kept between calls.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.PurchaseResultB;
import com.calrifen.store.iview.IRightDialogView;

public class RightDialogPresenter extends Presenter {

    private IRightDialogView view;
    private IProductionController controller;

    public RightDialogPresenter(IRightDialogView view) {
        this.view = view;
        this.controller = ProductionControllerImp.getInstance();
    }

    @Override
    public IRightDialogView getIView() {
        return view;
    }

    public void getFilters(int type) {
        controller.getPurchaseFilters(type, new SimpleCallBack<PurchaseResultB>() {
            @Override
            public void onError(ApiException e) {
                // The message goes to showToast without the emptiness check the other presenters
                // use.
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(PurchaseResultB purchaseResultB) {
                getIView().onGetFilterDataSuccess(purchaseResultB);
            }

            @Override
            public void finallyDo() {
            // The loading state is ended from finallyDo rather than from either result branch, and
            // this presenter never calls startRequestData itself.
            getIView().requestDataFinish();
            }
        });
    }
}
