/*
 * Requests the shop home page's popular categories and passes the list to IPopularCategoriesView.
 * The loading state opens before the request and closes in finallyDo.
 */
package com.calrifen.store.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.PopularCategoriesResponse

class PopularCategoryPresenter(private val iView: IPopularCategoriesView):Presenter(){
    override fun getIView() = iView
    fun getPopularCategories(){
        iView.startRequestData()
        ProductionControllerImp.getInstance().shopHomePagePopularCategories(object :SimpleCallBack<PopularCategoriesResponse>(){
            // Errors show no toast; the view only receives requestDataFinish.
            override fun onError(e: ApiException?) {
            }

            override fun onSuccess(t: PopularCategoriesResponse) {
                // A null list calls no view method.
                t.list?.let { iView.onPopularCategoriesResponse(it) }
            }
            override fun finallyDo() {
                iView.requestDataFinish()
            }
        })
    }
}
