/*
 * Drives a purchase-order detail screen: it loads an order by id, closes it, or voids it with a
 * text reason. All three go through the ProductionControllerImp singleton, held as the concrete
 * class. Results go to view callbacks, non-empty error messages become toasts, and finallyDo ends
 * the loading state in all three calls.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.PorcurementDetailsB;
import com.calrifen.store.iview.IPurchaseOrderDetailView;

public class PurchaseOrderDetailPresenter extends Presenter {

    private IPurchaseOrderDetailView iView;
    private ProductionControllerImp controllerImp;

    public PurchaseOrderDetailPresenter(IPurchaseOrderDetailView iView) {
        this.iView = iView;
        controllerImp = ProductionControllerImp.getInstance();
    }

    @Override
    public IPurchaseOrderDetailView getIView() {
        return iView;
    }

    public void supplierDetailTwo(String purchaseID) {
        getIView().startRequestData();
        controllerImp.documentDetailPage(purchaseID, new SimpleCallBack<PorcurementDetailsB>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(PorcurementDetailsB porcurementDetailsB) {
                // An empty details object is not forwarded, so the view keeps its previous
                // content.
                if (!BaseUtils.isEmptyObj(porcurementDetailsB)) {
                    getIView().onProcurementDetailSuccess(porcurementDetailsB);
                }
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }


    public void purchaseOrderClose(String purchaseID) {
        getIView().startRequestData();
        controllerImp.purchaseOrderClose(purchaseID, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                // The returned String is ignored, and the view is only told that the close
                // succeeded.
                getIView().onPurchaseOrderClose();
            }


            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }


    /**
     * Unlike the other two calls, this request is not preceded by startRequestData, yet finallyDo
     * still calls requestDataFinish.
     */
    public void purchaseOrderToVoid(String purchaseID,String content) {
        // content is sent alongside the order id as given, with no check for empty text.
        controllerImp.purchaseOrderToVoid(purchaseID, content, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                getIView().onpurchaseOrderToVoid();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }


}
