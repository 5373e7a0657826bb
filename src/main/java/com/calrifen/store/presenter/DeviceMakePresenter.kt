/*
 * Backs a device-make screen with two separate requests: a page of devices filtered by category id
 * and name, and the list of device categories. Each request starts loading itself and ends it in
 * finallyDo, so two calls in flight each make both calls.
 */
package com.calrifen.store.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.DeviceClassifyResponse
import com.calrifen.product.plant.DeviceMakeResponse

class DeviceMakePresenter(val iView: IDeviceMakeView) : Presenter() {
    override fun getIView(): IView {
        return iView
    }

    fun getDeviceMakeList(categoryId: String, name: String, pageNum: Int) {
        iView.startRequestData()
        // categoryId, name and pageNum are passed through unchanged, and this presenter keeps no
        // page state.
        ProductionControllerImp.getInstance().deviceMakeList(categoryId, name, pageNum, object : SimpleCallBack<DeviceMakeResponse>() {
            override fun onError(e: ApiException?) {

            }

            override fun onSuccess(t: DeviceMakeResponse) {
                // A null list skips the view callback; errors are ignored apart from ending
                // loading.
                t.list?.let { iView.onDeviceMakeListResponse(it) }
            }

            override fun finallyDo() {
                iView.requestDataFinish()
            }

        })
    }

    fun getDeviceClassify() {
        iView.startRequestData()
        ProductionControllerImp.getInstance().deviceClassify(object : SimpleCallBack<DeviceClassifyResponse>() {
            override fun onError(e: ApiException?) {

            }

            override fun onSuccess(t: DeviceClassifyResponse) {
                // As with the device list, a null category list leaves the view without a
                // callback.
                t.list?.let { iView.onDeviceClassifyResponse(it) }
            }

            override fun finallyDo() {
                iView.requestDataFinish()
            }

        })
    }
}
