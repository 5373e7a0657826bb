/*
 * View callback receiving a WaitQuotationListB when a presenter's list of items awaiting quotation
 * loads.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.WaitQuotationListB;

public interface IToQuoteView extends IView{
    /**
     * 获取待报价列表成功
     * @param bean
     */
    void onWaitQuotationListSuccess(WaitQuotationListB bean);
}
