/*
 * Callback through which a presenter delivers one DeviceDetailResponse to this view.
 */
package com.calrifen.store.presenter

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.DeviceDetailResponse

interface IDeviceDetailView : IView{
    fun onDeviceDetailResponse(detail:DeviceDetailResponse)
}
