/*
 * Loads the brand hall, where brands arrive in groups that each carry a letter, and hands the view
 * one flat brand list. Loading starts before the request and finallyDo ends it on every outcome;
 * errors are otherwise ignored.
 */
package com.calrifen.store.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.BrandBean
import com.calrifen.product.plant.BrandHallResponse

class BrandHallPresenter(val iView: IBrandHallView) : Presenter() {
    override fun getIView(): IView {
        return iView
    }
    /**
     * This list is cleared on each successful response, so it holds only the brands of the latest
     * call.
     */
    private val brandList = mutableListOf<BrandBean>()
    fun getBrands() {
        iView.startRequestData()
        ProductionControllerImp.getInstance().brandHall(object : SimpleCallBack<BrandHallResponse>() {
            override fun onError(e: ApiException?) {
            }

            override fun onSuccess(t: BrandHallResponse) {
                // The first brand of each non-empty group gets the group's letter and the rest
                // keep theirs. For example, groups A[x, y] and B[z] become x(A), y, z(B), and
                // empty groups add nothing.
                brandList.clear()
                t.list?.forEach {
                    if (!BaseUtils.isEmptyList(it.brandList)) {
                        it.brandList!![0].letter = it.letter
                        brandList.addAll(it.brandList!!)
                    }
                }
                iView.onBrandHallResponse(brandList)
            }

            override fun finallyDo() {
                iView.requestDataFinish()
            }

        })
    }
}
