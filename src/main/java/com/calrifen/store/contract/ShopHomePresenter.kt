/*
 * Loads a shop's home page list and hot-sale list with one shared loading indicator. Whichever
 * request runs first starts the indicator. The second request to reach finallyDo stops it. Errors
 * show a toast and pass null to the view, so it can update even on failure. Neither flag is reset
 * in this class, so later calls do not restart the indicator. Every finallyDo after the second
 * calls requestDataFinish at once.
 */
package com.calrifen.store.contract

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.IProductionController
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.GoodsListData

class ShopHomePresenter(var mView: IShopHomeView) : Presenter() {
    /**
     * This flag makes startRequestData run once per presenter, even though both requests check it.
     */
    private var isShow = false
    // Set by the first of the two requests to finish; the second one ends the loading state
    private var isFinish = false
    private val userController: IProductionController = ProductionControllerImp.getInstance()

    override fun getIView(): IView {
        return mView
    }

    /**
     * For example, shopHotSale runs and starts the indicator, then shopHomePage runs and skips
     * starting it. If hot sale ends first, it only sets isFinish, and the home page's finallyDo
     * then stops the indicator.
     */
    fun shopHotSale(shopId: Int) {
        if (!isShow) {
            isShow = true
            iView.startRequestData()
        }
        userController.shopHotSale(shopId, object : SimpleCallBack<GoodsListData?>() {
            override fun onError(e: ApiException?) {
                getIView().showToast(e?.message)
                // Passing null lets the view handle the failed section, for example by clearing
                // it.
                mView.shopHotSale(null)
            }

            /**
             *  数据请求是成功成功需要处理的逻辑会回调此方法
             * @param t 请求结果成功返回的实体
             */
            override fun onSuccess(t: GoodsListData?) {
                mView.shopHotSale(t)
            }

            override fun finallyDo() {
                if (isFinish) {
                    getIView().requestDataFinish()
                } else {
                    isFinish = true
                }
            }
        })
    }

    /**
     * type defaults to 1 and is passed to the controller unchanged.
     */
    fun shopHomePage(shopId: Int, type: Int = 1) {
        if (!isShow) {
            isShow = true
            iView.startRequestData()
        }
        userController.shopHomePage(shopId, type,
            object : SimpleCallBack<GoodsListData?>() {
                override fun onError(e: ApiException?) {
                    getIView().showToast(e?.message)
                    // On failure the view is given null, as with the hot-sale list.
                    mView.shopHomePage(null)
                }

                /**
                 *  数据请求是成功成功需要处理的逻辑会回调此方法
                 * @param t 请求结果成功返回的实体
                 */
                override fun onSuccess(t: GoodsListData?) {
                    mView.shopHomePage(t)
                }

                override fun finallyDo() {
                    if (isFinish) {
                        getIView().requestDataFinish()
                    } else {
                        isFinish = true
                    }
                }
            })
    }
}
