/*
 * View for InvoiceTitlePreseter: receives a page of titles, which may be null, and the delete
 * confirmation.
 */
package com.calrifen.mine.presenter

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.InvoiceTitleBean

interface IInvoiceTitle : IView {

    fun onInvoiceTitleListResponse(invoiceList: List<InvoiceTitleBean>?)
    fun onDeleteInvoiceTitleSuccess()
}
