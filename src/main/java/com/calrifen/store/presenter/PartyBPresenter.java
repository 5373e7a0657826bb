/*
 * Submits a party-A bean to the controller's initiateInquiry call for an IPartyBView, with the
 * view's loading start before the request and its finish after it. The String returned on success
 * is ignored, and the view is only told that the submission went through. Error messages reach the
 * view as toasts only when they are non-empty.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.APartBeanP;
import com.calrifen.store.iview.IPartyBView;

public class PartyBPresenter extends Presenter {

    private IPartyBView iView;
    private IProductionController controller;

    public PartyBPresenter(IPartyBView iView) {
        this.iView = iView;
        controller = ProductionControllerImp.getInstance();
    }

    @Override
    public IPartyBView getIView() {
        return iView;
    }

    public void InitiateContract(APartBeanP bean) {
        getIView().startRequestData();
        controller.initiateInquiry(bean, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String obj) {
                getIView().onSubmitContract();
            }

            @Override
            public void finallyDo() {
                // Ends the loading state that startRequestData opened before the request.
                getIView().requestDataFinish();
            }
        });
    }


}
