/*
 * Lists invoice titles page by page and deletes a batch of them, reporting to an IInvoiceTitle
 * view. Each call brackets its request with startRequestData and requestDataFinish. The finish
 * call sits in finallyDo, so success and error both clear the loading state. Errors show the
 * exception message as a toast.
 */
package com.calrifen.mine.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.InvoiceTitleBeanResponse

class InvoiceTitlePreseter(val iView: IInvoiceTitle) : Presenter() {

    override fun getIView(): IView {
        return iView
    }


    fun getInvoiceTitleList(pageNum: Int) {
        iView.startRequestData()
        ProductionControllerImp.getInstance().invoiceTitleList(pageNum, object : SimpleCallBack<InvoiceTitleBeanResponse>() {
            override fun onSuccess(t: InvoiceTitleBeanResponse) {
                // Passes the page's list as-is, so a null list reaches the view unchanged.
                iView.onInvoiceTitleListResponse(t.list)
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
     * All ids go in one request; the view gets a single confirmation, not one per id.
     */
    fun deleteInvoiceTitle(ids: MutableList<String>) {
        iView.startRequestData()
        ProductionControllerImp.getInstance().deleteInvoiceTitle(ids, object : SimpleCallBack<String>() {
            override fun onSuccess(t: String) {
                iView.onDeleteInvoiceTitleSuccess()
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
