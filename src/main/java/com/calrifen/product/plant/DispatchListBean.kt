/*
 * Paged dispatch entries; unlike the counts, list has no default and must be passed.
 */
package com.calrifen.product.plant

data class DispatchListBean(
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var identity: Int = 1,
    var list: List<DispatchListInfoData>?,
    var total: Int = 0
)
