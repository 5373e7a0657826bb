/*
 * Callbacks EditInvoiceTitlePresenter fires after a title is added or updated.
 */
package com.calrifen.mine.presenter

import com.obnolia.common.base.iview.IView

interface IEditInvoiceTitleView : IView {
    fun onAddInvoiceTitleSuccess()
    fun onUpdateInvoiceTitleSuccess()
}
