/*
 * Fetches the screening list for one category id and passes a non-empty result to the view. It
 * keeps no state and leaves the loading state untouched.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.ScreenListB;
import com.calrifen.store.iview.IShopRightScreenView;

public class ShopRightScreenPresenter extends Presenter {
    private IShopRightScreenView iView;
    private IProductionController controller;

    public ShopRightScreenPresenter(IShopRightScreenView iView) {
        this.iView = iView;
        controller = ProductionControllerImp.getInstance();
    }

    @Override
    public IShopRightScreenView getIView() {
        return iView;
    }

    public void screenList(String categoryId) {
        controller.screenList(categoryId, new SimpleCallBack<ScreenListB>() {
            @Override
            public void onError(ApiException e) {
                // Errors without a message produce no toast and no other view call.
                if (!BaseUtils.isEmptyStr(e.getMessage()))
                    getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(ScreenListB screenListB) {
                // An empty ScreenListB produces no callback, so the view hears nothing for that
                // request.
                if (!BaseUtils.isEmptyObj(screenListB)) {
                    getIView().screenListSuccess(screenListB);
                }
            }

            @Override
            public void finallyDo() {

            }
        });
    }
}
