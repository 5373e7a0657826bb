/*
 * Second-level category holding only an id and a name.
 */
package com.calrifen.product.plant

data class GoodsCategoryLevel2(
    var categoryId: Int = 0,
    var categoryName: String = "",
)
