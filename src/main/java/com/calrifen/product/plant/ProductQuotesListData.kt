/*
 * Carries string totals and a nullable quote list; quotes has no default, so every constructor
 * call must pass it.
 */
package com.calrifen.product.plant

data class ProductQuotesListData(
    var total: String = "",
    var capitalFigures: String = "",
    var quotes: List<ProductQuotesListInfo>?,
)
