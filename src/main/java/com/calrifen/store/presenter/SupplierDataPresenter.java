/*
 * Fetches one supplier's company details through the shared production controller and hands them
 * to the supplier view. setOrgId must be called before getCompanyDetails, because the request
 * reads the stored orgId; an int field never set sends 0. The view hears startRequestData before
 * the request and requestDataFinish from finallyDo.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.iview.IView;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.CompanyInfoB;
import com.calrifen.store.iview.ISupplierDataView;

/**
 * Presenter for the supplier page: loads the company details of the supplier set by setOrgId.
 */
public class SupplierDataPresenter extends Presenter {

    private ISupplierDataView iView;
    private IProductionController iUserController;
    /**
     * Set only by setOrgId and read when getCompanyDetails sends its request.
     */
    private int orgId;

    public SupplierDataPresenter(ISupplierDataView iView) {
        this.iView = iView;
        iUserController = ProductionControllerImp.getInstance();
    }

    @Override
    public IView getIView() {
        return iView;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void getCompanyDetails() {
        iView.startRequestData();
        iUserController.getSaleProductCompanyBaseDetails(orgId, new SimpleCallBack<CompanyInfoB>() {
            @Override
            public void onError(ApiException e) {
                // An error whose message is empty shows no toast. The loading state is still ended
                // in finallyDo.
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    getIView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(CompanyInfoB companyInfoB) {
                // The view gets no separate failure call; on error it only sees the toast and the
                // finish.
                iView.getCompanyDetailsSuccess(companyInfoB);
            }

            @Override
            public void finallyDo() {
                iView.requestDataFinish();
            }
        });
    }
}
