/*
 * View callbacks for weighbridge ticket lists, with purchase and supply lists arriving through
 * separate methods and bean types.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.PurchasePoundB;
import com.calrifen.product.plant.bean.SupplyPoundB;

public interface IPoundListView extends IView{
    /**
     * 获取采购磅单列表
     * @param bean
     */
    void onGetPurchasePoundListSuccess(PurchasePoundB bean);
    /**
     * 获取供给磅单列表
     * @param bean
     */
    void onGetSupplyPoundListSuccess(SupplyPoundB bean);
}
