/*
 * Fetches one quotation's details by id through the shared production controller and passes them
 * to IQuotedPriceInfoView. A failure shows the exception message as a toast.
 */
package com.calrifen.mine.contract

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.IProductionController
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.QuotePriceInfoBean

class QuotedPriceInfoPresenter(var mView: IQuotedPriceInfoView) : Presenter() {
    private val userController: IProductionController = ProductionControllerImp.getInstance()
    override fun getIView(): IView {
        return mView
    }
    //获取报价详情
    fun getQuotePriceInfo(id: String) {
        // The controller method called here is getQuotePriceDetails, and its result goes unchanged
        // to getQuotePriceInfoSuccess.
        userController.getQuotePriceDetails(id,
            object : SimpleCallBack<QuotePriceInfoBean>() {
                override fun onError(e: ApiException?) {
                    mView.showToast(e?.message)
                }

                override fun onSuccess(t: QuotePriceInfoBean?) {
                    // A null body is dropped without telling the view.
                    t?.let {
                        mView.getQuotePriceInfoSuccess(it)
                    }
                }

                override fun finallyDo() {}
            })
    }


}
