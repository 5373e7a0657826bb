/*
 * Holds one goods item whose prices stay strings; goods_type defaults to zero and tags may be
 * null.
 */
package com.calrifen.product.plant

data class PopularGoodsBean(
    var area: String = "",
    var image_url: String = "",
    var price: String = "",
    var product_id: String = "",
    var goods_type: Int = 0,
    var before_price: String = "",
    var product_name: String = "",
    var tags: MutableList<String>? = null,
)
