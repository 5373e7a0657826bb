/*
 * View callback receiving a MyPurchaseListB when a presenter's purchase list request succeeds.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.MyPurchaseListB;

public interface IMyPurchaseListView extends IView{
    /**
     * 获取采购列表成功
     * @param bean
     */
    void onGetPurchaseListSuccess(MyPurchaseListB bean);
}
