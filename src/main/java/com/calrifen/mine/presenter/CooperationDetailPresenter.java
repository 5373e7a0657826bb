/*
 * Pages through a cooperation list. cooperationListB holds the last page received and is passed
 * back to the controller to request the following one. getFirstPage resets it to null to start
 * over, and getNextPage stops with a toast once a short page has been seen.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.iview.ICooperationDetailView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.CooperationListB;

public class CooperationDetailPresenter extends Presenter {
    private ICooperationDetailView view;
    private IProductionController userController;
    /**
     * Replaced only in onSuccess. An error leaves it unchanged, so a retried getNextPage sends the
     * same previous page again.
     */
    private CooperationListB cooperationListB;

    public CooperationDetailPresenter(ICooperationDetailView view) {
        this.view = view;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public ICooperationDetailView getIView() {
        return this.view;
    }

    public void getFirstPage() {
        cooperationListB = null;
        getCooperationList();
    }

    /**
     * Example: if the stored page had 12 entries, the view gets a toast and requestDataFinish and
     * no request is made. If it had 20, the next page is requested. If no page is stored yet, the
     * request goes out with the current null value, the same as getFirstPage.
     */
    public void getNextPage() {
        // A page with fewer than 20 entries means there is nothing more to load
        if (!BaseUtils.isEmptyObj(cooperationListB) && BaseUtils.getListSize(cooperationListB.getList()) < 20) {
            getIView().showToast(R.string.txt_already_no_data);
            getIView().requestDataFinish();
            return;
        }
        getCooperationList();
    }

    private void getCooperationList() {
        userController.getCooperationList(cooperationListB, new SimpleCallBack<CooperationListB>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(CooperationListB cooperationList) {
                cooperationListB = cooperationList;
                getIView().onGetCooperationListSuccess(cooperationListB);
            }

            @Override
            public void finallyDo() {

            }
        });
    }
}
