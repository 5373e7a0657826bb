/*
 * Requests one shop's details by id through the shared production controller. The view is called
 * only when the body is non-null. Errors show as a toast.
 */
package com.calrifen.store.contract

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.IProductionController
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.ShopDetail

class ShopPresenter(var mView: IShopView) : Presenter() {

    private val userController: IProductionController = ProductionControllerImp.getInstance()

    override fun getIView(): IView {
        return mView
    }

    fun getShopDetail(id: Int) {
        userController.shopDetail(id, object : SimpleCallBack<ShopDetail?>() {
            override fun onError(e: ApiException?) {
                iView.showToast(e?.message)
            }

            /**
             *  数据请求是成功成功需要处理的逻辑会回调此方法
             * @param t 请求结果成功返回的实体
             */
            override fun onSuccess(t: ShopDetail?) {
                // A null body is dropped, so the view gets no call.
                t?.let {
                    mView.getShopDetailSuccess(it)
                }
            }

            // The view's loading state is not ended here.
            override fun finallyDo() {

            }
        })
    }
}
