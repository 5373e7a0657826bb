/*
 * Holds one hot item with string id, image, name and price, plus labels that may be null.
 */
package com.calrifen.product.plant

data class PopularHotBean(
    var id: String = "",
    var imgUrl: String = "",
    var goodsName: String = "",
    var price: String = "",
    var label: MutableList<String>? = null,
)
