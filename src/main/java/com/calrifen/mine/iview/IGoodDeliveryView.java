/*
 * View callback that receives an OrderDeliveryP result when a presenter's delivery list request
 * succeeds.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.OrderDeliveryP;

public interface IGoodDeliveryView extends IView{
    /**
     * 更新列表信息
     * @param orderDeliveryP
     */
    void getGoodDeliverySuccess(OrderDeliveryP orderDeliveryP);

}
