package com.calrifen.store.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.AlternativeB;
import com.calrifen.store.R;
import com.calrifen.store.iview.ICandidateListView;

/**
 * Presenter for a paged candidate list tied to one purchase id. The last response is kept in
 * alternativeB and sent back to the controller as the paging state, so null means "start from the
 * first page". getFirstPage clears it; getNextPage reuses it unless the previous page looked
 * final.
 */
public class CandidateListPresenter extends Presenter {

    private ProductionControllerImp productionControllerImp;
    private ICandidateListView iView;
    private String purchaseId;
    /**
     * Last page received. It is handed to the controller on the next request and reset to null for
     * a fresh first page.
     */
    private AlternativeB alternativeB;

    public CandidateListPresenter(ICandidateListView iView) {
        this.iView = iView;
        productionControllerImp = ProductionControllerImp.getInstance();
    }

    @Override
    public ICandidateListView getIView() {
        return iView;
    }

    /**
     * Must be set before any page is requested, because the request carries whatever value is
     * stored here.
     */
    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void getFirstPage() {
        alternativeB = null;
        getAlternativeList();
    }

    public void getNextPage() {
        // A page with fewer than 20 items counts as the end. For example, 12 items shows the
        // no-more-data toast and sends no request. If no page has loaded yet (null), a request is
        // made.
        if (!BaseUtils.isEmptyObj(alternativeB) && alternativeB.getList().size() < 20) {
            getIView().showToast(R.string.txt_already_no_data);
            getIView().requestDataFinish();
        } else {
            getAlternativeList();
        }
    }

    private void getAlternativeList() {
        productionControllerImp.getAlternativeList(alternativeB, purchaseId, new SimpleCallBack<AlternativeB>() {
            @Override
            public void onError(ApiException e) {
                // The message is shown even when it is blank or null.
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(AlternativeB alternative) {
                alternativeB = alternative;
                getIView().onGetAlternativeListSuccess(alternative);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
