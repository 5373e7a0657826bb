/*
 * Submits a new or edited invoice title through the production controller singleton and reports
 * back to an IEditInvoiceTitleView. Both methods follow the same cycle. Each starts loading and
 * sends the bean, then either signals its own success callback or toasts the error message, and
 * ends loading in finallyDo. The string the server returns is ignored; only the fact of success
 * reaches the view.
 */
package com.calrifen.mine.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.InvoiceTitleBean

class EditInvoiceTitlePresenter(val iView: IEditInvoiceTitleView) : Presenter() {

    override fun getIView(): IView {
        return iView
    }

    fun addInvoiceTitleSuccess(invoice: InvoiceTitleBean) {
        iView.startRequestData()
        ProductionControllerImp.getInstance().addInvoiceTitle(invoice, object : SimpleCallBack<String>() {
            override fun onSuccess(t: String) {
                iView.onAddInvoiceTitleSuccess()
            }

            override fun onError(e: ApiException?) {
                iView.showToast(e?.message)
            }

            override fun finallyDo() {
                iView.requestDataFinish()
            }
        })
    }

    /**
     * Same flow as the add call, but the bean is sent to the update endpoint and the view hears
     * the update callback.
     */
    fun updateInvoiceTitleSuccess(invoice: InvoiceTitleBean) {
        iView.startRequestData()
        ProductionControllerImp.getInstance().updateInvoiceTitle(invoice, object : SimpleCallBack<String>() {
            override fun onSuccess(t: String) {
                iView.onUpdateInvoiceTitleSuccess()
            }

            override fun onError(e: ApiException?) {
                iView.showToast(e?.message)
            }

            override fun finallyDo() {
                iView.requestDataFinish()
            }
        })
    }
}
