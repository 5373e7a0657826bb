/*
 * Receives the invoice title list from InvoiceTitlePreseter, which calls it only when the response
 * list is non-null.
 */
package com.calrifen.store.presenter

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.InvoiceTitleBean

interface IInvoiceTitle : IView {

    fun onInvoiceTitleListResponse(invoiceList: List<InvoiceTitleBean>)

}
