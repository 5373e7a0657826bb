/*
 * Receives the invoice detail loaded by InvoiceDetailPresenter.getInvoiceDetail.
 */
package com.calrifen.mine.presenter

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.InvoiceDetail

interface IInvoiceDetailView : IView {
    fun onInvoiceDetailResponse(detail: InvoiceDetail)
}
