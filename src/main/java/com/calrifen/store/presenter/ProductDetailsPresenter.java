/*
 * Runs four product actions for an IProductDetailsView: loading details by numeric id, loading
 * purchase details by string id, taking a product off sale, and adding it to the sale warehouse.
 * Each call opens the view's loading state first and closes it in finallyDo, and non-empty error
 * messages are toasted. getIView is declared to return the base IView, so the callbacks use the
 * typed iView field directly to reach the view's own result methods.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.iview.IView;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.ProductDetailP;
import com.calrifen.store.iview.IProductDetailsView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsPresenter extends Presenter {

    private IProductDetailsView iView;
    private IProductionController iUserController;

    public ProductDetailsPresenter(IProductDetailsView iView) {
        this.iView = iView;
        iUserController = ProductionControllerImp.getInstance();
    }

    @Override
    public IView getIView() {
        return iView;
    }

    public void getData(int id) {
        iView.startRequestData();
        iUserController.productDetail(id, new SimpleCallBack<ProductDetailP>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(ProductDetailP productDetailP) {
                iView.getDataSuccess(productDetailP);
            }

            @Override
            public void finallyDo() {
                iView.requestDataFinish();
            }
        });
    }

    /**
     * Shares getDataSuccess with getData, so the view receives the same ProductDetailP type from
     * both endpoints.
     */
    public void getBuyData(String id) {
        iView.startRequestData();
        iUserController.productBuyDetail(id, new SimpleCallBack<ProductDetailP>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(ProductDetailP productDetailP) {
                iView.getDataSuccess(productDetailP);
            }

            @Override
            public void finallyDo() {
                iView.requestDataFinish();
            }
        });
    }


    public void soldOut(int id) {
        iView.startRequestData();
        iUserController.productSoldOut(id, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String string) {
                // The id captured from the method argument, not the String response, is reported
                // back so the view knows which product went off sale.
                iView.soldOutSuccess(id);
            }

            @Override
            public void finallyDo() {
                iView.requestDataFinish();
            }
        });
    }

    public void addSaleWareHouse(int id) {
        // The controller takes a list, so the single id is wrapped; for example, id 42 becomes
        // [42]. The 1 is passed to the controller as given.
        List<Integer> list = new ArrayList<>();
        list.add(id);
        iView.startRequestData();
        iUserController.addSaleWareHouse(list, 1, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String goodsId) {
                // Success is confirmed only with a fixed toast, and the returned String is not
                // used.
                iView.showToast("加入购物仓成功");
            }

            @Override
            public void finallyDo() {
                iView.requestDataFinish();
            }
        });
    }
}
