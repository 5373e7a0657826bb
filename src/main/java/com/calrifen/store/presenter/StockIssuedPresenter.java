/*
 * Supports the stock-issue screen. It loads categories, product specs, sale areas and units, and
 * submits the StockIssuedP form. Each method is a single controller request whose result goes to a
 * matching view callback, with toasts for errors that carry a message. Category, spec and submit
 * requests call startRequestData first, and every method calls requestDataFinish in finallyDo.
 * Only the view and controller are stored, so the lookups can run in any order before the submit.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.ProductCategoryP;
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.product.plant.StockIssuedP;
import com.calrifen.product.plant.UnitListP;
import com.calrifen.product.plant.bean.SaleAreaListB;
import com.calrifen.store.iview.IStockIssuedView;

public class StockIssuedPresenter extends Presenter {
    private IStockIssuedView iView;
    private IProductionController iUserController;

    public StockIssuedPresenter(IStockIssuedView iView) {
        this.iView = iView;
        iUserController = ProductionControllerImp.getInstance();
    }

    @Override
    public IStockIssuedView getIView() {
        return iView;
    }
    /**
     * 分类
     * */
    public void getCategoryList(){
        getIView().startRequestData();
        iUserController.getSaleCategoryList(new SimpleCallBack<ProductCategoryP>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage()))
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(ProductCategoryP productCategoryP) {
                getIView().getCategorySuccess(productCategoryP);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
    /**
     * productType is only forwarded to the controller here. Every result, empty or not, goes to
     * getProductSpecs, unlike the per-type dispatch in the release-purchase presenter.
     */
    public void getProductSpecs(int categoryId, int productType){
        getIView().startRequestData();
        iUserController.getProductSpecs(categoryId, productType, new SimpleCallBack<ProductSpecsP>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage()))
                getIView().showToast(e.getMessage());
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
     * 销售发布出库
     * */
    public void stockIssued(StockIssuedP stockIssuedP){
        getIView().startRequestData();
        // The StockIssuedP is sent unchanged, and the String response body is ignored on success.
        iUserController.saleProductSave(stockIssuedP, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage()))
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String string) {
        getIView().stockIssuedSuccess();
            }

            @Override
            public void finallyDo() {
        getIView().requestDataFinish();
            }
        });
    }
    /**
     * 区域列表
     * */
    public void getAddress(){
        // Calls ProductionControllerImp.getInstance() directly instead of the stored field, and
        // passes an empty string as the request argument.
        ProductionControllerImp.getInstance().saleAreaList("", new SimpleCallBack<SaleAreaListB>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage()))
                    getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(SaleAreaListB saleAreaListB) {
                getIView().getAddressSuccess(saleAreaListB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
    /**
     * 单位列表
     * */
    public void getUnitList(boolean isInit, boolean isShow){
        // isInit and isShow are not sent with the request. They are captured by the callback and
        // returned unchanged with the result, so getUnitList(true, false) leads to
        // getUnitList(units, true, false) on the view.
        iUserController.getSparePartsList(new SimpleCallBack<UnitListP>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage()))
                    getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(UnitListP unitListP) {
                getIView().getUnitList(unitListP, isInit, isShow);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
