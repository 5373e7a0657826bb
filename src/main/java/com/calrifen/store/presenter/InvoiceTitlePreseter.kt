/*
 * Loads the invoice title list through the shared ProductionControllerImp and hands it to
 * IInvoiceTitle. startRequestData runs before the request, and finallyDo ends the loading state.
 * Errors are shown as a toast of the exception message.
 */
package com.calrifen.store.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.InvoiceTitleBeanResponse

class InvoiceTitlePreseter(private val iView: IInvoiceTitle):Presenter(){
    override fun getIView() = iView
    fun getInvoiceTitleList(){
        iView.startRequestData()
        ProductionControllerImp.getInstance().invoiceTitleList(1,object :SimpleCallBack<InvoiceTitleBeanResponse>(){
            override fun onError(e: ApiException?) {
                iView.showToast(e?.message)
            }
            // This override declares a non-null parameter, unlike the nullable ones in the other
            // presenters. A null list skips the view callback and leaves the view unchanged.
            override fun onSuccess(t: InvoiceTitleBeanResponse) {
                 t.list?.let { iView.onInvoiceTitleListResponse(it) }
            }
            override fun finallyDo() {
                iView.requestDataFinish()
            }
        })
    }
}
