/*
 * Pages through quotation invitations for an IInviteQuotationView. inviteQuotationBP holds the
 * last response and is passed back to the controller as the request for the next page. For that
 * reason getFirstPage clears it before loading, and getNextPage resends it.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.InviteQuotationB;
import com.calrifen.store.iview.IInviteQuotationView;

public class InviteQuotationPresenter extends Presenter {
    private IInviteQuotationView iView;
    private IProductionController userController;
    private InviteQuotationB  inviteQuotationBP;

    public InviteQuotationPresenter(IInviteQuotationView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IInviteQuotationView getIView() {
        return iView;
    }

    public void getFirstPage() {
        // With null here, the controller receives no previous-page object for the first request.
        inviteQuotationBP = null;
        inviteQuotationList();
    }

    public void getNextPage() {
        // Stops paging when the stored response had fewer than 20 entries. For example, 7 entries
        // gives the fixed toast and ends loading without a request.
        if (!BaseUtils.isEmptyObj(inviteQuotationBP) && BaseUtils.getListSize(inviteQuotationBP.getList()) < 20) {
            getIView().showToast("已经没有喽");
            getIView().requestDataFinish();
            return;
        }
        inviteQuotationList();
    }

    public void inviteQuotationList() {
        userController.inviteQuotation(inviteQuotationBP, new SimpleCallBack<InviteQuotationB>() {

            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyObj(e.getMessage()))
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(InviteQuotationB o) {
                // An empty result leaves the previous state in place, so the next page request is
                // sent with that same object again.
                if (!BaseUtils.isEmptyObj(o)) {
                    inviteQuotationBP = o;
                    getIView().onInviteQuotation(o);
                }
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
