/*
 * Pairs a name with an integer count, defaulting to empty and zero.
 */
package com.calrifen.product.plant

data class NoticeNavigatorBean(
    var name: String="",
    var count: Int=0,
)
