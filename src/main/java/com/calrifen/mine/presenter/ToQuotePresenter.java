/*
 * Fetches the to-quote purchase order list one page at a time. waitQuotationList passes a type and
 * a page index to the controller's purchaseOrderList and hands the result to IToQuoteView. The
 * caller tracks the page index, since no paging state is kept here.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.iview.IToQuoteView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.WaitQuotationListB;

/**
 * 功能： 待报价列表Presenter
 */
public class ToQuotePresenter extends Presenter {

    private IToQuoteView iView;
    private IProductionController userController;
    /**
     * Stored through setOrderState; waitQuotationList takes its type as an argument instead of
     * reading this field.
     */
    private int orderState;

    public ToQuotePresenter(IToQuoteView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IToQuoteView getIView() {
        return iView;
    }

    //待报价列表
    public void waitQuotationList (int type,int pageIndex) {
        // No startRequestData is called before the request, yet finallyDo calls requestDataFinish.
        // A result that BaseUtils.isEmptyObj reports as empty makes no view callback, so the view
        // sees only the finish.
        userController.purchaseOrderList(type, pageIndex, new SimpleCallBack<WaitQuotationListB>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(WaitQuotationListB waitQuotationListB) {
                if (!BaseUtils.isEmptyObj(waitQuotationListB)){
                    getIView().onWaitQuotationListSuccess(waitQuotationListB);
                }
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void setOrderState(int type) {
        this.orderState = type;
    }

}
