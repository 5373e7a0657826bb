/*
 * Connects an IPurchaseOrderView to the production controller obtained through
 * ProductionControllerImp.getInstance(), and returns that view from getIView for the Presenter
 * base class.
 */
package com.calrifen.mine.presenter;

import com.obnolia.common.base.presenter.Presenter;
import com.calrifen.mine.iview.IPurchaseOrderView;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;

public class PurchaseOrderPresenter extends Presenter {
    private IPurchaseOrderView iView;
    private IProductionController userController;

    public PurchaseOrderPresenter(IPurchaseOrderView iView) {
        this.iView = iView;
        userController = ProductionControllerImp.getInstance();
    }

    /**
     * The return type is declared as IPurchaseOrderView, so callers reach the view's own methods
     * without a cast.
     */
    @Override
    public IPurchaseOrderView getIView() {
        return iView;
    }

    //获取第一页
    public void getPageFirst() {


    }

    //请求下一页数据
    public void getPageNext() {

    }

    /**
     * 查询采购单列表
     */
    private void purchaseOrderList() {

    }


}
