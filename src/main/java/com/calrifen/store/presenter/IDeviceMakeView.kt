/*
 * View contract with two separate list callbacks: one receives DeviceBean items and the other
 * DeviceClassifyBean items.
 */
package com.calrifen.store.presenter

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.DeviceBean
import com.calrifen.product.plant.DeviceClassifyBean

interface IDeviceMakeView : IView{
    fun onDeviceMakeListResponse(list:List<DeviceBean>)
    fun onDeviceClassifyResponse(list:List<DeviceClassifyBean>)
}
