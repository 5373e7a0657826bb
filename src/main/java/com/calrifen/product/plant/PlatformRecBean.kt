/*
 * Holds title, subtitle, image and routing text plus an Int jumpWay.
 */
package com.calrifen.product.plant

data class PlatformRecBean (
    var title: String = "",
    var subtitle: String = "",
    var img: String = "",
    var jumpWay: Int = 0,
    var routing: String = "",
)
