/*
 * View callback receiving a MySupplyListB when a presenter's supply list request succeeds.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.MySupplyListB;

public interface IMySupplyListView extends IView{
    /**
     * 获取供给列表成功
     * @param bean
     */
    void onGetSupplyListSuccess(MySupplyListB bean);
}
