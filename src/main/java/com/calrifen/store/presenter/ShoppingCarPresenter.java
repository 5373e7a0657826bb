/*
 * Drives the shopping cart screen: loading the cart, deleting chosen SKUs, and the
 * delNoUserMallCart request. Each request calls requestDataFinish in finallyDo, and the delete
 * calls begin with startRequestData. Only the cart load reports failure through a dedicated view
 * callback; the other two report errors by toast alone.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.CartListP;
import com.calrifen.store.iview.IShoppingCarView;

import java.util.List;

public class ShoppingCarPresenter extends Presenter {

    private IShoppingCarView iView;
    private IProductionController userController;

    public ShoppingCarPresenter(IShoppingCarView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IShoppingCarView getIView() {
        return iView;
    }

    /**
     * 获取购物车数据
     */
    public void getData() {
        getIView().requestDataFinish();
        userController.mallCartList(new SimpleCallBack<CartListP>() {
            @Override
            public void onError(ApiException e) {
                // getShoppingCarDataFail is called whether or not the error has a message, and
                // before any toast.
                getIView().getShoppingCarDataFail();
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(CartListP findShopCarListB) {
                // The whole CartListP is passed through, with no empty check in this branch.
                getIView().getShoppingCarDataSuccess(findShopCarListB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 删除购物车数据
     */
    public void delItemsData(List<Integer> skuIds) {
        getIView().startRequestData();
        // The skuIds list is captured by the callback and the same list is handed back to
        // delShoppingCarItemSuccess. The String response is ignored.
        userController.mallCartDel(skuIds, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                getIView().delShoppingCarItemSuccess(skuIds);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void delNoUse(){
        getIView().startRequestData();
        userController.delNoUserMallCart(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            // The message goes to showToast as is, without an emptiness check.
            getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
            // The view only gets delNoUseSuccess, with no data from the response.
            getIView().delNoUseSuccess();
            }

            @Override
            public void finallyDo() {
            getIView().requestDataFinish();
            }
        });
    }
}
