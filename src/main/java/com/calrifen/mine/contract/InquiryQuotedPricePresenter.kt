/*
 * Loads the quoted-price data for one inquiry id through the shared production controller and
 * passes it to IInquiryQuotedPriceView. A failure shows the exception message as a toast, and no
 * state is kept between calls.
 */
package com.calrifen.mine.contract

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.IProductionController
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.InquiryQuotedPriceData

class InquiryQuotedPricePresenter(var mView: IInquiryQuotedPriceView) : Presenter() {
    private val userController: IProductionController = ProductionControllerImp.getInstance()
    override fun getIView(): IView {
        return mView
    }

    //获取报价详情
    fun getInquiryQuotedPriceData(id: String) {
        userController.getInquiryQuotedPriceData(id,
            object : SimpleCallBack<InquiryQuotedPriceData>() {
                override fun onError(e: ApiException?) {
                    mView.showToast(e?.message)
                }

                override fun onSuccess(t: InquiryQuotedPriceData?) {
                    // A successful response with a null body triggers neither the success callback
                    // nor a toast.
                    t?.let {
                        mView.getInquiryQuotePriceSuccess(it)
                    }
                }

                override fun finallyDo() {}
            })
    }

}
