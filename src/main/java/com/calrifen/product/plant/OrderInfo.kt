/*
 * Pairs one order header with its line items and a selection flag.
 */
package com.calrifen.product.plant

import java.util.ArrayList

data class OrderInfo(
    var orderMain: OrderMain = OrderMain(),
    var orderFollowList: List<OrderFollowList> = ArrayList(),
    var isSelect: Boolean = false,
)
