/*
 * Holds one read-only Int index, default zero, so instances with equal index compare equal.
 */
package com.calrifen.product.plant

data class RefreshSignData(
    val index: Int = 0
)
