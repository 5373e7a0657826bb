/*
 * Fetches one device-make detail by id and hands the whole response to the view. startRequestData
 * runs before the call, and finallyDo ends loading whatever the outcome.
 */
package com.calrifen.store.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.DeviceDetailResponse

class DeviceDetailPresenter(val iView: IDeviceDetailView) : Presenter() {
    override fun getIView(): IView {
        return iView
    }

    fun getDeviceDetail(id: Int) {
        iView.startRequestData()
        ProductionControllerImp.getInstance().deviceMakeDetail(id, object : SimpleCallBack<DeviceDetailResponse>() {
            // Errors reach the view only as the end of loading; no message is shown.
            override fun onError(e: ApiException?) {

            }

            override fun onSuccess(t: DeviceDetailResponse) {
                iView.onDeviceDetailResponse(t)
            }

            override fun finallyDo() {
                iView.requestDataFinish()
            }
        })
    }
}
