/*
 * One callback that receives a single quotation's details after they load successfully.
 */
package com.calrifen.mine.contract

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.QuotePriceInfoBean

interface IQuotedPriceInfoView:IView {
    //获取报价详情成功
    fun getQuotePriceInfoSuccess(data:QuotePriceInfoBean)
}
