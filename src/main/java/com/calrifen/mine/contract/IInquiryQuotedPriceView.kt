/*
 * One callback that receives the quoted-price data for a single inquiry once it has loaded.
 */
package com.calrifen.mine.contract

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.InquiryQuotedPriceData

interface IInquiryQuotedPriceView:IView {
    //获取报价数据成功
    fun getInquiryQuotePriceSuccess(data:InquiryQuotedPriceData)
}
