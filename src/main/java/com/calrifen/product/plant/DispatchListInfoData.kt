/*
 * One dispatch entry: id and url default to empty, state defaults to 2.
 */
package com.calrifen.product.plant

data class DispatchListInfoData(
    var id: String = "",
    var state: Int = 2,
    var url: String = ""
)
