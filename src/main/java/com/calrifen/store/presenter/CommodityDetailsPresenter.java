/*
 * Presenter for a goods detail page. It loads the goods detail, adds an item to the cart and loads
 * the hot spec list. Each method makes one call on the shared production-controller singleton and
 * forwards the result to ICommodityDetailsView. Adding to the cart first checks the login state
 * and opens the login page instead of sending a request when the user is not logged in.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.AddShoppingCarB;
import com.calrifen.product.plant.bean.GoodsDetailsB;
import com.calrifen.product.plant.bean.LeftStoreModelB;
import com.calrifen.store.iview.ICommodityDetailsView;

public class CommodityDetailsPresenter extends Presenter {

    private IProductionController userController;
    private ICommodityDetailsView IView;

    public CommodityDetailsPresenter(ICommodityDetailsView iCommodityDetailsView) {
        IView = iCommodityDetailsView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public ICommodityDetailsView getIView() {
        return IView;
    }

    /**
     * No startRequestData call is made here, but finallyDo still calls requestDataFinish.
     */
    public void goodsDetail(String comDetailsId) {
        userController.goodsDetails(comDetailsId, new SimpleCallBack<GoodsDetailsB>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(GoodsDetailsB goodsDetailsB) {
                // A spu id of 0 is treated like an empty response, so the view gets the no-data
                // toast rather than the detail.
                if (!BaseUtils.isEmptyObj(goodsDetailsB) && goodsDetailsB.getSpu_id() != 0) {
                    getIView().getCommoditySuccessData(goodsDetailsB);
                } else {
                    getIView().showToast("暂无数据");
                }
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void addCart(AddShoppingCarB addShoppingCarB) {
        // When the user is not logged in, this opens the login page and returns. No request is
        // sent and the view gets no callback.
        if (!ProductionControllerImp.getInstance().hasLogin()) {
            ControllerFactory.getAppController().goLoginPage();
            return;
        }
        // No loading state is toggled. Success reports addCartSuccess without any response data.
        userController.mallCartAdd(addShoppingCarB, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // A blank error message is ignored, and any other message is shown as a toast.
                if (BaseUtils.isEmptyStr(e.getMessage())) {

                } else {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                getIView().addCartSuccess();
            }

            @Override
            public void finallyDo() {

            }
        });
    }

    /**
     * 热门型号
     */
    public void specList(int spu_id) {
        // Loading starts before the request and ends in finallyDo on every outcome.
        getIView().startRequestData();
        userController.specList(spu_id, new SimpleCallBack<LeftStoreModelB>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(LeftStoreModelB leftStoreModelB) {
                // A null or empty spec model is dropped without any view callback.
                if (!BaseUtils.isEmptyObj(leftStoreModelB)) {
                    getIView().specList(leftStoreModelB);
                }
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
