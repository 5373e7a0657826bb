/*
 * Backs the purchase-release screen. Each public method sends one request through the controller
 * from ProductionControllerImp.getInstance() and routes the outcome to the view as a toast, a
 * typed success callback, or both. Category, spec and submit requests call startRequestData first
 * and requestDataFinish in finallyDo. The unit list only calls requestDataFinish, and the unit
 * lookup touches neither. Apart from the view and controller references, nothing is kept between
 * calls, so the methods have no required order.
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
import com.calrifen.product.plant.PurchaseOrderAddReqP;
import com.calrifen.product.plant.UnitListP;
import com.calrifen.product.plant.bean.FindUnitByIdB;
import com.calrifen.store.iview.IReleasePurchaseView;

public class ReleasePurchasePresenter extends Presenter {
    private IReleasePurchaseView iView;
    private IProductionController userController;

    public ReleasePurchasePresenter(IReleasePurchaseView iViews){
        this.iView = iViews;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IReleasePurchaseView getIView() {
        return iView;
    }
    /**
     * 采购品分类
     * */
    public void getCategoryList(){
        getIView().startRequestData();
        userController.getSaleCategoryList(new SimpleCallBack<ProductCategoryP>() {
            @Override
            public void onError(ApiException e) {
                // Errors whose message is empty produce no toast, so the view learns of the
                // failure only through finallyDo.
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
     * Looks up unit details for one product and neither starts nor finishes the view's loading
     * state, because its finallyDo is empty.
     */
    public void findUnitById(String productID){
        userController.findUnitById(productID, new SimpleCallBack<FindUnitByIdB>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage()))
                    getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(FindUnitByIdB findBB) {
                getIView().onFindUnitByIdSuccess(findBB);
            }

            @Override
            public void finallyDo() {

            }
        });
    }
    /**
     * 单位列表
     * */
    public void getUnitList(){
        // The unit list has no startRequestData call before it, but still calls requestDataFinish
        // when it completes.
        userController.getSparePartsList(new SimpleCallBack<UnitListP>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage()))
                    getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(UnitListP unitListP) {
                getIView().getUnitList(unitListP);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
    /**
     * 按productType(1、2、3)回调不同的规格结果
     * */
    public void getProductSpecs(int categoryId, int productType){
        getIView().startRequestData();
        userController.getProductSpecs(categoryId, productType, new SimpleCallBack<ProductSpecsP>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage()))
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(ProductSpecsP productSpecsP) {
                // A result that isEmptyObj reports as empty reaches no view callback; only
                // requestDataFinish runs.
                if (!BaseUtils.isEmptyObj(productSpecsP)) {
                    // productType picks the callback: 1 goes to getProductSpecs, 2 to
                    // onAluminumSuccess and 3 to spareParts. Any other value, for example 4, is
                    // fetched but delivered nowhere.
                    if (productType == 1){
                        getIView().getProductSpecs(productSpecsP);
                    }else if (productType == 2){
                        getIView().onAluminumSuccess(productSpecsP);
                    }else if (productType == 3){
                        getIView().spareParts(productSpecsP);
                    }
                }
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
    /**
     * 发布采购
     * */
    public void salePurchaseOrderPadd(PurchaseOrderAddReqP bean){
        getIView().startRequestData();
        // The submitted bean is passed to the controller unchanged, and no validation happens
        // here.
        userController.salePurchaseOrderPadd(bean, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage()))
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String bean) {
        // The String body of a successful submit is ignored, and only the fact of success reaches
        // the view.
        getIView().onPurchaseSuccess();
            }

            @Override
            public void finallyDo() {
        getIView().requestDataFinish();
            }
        });
    }
}
