/*
 * Callbacks for the inquiry order screen: a loaded page of orders, and the result of closing an
 * order, which may be null.
 */
package com.calrifen.mine.contract

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.InquiryOrderListBean

/**
 * Both callbacks are called only on success; failures reach the screen through IView.showToast
 * instead.
 */
interface IInquiryOrderView:IView {

    //获取列表成功
    fun getInquiryOrderListSuccess(data:InquiryOrderListBean)
    //关闭订单
    fun closeInquiryOrderSuccess(data:String?)
}
