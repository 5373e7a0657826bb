/*
 * Device details whose strings default to empty and whose two lists may be null.
 */
package com.calrifen.product.plant

data class DeviceDetailResponse(
    var name: String = "",
    var enterpriseName: String = "",
    var describe: String = "",
    var imageUrls: List<String>? = null,
    var parameters: List<DeviceParamBean>? = null
)
