/*
 * View callback that receives a CooperationListB result when a presenter's request for the
 * cooperation detail list succeeds.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.CooperationListB;

public interface ICooperationDetailView extends IView{
    /**
     * <pre>
     *    desc  : 获取合作详情列表
     * </pre>
     */
    void onGetCooperationListSuccess(CooperationListB bean);
}
