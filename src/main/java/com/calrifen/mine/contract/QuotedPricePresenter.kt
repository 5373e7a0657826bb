/*
 * Requests a page of the quotation list, filtered by enquiryState, through the shared production
 * controller and passes it to IQuotedPriceView. A failure shows the exception message as a toast.
 */
package com.calrifen.mine.contract

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.IProductionController
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.QuotePriceListBean

class QuotedPricePresenter(var mView: IQuotedPriceView) : Presenter() {
    private val userController: IProductionController = ProductionControllerImp.getInstance()
    override fun getIView(): IView {
        return mView
    }
    //获取报价列表
    fun getQuotePriceList(enquiryState:Int, pageNum: Int) {
        // enquiryState and pageNum are passed on unchanged and no paging state is kept here, so
        // the caller must track the current page.
        userController.getQuotePriceList(enquiryState,pageNum,
            object : SimpleCallBack<QuotePriceListBean>() {
                override fun onError(e: ApiException?) {
                    mView.showToast(e?.message)
                }

                override fun onSuccess(t: QuotePriceListBean?) {
                    // A null list body gives no callback, so the screen gets no signal for that
                    // page.
                    t?.let {
                        mView.getQuotePriceListSuccess(it)
                    }
                }

                override fun finallyDo() {}
            })
    }



}
