/*
 * Top-level category with an id, a name and its subcategories.
 */
package com.calrifen.product.plant

data class GoodsCategoryLevel1(
    var categoryId: Int = 0,
    var categoryName: String = "",
    var children: MutableList<GoodsCategoryLevel2> = arrayListOf()
)
