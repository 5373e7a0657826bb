/*
 * Bundles a nullable QuoteGoodsRequest list, null by default, with two strings that default to
 * empty.
 */
package com.calrifen.product.plant

data class QuoteRequest(
    var quotes: MutableList<QuoteGoodsRequest>? = null,
    var total: String = "",
    var capitalFigures: String = ""
)
