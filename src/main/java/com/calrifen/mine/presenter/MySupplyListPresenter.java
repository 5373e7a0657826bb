/*
 * Loads the user's supply list page by page for the view, filtered by a type set through setType.
 * Each request passes the previous successful response to the controller. getFirstPage resets that
 * response to null, and getNextPage stops once a page holds fewer than 20 items.
 */
package com.calrifen.mine.presenter;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.presenter.Presenter;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.iview.IMySupplyListView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.MySupplyListB;

public class MySupplyListPresenter extends Presenter {

    private IMySupplyListView view;
    private IProductionController userController;
    private int type;
    /**
     * Previous successful response passed to getMySupplyList; null requests the first page.
     */
    private MySupplyListB mySupplyListB;

    public MySupplyListPresenter(IMySupplyListView view) {
        super();
        this.view = view;
        userController = ProductionControllerImp.getInstance();
    }

    @Override
    public IMySupplyListView getIView() {
        return view;
    }

    /**
     * 设置类型
     **/
    public void setType(int type) {
        this.type = type;
    }

    public void getFirstPage() {
        mySupplyListB = null;
        getSupplyList();
    }

    private void getSupplyList() {
        userController.getMySupplyList(mySupplyListB, type, new SimpleCallBack<MySupplyListB>() {
            @Override
            public void onError(ApiException e) {
                getIView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(MySupplyListB mySupplyListB) {
                // Replaces the stored response, so the next getNextPage checks the size of this
                // page only.
                MySupplyListPresenter.this.mySupplyListB = mySupplyListB;
                getIView().onGetSupplyListSuccess(MySupplyListPresenter.this.mySupplyListB);
            }

            @Override
            public void finallyDo() {
                getIView().requestDataFinish();
            }
        });
    }

    public void getNextPage() {
        // For example, a stored page of 20 items lets another request start, while a page of 19
        // shows the no-more-data toast and ends loading.
        if (!BaseUtils.isEmptyObj(mySupplyListB) && mySupplyListB.getList().size() < 20) {
            getIView().showToast(R.string.txt_already_no_data);
            getIView().requestDataFinish();
            return;
        }
        getSupplyList();
    }

}
