/*
 * Presenter for the contract preview screen. It loads contract details by signing id and role
 * type, and it submits a refusal with a reason. Both calls go through the shared
 * production-controller singleton. Only the refusal toggles the view's loading state. Blank error
 * messages are dropped without a toast.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.ContractInfoData;
import com.calrifen.store.iview.IContractDetailsView;

public class ContractDetailsPresenter extends Presenter {
    private IContractDetailsView iView;
    /**
     * Typed as the interface but filled from the singleton, the same instance the other presenters
     * use.
     */
    private IProductionController controller;

    public ContractDetailsPresenter(IContractDetailsView iView) {
        this.iView = iView;
        controller = ProductionControllerImp.getInstance();
    }

    @Override
    public IContractDetailsView getIView() {
        return iView;
    }

    /**
     * 合同预览
     */
    public void getContractInfo(String signingId, String roleType) {
        // roleType is passed through unchanged. The view only hears about a non-empty result and
        // sees no loading indicator.
        controller.getContractInfo(signingId, roleType, new SimpleCallBack<ContractInfoData>() {

            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(ContractInfoData contractInfoB) {
                if (!BaseUtils.isEmptyObj(contractInfoB)) {
                    getIView().onContractInfo(contractInfoB);
                }
            }

            @Override
            public void finallyDo() {
            }
        });
    }

    /**
     * 拒绝签署
     */
    public void refuseSigning(String signingId, String refuseReason) {
        getIView().startRequestData();
        // Sends the signing id and the free-text reason as given. No local check is made for an
        // empty reason.
        controller.refuseSign(signingId, refuseReason, new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                // Success carries no payload, so the view must refresh or close on its own.
                getIView().onRefuseSgining();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

}
