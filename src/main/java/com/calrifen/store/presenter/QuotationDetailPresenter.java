/*
 * Loads a quotation's details, and adds a quotation as an alternative, for an
 * IQuotationDetailView; both are keyed by the quotation id string. Each request starts the view's
 * loading state first and ends it in finallyDo. A failure shows its message as a toast only when
 * the message is non-empty.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.QuotationDetailP;
import com.calrifen.store.iview.IQuotationDetailView;

public class QuotationDetailPresenter extends Presenter {
    private IQuotationDetailView iView;
    private IProductionController iProductionController;


    public QuotationDetailPresenter(IQuotationDetailView iView) {
        this.iView = iView;
        iProductionController = ProductionControllerImp.getInstance();
    }

    @Override
    public IQuotationDetailView getIView() {
        return iView;
    }

    public void getDetail(String quotationId) {
        iView.startRequestData();
        iProductionController.getQuotationDetail(quotationId, new SimpleCallBack<QuotationDetailP>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(QuotationDetailP quotationDetailP) {
                // The response goes to the view as received, with no empty check.
                iView.getDetailSuccess(quotationDetailP);
            }

            @Override
            public void finallyDo() {
                iView.requestDataFinish();
            }
        });
    }

    /**
     * Takes the same kind of quotation id as getDetail, and nothing is stored between the two
     * calls.
     */
    public void addAlternative(String quotationId) {
        iView.startRequestData();
        iProductionController.addAlternative(quotationId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String obj) {
                // Only the fact of success is reported, and the String result is not passed on.
                iView.addAlternativeSuccess();
            }

            @Override
            public void finallyDo() {
                iView.requestDataFinish();
            }
        });
    }
}
