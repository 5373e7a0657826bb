/*
 * Drives company authentication. selectCompanyAuth loads the current authentication state.
 * businessAuth and adminIdCard each upload one image through the app controller and pass the
 * UploadB to a separate view method. companyAuth and updateCompanyAuth each submit four strings.
 * Every method starts the view's loading state first and clears it in finallyDo, and error toasts
 * appear only when the exception message is non-empty.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.listener.CustomUploadListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.iview.IEnterpriseView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.SelectCompanyB;

public class EnterprisePresenter extends Presenter {
    /**
     * Set once in the constructor and returned by getIView, which every callback below uses to
     * reach the view.
     */
    private IEnterpriseView iView;
    private IProductionController userController;

    public EnterprisePresenter(IEnterpriseView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IEnterpriseView getIView() {
        return this.iView;
    }

    public void selectCompanyAuth() {
        getIView().startRequestData();
        userController.selectCompanyAuth(new SimpleCallBack<SelectCompanyB>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
                // The view gets onSelectCompanySuccess on failure as well, with null, so its
                // implementation must accept a null argument.
                getIView().onSelectCompanySuccess(null);
            }

            @Override
            public void onSuccess(SelectCompanyB selectCompanyB) {
                getIView().onSelectCompanySuccess(selectCompanyB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * Uses the same upload call as adminIdCard, including the true flag. Only the view callback
     * differs, which is how the view learns which of the two images the UploadB belongs to.
     */
    public void businessAuth(BaseActivity activity, String obj) {
        getIView().startRequestData();
        ControllerFactory.getAppController().uploadHead(activity, true, obj, new CustomUploadListener() {
            @Override
            public void onSuccess(UploadB obj) {
                getIView().businessAuth(obj);
            }

            // A failed upload makes no businessAuth call; the view gets only an optional toast and
            // requestDataFinish.
            @Override
            public void onFail(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }

            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void adminIdCard(BaseActivity activity, String obj) {
        getIView().startRequestData();
        ControllerFactory.getAppController().uploadHead(activity, true, obj, new CustomUploadListener() {
            @Override
            public void onSuccess(UploadB obj) {
                getIView().adminIdCard(obj);
            }

            @Override
            public void onFail(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    /**
     * companyAuth and updateCompanyAuth each take four strings and go through different controller
     * calls. Both report success through onCompanySuccess, so the callback alone does not tell the
     * view which one finished.
     */
    public void companyAuth(String businessId, String adminIdCard, String editText, String realName) {
        getIView().startRequestData();
        userController.companyAuth(businessId, adminIdCard, editText, realName, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                getIView().onCompanySuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void updateCompanyAuth(String licenseFile, String idcardFile, String companyName, String realName) {
        getIView().startRequestData();
        userController.updateCompanyAuth(licenseFile, idcardFile, companyName, realName, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                getIView().onCompanySuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
