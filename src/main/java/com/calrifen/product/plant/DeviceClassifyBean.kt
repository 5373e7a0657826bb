/*
 * A category node whose optional children list nests the same type, forming a tree.
 */
package com.calrifen.product.plant

data class DeviceClassifyBean(
    var categoryId: String = "",
    var categoryName: String = "",
    var isGroup: Boolean = false,

    var children: List<DeviceClassifyBean>? = null
)
