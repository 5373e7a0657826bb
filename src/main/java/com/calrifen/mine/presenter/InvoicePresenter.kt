/*
 * Fetches one page of the invoice list from the production controller singleton and forwards that
 * page's list field, which may be null, to an IInvoiceView. No loading indicator is started or
 * ended, and errors produce no view callback.
 */
package com.calrifen.mine.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.InvoiceListResponse

class InvoicePresenter(val iView: IInvoiceView) : Presenter() {

    override fun getIView(): IView {
        return iView
    }

    fun getInvoiceList(pageNum: Int) {
        ProductionControllerImp.getInstance().getInvoiceList(pageNum, object : SimpleCallBack<InvoiceListResponse>() {
            override fun onSuccess(t: InvoiceListResponse) {
                iView.onInvoiceListResponse(t.list)
            }

            override fun onError(e: ApiException?) {

            }

            override fun finallyDo() {

            }
        })
    }

}
