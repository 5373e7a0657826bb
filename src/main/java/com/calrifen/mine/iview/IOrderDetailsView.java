/*
 * View callbacks for an order detail screen: a presenter reports delete and cancel success,
 * delivers standard or custom order details, and returns a permission check result with a
 * position.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.OrderDetailsP;
import com.calrifen.product.plant.customOrder.CustomOrderDetails;

public interface IOrderDetailsView extends IView{
    /**
     * 删除订单成功
     */
    void deleteSuccess();

    /**
     * 取消订单成功
     */
    void cancelSuccess();

    /**
     * 更新列表信息
     * @param orderDetailsP
     */
    void getDataSuccess(OrderDetailsP orderDetailsP);

    void getCustomDataSuccess(CustomOrderDetails bean);

    void checkPermission(boolean result, int posttion);
}
