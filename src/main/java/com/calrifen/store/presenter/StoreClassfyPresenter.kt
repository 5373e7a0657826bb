/*
 * Fetches data for a store category page: hot goods by page number, the second- and third-level
 * category list, and a popular-items list. Each request is filtered by an optional categoryId that
 * is passed straight through. Only getHotGoods toggles the view's loading state; the other two
 * have empty finallyDo blocks and never call startRequestData. Results go to IStoreClassifyView
 * methods, and a failure in any of the three shows the exception message as a toast.
 */
package com.calrifen.store.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.PopularHotBean
import com.calrifen.product.plant.bean.LevelClassB
import com.calrifen.product.plant.bean.XrvSearchResultB

import java.util.ArrayList

class StoreClassfyPresenter(private val iView: IStoreClassifyView) : Presenter() {
    fun getIView2() = iView

    override fun getIView(): IView {
        return iView
    }

    //热门好物列表
    fun getHotGoods(categoryId: String?, pageNum: Int) {
        iView.startRequestData()
        ProductionControllerImp.getInstance()
            .getHotGoodsList(categoryId, pageNum, object : SimpleCallBack<XrvSearchResultB>() {
                override fun onSuccess(t: XrvSearchResultB) {
                    // A null list sends nothing to the view, while an empty list is still passed
                    // on.
                    t.list?.let { getIView2().onHotGoodsList(it) }
                }

                override fun onError(e: ApiException) {
                    iView.showToast(e.message)
                }

                override fun finallyDo() {
                    iView.requestDataFinish()
                }
            })
    }

    //所有二三级分类列表
    fun twoLevelClass(categoryId: String?) {
        // No loading state is shown for this request, so it can run while another request's
        // loading state is active without clearing it.
        ProductionControllerImp.getInstance()
            .twoLevelClass(categoryId, object : SimpleCallBack<LevelClassB>() {
                override fun onSuccess(t: LevelClassB) {
                    t.list?.let { getIView2().onLevelClassifyResponse(it) }
                }

                override fun onError(e: ApiException) {
                    iView.showToast(e.message)
                }

                override fun finallyDo() {
                }
            })
    }

    //今日热游商城热卖
    fun getPopularHot(categoryId: String?) {
        ProductionControllerImp.getInstance()
            .popularHot(categoryId, object : SimpleCallBack<ArrayList<PopularHotBean>>() {
                override fun onSuccess(t: ArrayList<PopularHotBean>) {
                    // The whole list goes to the view unchanged, even when it is empty.
                    getIView2().onPopularHotResponse(t)
                }

                override fun onError(e: ApiException) {
                    iView.showToast(e.message)
                }

                override fun finallyDo() {
                }
            })
    }


}
