/*
 * Pairs an order id with main goods ids. mainIds has no default.
 */
package com.calrifen.product.plant

data class GoodsLikeByIdRequest(
    var orderId: String = "",//订单id
    var mainIds: List<String>,//商品主id集合
)
