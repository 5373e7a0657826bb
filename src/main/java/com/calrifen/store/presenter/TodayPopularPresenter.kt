/*
 * Loads one page of the mall's popular shops, hands its list to the view, and wraps the request in
 * startRequestData and requestDataFinish.
 */
package com.calrifen.store.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.TodayPopularShopResponse

class TodayPopularPresenter(private val iView: ITodayPopularView) : Presenter() {
    fun getIView2() = iView

    override fun getIView(): IView {
        return iView
    }

    /**
     * pageNum is passed straight to the request, and the caller tracks paging. A null list or a
     * failure leaves the view with only requestDataFinish, because onError shows nothing.
     */
    fun getMallShop(pageNum: Int) {
        iView.startRequestData()
        ProductionControllerImp.getInstance().shopHomePageMallShop(pageNum, object : SimpleCallBack<TodayPopularShopResponse>() {
            override fun onSuccess(t: TodayPopularShopResponse) {
                t.list?.let { getIView2().onMallShopResponse(it) }
            }

            override fun onError(e: ApiException?) {}
            override fun finallyDo() {
                getIView2().requestDataFinish()
            }
        })
    }


}
