/*
 * Screen callbacks for a loaded refund detail and for a cancelled refund.
 */
package com.calrifen.store.iview

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.refund.RefundDetail

interface IRefundDetailView:IView {
    fun getRefundDetailSuccess(refundDetail:RefundDetail)
    fun getCancelRefundSuccess()

}
