/*
 * Receives one page of invoices, possibly null, from InvoicePresenter.
 */
package com.calrifen.mine.presenter

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.InvoiceBean

interface IInvoiceView : IView {

    fun onInvoiceListResponse(list: List<InvoiceBean>?)
}
