/*
 * Loads one page of hot-selling goods for a HotSaleView by keyword and page number, and keeps no
 * paging state of its own, so the caller supplies pageNo each time. The view's loading state is
 * opened before the request and closed in finallyDo.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.XrvSearchResultB;
import com.calrifen.store.iview.HotSaleView;

public class HotSalePresenter extends Presenter {
    private HotSaleView iView;

    public HotSalePresenter(HotSaleView iView) {
        this.iView = iView;
    }

    @Override
    public HotSaleView getIView() {
        return iView;
    }

    public void getHotGoods(String key, int pageNo) {
        getIView().startRequestData();
        ProductionControllerImp.getInstance().getHotGoodsList(key, pageNo, new SimpleCallBack<XrvSearchResultB>() {
            @Override
            public void onError(ApiException e) {
                // Toasts the message as given, with no check for an empty message.
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(XrvSearchResultB goodCommodityB) {
                getIView().onGoodsList(goodCommodityB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
