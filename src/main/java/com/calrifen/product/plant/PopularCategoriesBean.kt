/*
 * Holds one category's name and image URL plus its nested goods list, which stays null until set.
 */
package com.calrifen.product.plant

data class PopularCategoriesBean(
    var categoryName: String = "",
    var imageUrl: String = "",
    var spuList: MutableList<PopularGoodsBean>? = null,
)
