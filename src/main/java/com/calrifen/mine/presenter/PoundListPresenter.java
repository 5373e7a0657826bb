/*
 * Loads paged weighing-slip lists, one for supply and one for purchase, for a purchase id and type
 * that are read when each request is built, so setPurchaseId and setPurchaseType should be called
 * before loading. Each list keeps its last result in a field. That result is passed back to the
 * controller on the next request and also decides whether another page exists. Results and errors
 * go to IPoundListView, and finallyDo ends the view's loading state.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.iview.IPoundListView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.PurchasePoundB;
import com.calrifen.product.plant.bean.SupplyPoundB;

/**
 * 功能： 磅单列表Presenter
 */
public class PoundListPresenter extends Presenter {

    private IPoundListView view;
    private IProductionController controller;
    private String purchaseId;
    private int purchaseType;
    private PurchasePoundB purchasePoundB;
    /**
     * These hold the last successful page of each list. They are null until the first success, and
     * each new response replaces them rather than merging with them.
     */
    private SupplyPoundB supplyPoundB;

    public PoundListPresenter(IPoundListView view) {
        this.view = view;
        controller = ProductionControllerImp.getInstance();
    }

    //设置采购id
    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    //设置采购类型
    public void setPurchaseType(int type) {
        this.purchaseType = type;
    }

    @Override
    public IPoundListView getIView() {
        return view;
    }

    //获取供应磅单列表
    public void getSupplyFirstPage() {
        // Runs the same request as the next-page call but skips the end-of-list check. It does not
        // clear supplyPoundB, so the cached result is still passed to the controller.
        getSupplyList();
    }

    //请求下一页数据
    public void getSupplyNextPage() {
        // A page size of 20 is assumed. If the last loaded page had fewer entries, for example 12,
        // no request is sent: a toast is shown and loading finishes. With 20 entries another page
        // is fetched. While nothing is loaded yet (null), the check is skipped and a request goes
        // out.
        if (!BaseUtils.isEmptyObj(supplyPoundB) && BaseUtils.getListSize(supplyPoundB.getList()) < 20) {
            getIView().showToast(R.string.txt_already_no_data);
            getIView().requestDataFinish();
            return;
        }
        getSupplyList();
    }

    //获取采购磅单列表
    public void getPurchaseFirstPage() {
        getPurchaseList();
    }

    //请求下一页采购数据
    public void getPurchaseNextPage() {
        // This is the same 20-entry end check as the supply list, applied to the cached purchase
        // page.
        if (!BaseUtils.isEmptyObj(purchasePoundB) && BaseUtils.getListSize(purchasePoundB.getList()) < 20) {
            getIView().showToast(R.string.txt_already_no_data);
            getIView().requestDataFinish();
            return;
        }
        getPurchaseList();
    }

    //查询采购磅单列表
    private void getPurchaseList() {
        // A String argument selects String.valueOf(Object), so an unset purchaseId is sent as the
        // text "null". Errors are toasted without the empty-message check used in other
        // presenters.
        controller.getPurchasePoundListDetail(purchasePoundB, String.valueOf(purchaseId), purchaseType, new SimpleCallBack<PurchasePoundB>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(PurchasePoundB purchasePoundB) {
                PoundListPresenter.this.purchasePoundB = purchasePoundB;
                getIView().onGetPurchasePoundListSuccess(purchasePoundB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    //查询供应磅单列表
    private void getSupplyList() {
        controller.getSupplyPoundListDetail(supplyPoundB, String.valueOf(purchaseId), purchaseType, new SimpleCallBack<SupplyPoundB>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(SupplyPoundB supplyPoundB) {
                PoundListPresenter.this.supplyPoundB = supplyPoundB;
                getIView().onGetSupplyPoundListSuccess(supplyPoundB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
