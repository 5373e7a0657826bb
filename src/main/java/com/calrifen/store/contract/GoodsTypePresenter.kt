/*
 * Requests the goods categories of one shop through the shared production controller. The result,
 * possibly null, goes to IGoodsTypeView. Failures show the exception message as a toast.
 */
package com.calrifen.store.contract

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.IProductionController
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.GoodsCategoryData

class GoodsTypePresenter(var mView: IGoodsTypeView) : Presenter() {

    /**
     * The instance comes from ProductionControllerImp.getInstance(), and other presenters in the
     * document use the same call.
     */
    private val userController: IProductionController = ProductionControllerImp.getInstance()

    override fun getIView(): IView {
        return mView
    }

    fun getGoodsTypes(shopId: Int) {
        userController.goodsCategory(shopId,
            object : SimpleCallBack<GoodsCategoryData?>() {
                override fun onError(e: ApiException?) {
                    iView.showToast(e?.message)
                }

                /**
                 *  数据请求是成功成功需要处理的逻辑会回调此方法
                 * @param t 请求结果成功返回的实体
                 */
                override fun onSuccess(t: GoodsCategoryData?) {
                    // A null body is forwarded as-is, so the view has to handle null.
                    mView.goodsTypes(t)
                }

                // This presenter does not call requestDataFinish, unlike the spec and detail
                // requests in ShopGoodsPresenter.
                override fun finallyDo() {

                }
            })
    }
}
