/*
 * Stores price as a String; label is nullable and defaults to null.
 */
package com.calrifen.product.plant

data class PopularBean(
    var id: String = "",
    var imgUrl: String = "",
    var goodsName: String = "",
    var price: String = "",
    var label: List<String>? = null,
)
