/*
 * Wraps a nullable list of DeviceBean entries, defaulting to null.
 */
package com.calrifen.product.plant

data class DeviceMakeResponse(
    var list: List<DeviceBean>? = null
)
