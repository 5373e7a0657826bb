/*
 * Loads and edits the sale-warehouse list for an IPurchaseShoppingCarView. getList fetches the
 * list for the current user's first enterprise without opening a loading state, though its
 * finallyDo still closes one. delItemsData deletes items by ids within an organisation and reports
 * the same ids back. Error messages are toasted without an empty check.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.PurchaseShoppingCarP;
import com.calrifen.store.iview.IPurchaseShoppingCarView;

import java.util.List;

public class PurchaseShoppingCarPresenter extends Presenter {
    private IPurchaseShoppingCarView iView;
    private IProductionController userController;


    @Override
    public IPurchaseShoppingCarView getIView() {
        return iView;
    }

    public PurchaseShoppingCarPresenter(IPurchaseShoppingCarView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    public void getList() {
        // Requires a current user on the controller singleton, and the enterprise id is read fresh
        // on every call.
        userController.getSaleWarehouseList(ProductionControllerImp.getInstance().getCurrentUser().getFirstEnterpriseId(), new SimpleCallBack<PurchaseShoppingCarP>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(PurchaseShoppingCarP purchaseShoppingCarP) {
                getIView().getListSuccess(purchaseShoppingCarP);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void delItemsData(List<Integer> ids, Long orgId) {
        getIView().startRequestData();
        userController.saleWarehouseDel(ids, orgId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                // Passes back the request's ids rather than anything from the String response, so
                // the view can remove exactly those rows.
                getIView().delSuccess(ids);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
