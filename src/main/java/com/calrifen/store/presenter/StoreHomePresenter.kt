/*
 * Loads the mall home page's banner, brand section and platform recommendations, none of which
 * calls startRequestData. The banner is cached through CylCacheUtils after each non-empty success.
 * After a network error, the cached copy is read back and fed through the same onSuccess path, so
 * the view can still show the last banner it received. The brand and recommendation requests
 * ignore errors and deliver only non-null results.
 */
package com.calrifen.store.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.BannerP
import com.calrifen.product.plant.BrandResponse
import com.calrifen.product.plant.PlatformRecBean
import com.calrifen.product.utils.CylCacheUtils
import com.calrifen.store.iview.IStoreHomeView

class StoreHomePresenter(private val iView: IStoreHomeView) : Presenter() {
    fun getIView2() = iView

    override fun getIView(): IView {
        return iView
    }

    //商城首页banner
    fun getStoreBanner() {
        ProductionControllerImp.getInstance()
            .getBanner(2, object : SimpleCallBack<BannerP?>() {
                override fun onSuccess(t: BannerP?) {
                    // The isEmptyObj guard keeps a null or empty result from overwriting the
                    // cache, but getBannerSuccess still receives t, so the view may get null.
                    if (!BaseUtils.isEmptyObj(t)) {
                        CylCacheUtils.cacheMallBanner(t)
                    }
                    getIView2().getBannerSuccess(t)
                }

                override fun onError(e: ApiException) {
                    iView.showToast(e.message)
                    // After the toast, a cached banner re-enters onSuccess, which writes it back
                    // to the cache and delivers it. With nothing cached, the view gets nothing.
                    CylCacheUtils.getCacheMallBanner(object : CylCacheUtils.OnGetCacheObjListener<BannerP?> {
                        override fun onGetObj(obj: BannerP?) {
                            obj?.let { onSuccess(it) }
                        }
                    })
                }

                override fun finallyDo() {
                }
            })
    }

    //品牌专区
    fun getBrandSelection() {
        ProductionControllerImp.getInstance()
            .shopHomePageBrandSelection(object : SimpleCallBack<BrandResponse>() {
                override fun onSuccess(t: BrandResponse) {
                    // A null list means no callback at all.
                    t.list?.let { getIView2().getBrandSelectionSuccess(it) }
                }

                // Failures are silent: no toast and no view callback.
                override fun onError(e: ApiException?) {
                }

                override fun finallyDo() {
                }
            })
    }

    //平台推荐
    fun getPlatformRec() {
        ProductionControllerImp.getInstance().shopPlatformRec(object :
            SimpleCallBack<List<PlatformRecBean>?>() {
            override fun onSuccess(t: List<PlatformRecBean>?) {
                t?.let {  getIView2().getPlatfromRecSuccess(it) }
            }

            override fun onError(e: ApiException?) {
            }

            override fun finallyDo() {
            }
        })
    }


}
