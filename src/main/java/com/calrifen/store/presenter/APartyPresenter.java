/*
 * Presenter for the contract screens: uploading a contract file, submitting a new contract,
 * loading contract details and loading a contract for editing. Each method sends one request
 * through the shared production-controller singleton and reports the result to the injected
 * IAPartyView. Only the submit and edit calls drive the view's startRequestData/requestDataFinish
 * pair. The upload relies on a progress-dialog callback instead, and the detail load shows no
 * loading state at all. In every error handler a blank error message is dropped silently rather
 * than shown as an empty toast.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.APartBeanP;
import com.calrifen.product.plant.ContractInfoData;
import com.calrifen.product.plant.bean.ContractUploadB;
import com.calrifen.product.plant.bean.SigningB;
import com.calrifen.store.iview.IAPartyView;

public class APartyPresenter extends Presenter {
    private IAPartyView iView;
    /**
     * Obtained from the singleton, so every presenter in this package shares one controller
     * instance.
     */
    private IProductionController controllerImp;

    public APartyPresenter(IAPartyView iView) {
        this.iView = iView;
        controllerImp = ProductionControllerImp.getInstance();
    }

    @Override
    public IAPartyView getIView() {
        return iView;
    }

    /**
     * 上传合同
     */
    public void uploadContract(BaseActivity activity, String path, boolean isShowProgress) {
        // The activity is registered on the singleton before the upload starts, so the controller
        // can reach it during the request.
        ProductionControllerImp.getInstance().setUploadActivity(activity);
        // The singleton is also passed as the progress-dialog source, and isShowProgress decides
        // whether that dialog appears. Because the dialog covers the loading state, finallyDo is
        // left empty.
        controllerImp.uploadContract(activity, path, new ProgressDialogCallBack<ContractUploadB>(ProductionControllerImp.getInstance(), isShowProgress, false) {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(ContractUploadB confirmOrderUploadB) {
                iView.onUploadContractSuccess(confirmOrderUploadB);
            }

            @Override
            public void finallyDo() {
            }
        });
    }

    /**
     * 发起合同
     */
    public void initiateContract(APartBeanP bean) {
        // Starts the loading state here; finallyDo ends it on both success and failure.
        getIView().startRequestData();
        // The contract bean is sent through the controller's initiateInquiry call. The String
        // result is ignored, and the view only hears that submission finished.
        controllerImp.initiateInquiry(bean, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                getIView().onSubmitContract();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * 合同详情
     */
    public void getContractInfo(String contractId) {
        // No loading state is toggled here, so a slow response shows no spinner.
        controllerImp.getContractInfo(contractId, new SimpleCallBack<ContractInfoData>() {

            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(ContractInfoData contractInfoB) {
                // An empty or null response is dropped, and the view is never told that the load
                // ended with nothing.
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
     * 编辑合同
     */
    public void selectContractById(String signingId, String stateAB) {
        getIView().startRequestData();
        // Both the signing id and the party flag stateAB are forwarded unchanged to the
        // controller.
        controllerImp.selectContractById(signingId, stateAB, new SimpleCallBack<SigningB>() {

            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(SigningB signingB) {
                if (!BaseUtils.isEmptyObj(signingB)) {
                    getIView().onSelectContractById(signingB);
                }
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

}
