/*
 * Holds first-level goods categories in a mutable list that starts out empty by default.
 */
package com.calrifen.product.plant

data class GoodsCategoryData(
    var list: MutableList<GoodsCategoryLevel1> = mutableListOf()
)
