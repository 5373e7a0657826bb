/*
 * One callback that receives a loaded page of the quotation list.
 */
package com.calrifen.mine.contract

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.QuotePriceListBean

interface IQuotedPriceView:IView {
    //获取列表成功
    fun getQuotePriceListSuccess(data:QuotePriceListBean)
}
