/*
 * Backs the form for creating or editing a company. It loads the form's choices (the organisation
 * select list, the company name and the sale areas), reads and updates the user's own
 * organisation, submits a new company and uploads a picture. Each result goes to its own view
 * method, and each ApiException message goes to showToast. addCompany, getUserSelfOrg,
 * updateOrgData and getCompanyName wrap their request in startRequestData and requestDataFinish.
 * getOrgSelectList, uploadPicture and getAddress show no loading state and leave finallyDo empty.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.listener.CustomUploadListener;
import com.calrifen.mine.R;
import com.calrifen.mine.iview.ICreateCompanyInfoView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.CompanyNameB;
import com.calrifen.product.plant.OrgSelectListP;
import com.calrifen.product.plant.bean.AddCompanyB;
import com.calrifen.product.plant.bean.SaleAreaListB;

public class CreateCompanyInfoPresenter extends Presenter {
    private ICreateCompanyInfoView iView;
    private IProductionController userController;

    public CreateCompanyInfoPresenter(ICreateCompanyInfoView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public ICreateCompanyInfoView getIView() {
        return this.iView;
    }

    /**
     * The server's response string is discarded, and success only triggers addCompanySuccess.
     */
    public void addCompany(AddCompanyB addCompanyB) {
        getIView().startRequestData();
        userController.addCompany(addCompanyB, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                getIView().addCompanySuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void getOrgSelectList() {
        // These loader requests complete asynchronously and in any order. Each feeds its own view
        // method, and none depends on another's result.
        userController.getOrgSelectList(new SimpleCallBack<OrgSelectListP>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(OrgSelectListP s) {
                getIView().getOrgSelectList(s);
            }

            @Override
            public void finallyDo() {

            }
        });
    }

    /**
     * The upload goes through the app-wide controller from ControllerFactory rather than the
     * production controller, with the flag argument set to true. The resulting UploadB is
     * forwarded unchanged to uploadSuccess.
     */
    public void uploadPicture(BaseActivity activity, String file) {
        ControllerFactory.getAppController().uploadHead(activity, true, file, new CustomUploadListener() {
            @Override
            public void onSuccess(UploadB obj) {
                getIView().uploadSuccess(obj);
            }

            @Override
            public void onFail(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void finallyDo() {

            }
        });
    }

    public void getUserSelfOrg() {
        getIView().startRequestData();
        // AddCompanyB is the shape used both to read the organisation here and to write it in
        // addCompany and updateOrgData.
        userController.getSelfOrgData(new SimpleCallBack<AddCompanyB>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(AddCompanyB addCompanyB) {
                getIView().getUserSelfOrgSuccess(addCompanyB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void updateOrgData(AddCompanyB addCompanyB) {
        getIView().startRequestData();
        userController.updateSelfOrgData(addCompanyB, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String string) {
                // A successful update shows its own toast and then reuses addCompanySuccess, so
                // the view handles finishing a create and finishing an update in one callback.
                getIView().showToast(R.string.txt_update_company_data_success);
                getIView().addCompanySuccess();
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void getCompanyName() {
        getIView().startRequestData();
        userController.getCompanyName(new SimpleCallBack<CompanyNameB>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(CompanyNameB companyNameB) {
                getIView().getCompanyNameSuccess(companyNameB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void getAddress() {
        userController.saleAreaList("", new SimpleCallBack<SaleAreaListB>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(SaleAreaListB saleAreaListB) {
                getIView().getAddressSuccess(saleAreaListB);
            }

            @Override
            public void finallyDo() {

            }
        });
    }
}
