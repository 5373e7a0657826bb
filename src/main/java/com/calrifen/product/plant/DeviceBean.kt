/*
 * Mutable device record of name, enterprise, image link and numeric id, all defaulted.
 */
package com.calrifen.product.plant

data class DeviceBean(
    var name: String = "",
    var enterpriseName: String = "",
    var imageUrl: String = "",
    var id: Int = 0
)
