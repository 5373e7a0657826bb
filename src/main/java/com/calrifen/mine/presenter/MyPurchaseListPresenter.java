/*
 * Loads the user's purchase list page by page for the view, filtered by a select state. The last
 * successful response is kept and passed back to the controller with the next request, and null
 * means the first page. getFirstPage clears it, while getNextPage keeps it.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.iview.IMyPurchaseListView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.MyPurchaseListB;

public class MyPurchaseListPresenter extends Presenter {

    private IMyPurchaseListView view;
    private IProductionController userController;
    private int selectState;
    /**
     * Last successful response; null before the first load and after getFirstPage.
     */
    private MyPurchaseListB myPurchaseListB;
    public MyPurchaseListPresenter(IMyPurchaseListView view) {
        this.view = view;
        userController = ProductionControllerImp.getInstance();
    }
    @Override
    public IMyPurchaseListView getIView() {
        return view;
    }

    /**
     * 设置状态
     **/
    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }

    public void getFirstPage() {
        myPurchaseListB = null;
        onGetPurchaseList();
    }

    public void getNextPage() {
        // A stored response with fewer than 20 items ends paging. For example, 13 items shows the
        // no-more-data toast and ends loading. If no response is stored, the request goes ahead.
        if (!BaseUtils.isEmptyObj(myPurchaseListB) && BaseUtils.getListSize(myPurchaseListB.getList()) < 20) {
            getIView().showToast(R.string.txt_already_no_data);
            getIView().requestDataFinish();
            return;
        }
        onGetPurchaseList();
    }

    private void onGetPurchaseList() {
        userController.getMyPurchaseList(myPurchaseListB, selectState, new SimpleCallBack<MyPurchaseListB>() {
            @Override
            public void onError(ApiException e) {
                // A failure leaves the stored response unchanged, so the next call repeats the
                // same request.
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(MyPurchaseListB myPurchaseListB) {
                // Replaces the stored response, so the next getNextPage checks the size of this
                // page only.
                MyPurchaseListPresenter.this.myPurchaseListB = myPurchaseListB;
                getIView().onGetPurchaseListSuccess(MyPurchaseListPresenter.this.myPurchaseListB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }
}
