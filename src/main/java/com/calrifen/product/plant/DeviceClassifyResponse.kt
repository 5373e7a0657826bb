/*
 * Wraps the top-level category nodes in one nullable list, defaulting to null.
 */
package com.calrifen.product.plant

data class DeviceClassifyResponse(
    var list: List<DeviceClassifyBean>? = null
)
