/*
 * Pages through an organization search for an IAddCompanyView. The last page received is kept in
 * companyInfoP and passed back into searchOrgList with each request. getFirstPage clears it and
 * getNextPage reuses it. A stored page with fewer than 20 entries counts as the end, so later
 * next-page calls stop locally with a toast instead of making a request.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.iview.IAddCompanyView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.CompanyInfoP;

public class AddCompanyPresenter extends Presenter{
    private IAddCompanyView iView;
    private IProductionController userController;
    private CompanyInfoP companyInfoP;

    public AddCompanyPresenter(IAddCompanyView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IAddCompanyView getIView() {
        return iView;
    }

    /**
     * <pre>
     *    desc  : 获取第一页数据
     * </pre>
     */
    public void getFirstPage(String param){
        // Clearing the stored page means searchOrgList receives null, and getNextPage's end check
        // no longer sees the previous search's results.
        companyInfoP = null;
        getList(param);
    }

    /**
     * <pre>
     *    desc  : 获取下一页数据
     * </pre>
     */
    public void getNextPage(String param){
        // Example: if the last page held 12 entries (12 < 20), no request is made; if it held
        // exactly 20, or no page is stored yet, another request goes out. requestDataFinish is
        // called here because no callback will call it.
        if (!BaseUtils.isEmptyObj(companyInfoP) && BaseUtils.getListSize(companyInfoP.getList()) < 20) {
            getIView().showToast(R.string.txt_already_no_data);
            getIView().requestDataFinish();
            return;
        }
        getList(param);
    }

    private void getList(String param){
        userController.searchOrgList(companyInfoP, param, new SimpleCallBack<CompanyInfoP>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(CompanyInfoP t) {
                companyInfoP = t;
                getIView().getListSuccess(companyInfoP);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
