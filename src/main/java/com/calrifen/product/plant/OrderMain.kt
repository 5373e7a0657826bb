/*
 * Mutable order record whose properties all default to empty strings, zero or BigDecimal.ZERO, so
 * it can be built without arguments.
 */
package com.calrifen.product.plant

import java.math.BigDecimal

data class OrderMain(
    var orderMainId: String = "",
    var totalPrice: BigDecimal = BigDecimal.ZERO,
    var shopName: String = "",
    var shopId: String = "",
    var goodsTotal: Int = 0,
    var remarks: String = "",
    var orderState: Int = 0,
    var orderId: String = "",
    var shopUserId: String = "",
)
