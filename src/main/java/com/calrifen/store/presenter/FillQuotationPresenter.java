/*
 * Presenter for the quotation form. It loads sale areas, product model specs and the purchase
 * request detail, and it submits a quotation. Every method makes one call on the shared
 * production-controller singleton, with startRequestData before the request and requestDataFinish
 * in finallyDo. A loading state opened here therefore closes on both success and failure. Blank
 * error messages produce no toast.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.product.plant.bean.AddQuotationB;
import com.calrifen.product.plant.bean.SaleAreaListB;
import com.calrifen.product.plant.bean.SupplyDetailB;
import com.calrifen.store.iview.IFillQuotationView;

public class FillQuotationPresenter extends Presenter {
    private IFillQuotationView iView;
    private IProductionController controller;

    public FillQuotationPresenter(IFillQuotationView iView) {
        this.iView = iView;
        controller = ProductionControllerImp.getInstance();
    }

    @Override
    public IFillQuotationView getIView() {
        return iView;
    }

    /**
     * 查询销售区域
     */
    public void getAddress() {
        // iView is the same object getIView returns, so mixing the two calls changes nothing.
        iView.startRequestData();
        // The sale-area query is sent with an empty string argument. A null or empty result is
        // dropped without a view callback.
        controller.saleAreaList("", new SimpleCallBack<SaleAreaListB>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(SaleAreaListB saleAreaListB) {
                if (!BaseUtils.isEmptyObj(saleAreaListB)) {
                    getIView().onCitySuccess(saleAreaListB);
                }
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 查询整机型号
     */
    public void getProductSpecs(int categoryId, int productType) {
        getIView().startRequestData();
        // Category id and product type are forwarded as given. The result reaches the view even if
        // null.
        controller.getProductSpecs(categoryId, productType, new SimpleCallBack<ProductSpecsP>() {

            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(ProductSpecsP productSpecsP) {
                getIView().getProductSpecs(productSpecsP);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 求购详情
     */
    public void supplierDetail(String id) {
        getIView().startRequestData();
        // The id goes through the controller's supplyDetail call. An empty detail produces no
        // callback, only the end of loading.
        controller.supplyDetail(id, new SimpleCallBack<SupplyDetailB>() {

            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(SupplyDetailB supplyDetailB) {
                if (!BaseUtils.isEmptyObj(supplyDetailB)) {
                    getIView().supplyDetails(supplyDetailB);
                }
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 提交报价
     */
    public void addQuotation(AddQuotationB addQuotationB) {
        getIView().startRequestData();
        // The String result is ignored. The view is told only that the quotation was accepted.
        controller.addQuotation(addQuotationB, new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                getIView().addQuotationSuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
