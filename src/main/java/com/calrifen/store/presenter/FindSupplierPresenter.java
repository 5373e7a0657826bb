/*
 * Pages through a supplier search for an IFindSupplierView. One GetSupplierListP serves as both
 * the request sent to the production controller and the record of the last page received. A caller
 * stores it with setParam, then calls getFirstPage to reset the page number and search, and
 * getNextPage for later pages. Each response's list, page size and page number are copied back
 * into that object.
 */
package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.GetSupplierListP;
import com.calrifen.store.R;
import com.calrifen.store.iview.IFindSupplierView;

public class FindSupplierPresenter extends Presenter {
    private IFindSupplierView iView;
    private IProductionController userController;

    private GetSupplierListP supplierListP;

    public FindSupplierPresenter(IFindSupplierView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IFindSupplierView getIView() {
        return iView;
    }

    public void setParam(GetSupplierListP paramP) {
        this.supplierListP = paramP;
    }

    public GetSupplierListP getParam() {
        return supplierListP;
    }


    /**
     * Requires setParam to have been called first, because supplierListP is dereferenced here
     * without a check.
     */
    public void getFirstPage() {
        supplierListP.setPageNum(0);
        searchCompany();
    }


    public void getNextPage() {
        // A stored page shorter than 20 items means there is no more data. For example, 12 items
        // ends paging with a toast, while exactly 20 sends another request.
        if (!BaseUtils.isEmptyObj(supplierListP) && BaseUtils.getListSize(supplierListP.getList()) < 20) {
            getIView().showToast(R.string.txt_already_no_data);
            getIView().requestDataFinish();
            return;
        }
        searchCompany();
    }

    private void searchCompany() {
        ProductionControllerImp.getInstance().getSupplierList(supplierListP, new SimpleCallBack<GetSupplierListP>() {

            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(GetSupplierListP o) {
                // Writing the response into the shared parameter lets the next getNextPage test
                // this page's size and resend the page number the server returned.
                supplierListP.setList(o.getList());
                supplierListP.setPageSize(o.getPageSize());
                supplierListP.setPageNum(o.getPageNum());
                getIView().searchCompanySuccess(o);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

}
