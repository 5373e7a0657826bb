/*
 * Presenter for a paged product capacity list. The caller-supplied request object param doubles as
 * the paging state. getFirstPage resets its page number, and each successful response copies page
 * number, size and list back into it. The next request then carries those values. setParam must be
 * called before either page method.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.ProductCapacityOrPotP;
import com.calrifen.store.iview.ICapacityPotView;

public class CapacityPotPresenter extends Presenter {

    private IProductionController userController;
    private ICapacityPotView iView;
    /**
     * Shared request and paging state. It is mutated by getFirstPage and by every successful
     * response.
     */
    private ProductCapacityOrPotP param;

    public void setParam(ProductCapacityOrPotP param) {
        this.param = param;
    }

    public CapacityPotPresenter(ICapacityPotView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public ICapacityPotView getIView() {
        return iView;
    }

    public void getFirstPage() {
        // A page number of 0 marks the first request. The controller's handling of the number is
        // not visible from here.
        param.setPageNum(0);
        getList();
    }

    /**
     * Sends param as the last response left it, with no local increment.
     */
    public void getNextPage() {
        getList();
    }

    private void getList() {
        userController.getProductCapacityList(param, new SimpleCallBack<ProductCapacityOrPotP>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(ProductCapacityOrPotP bean) {
                if (!BaseUtils.isEmptyObj(bean)) {
                    // Paging values are copied from the response, so the following getNextPage
                    // request is built from the server's reply.
                    param.setPageNum(bean.getPageNum());
                    param.setPageSize(bean.getPageSize());
                    param.setList(bean.getList());
                }
                // The view is notified even when the response is empty or null, so it must handle
                // a null bean.
                getIView().getListSuccess(bean);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
