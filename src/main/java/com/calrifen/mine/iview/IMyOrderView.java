/*
 * View callbacks delivering order lists: MyOrderP for the standard list and CustomOrderList for
 * custom orders, each on presenter success.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.MyOrderP;
import com.calrifen.product.plant.customOrder.CustomOrderList;

public interface IMyOrderView extends IView{
    /**
     * 更新列表信息
     * @param myOrderP
     */
    void getDataSuccess(MyOrderP myOrderP);

    void getCustomDataSuccess(CustomOrderList orderList);
}
