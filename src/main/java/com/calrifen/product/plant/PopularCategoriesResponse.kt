/*
 * Wraps the category list, which stays null until one is supplied.
 */
package com.calrifen.product.plant

data class PopularCategoriesResponse(
    var list: MutableList<PopularCategoriesBean>? = null,
)
