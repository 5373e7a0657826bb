/*
 * Mutable entry pairing a reasonId and description with a Boolean isSelect flag that starts false.
 */
package com.calrifen.product.plant

data class ReturnReasonBean(
    var reasonId: String = "",
    var description: String = "",
    var isSelect: Boolean = false
)
