/*
 * Goods details for a notice; count is stored as text.
 */
package com.calrifen.product.plant

data class NoticeGoodsBean(
    var goodsName: String="",
    var goodsModel: String="",
    var count: String=""
)
