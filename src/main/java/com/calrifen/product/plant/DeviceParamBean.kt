/*
 * One named parameter and its content, both strings defaulting to empty.
 */
package com.calrifen.product.plant

data class DeviceParamBean(
    var name: String = "",
    var content: String = ""
)
