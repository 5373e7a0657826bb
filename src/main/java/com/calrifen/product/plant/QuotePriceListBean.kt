/*
 * Holds a nullable list of entries plus total, page size and page number counts, each defaulting
 * to zero.
 */
package com.calrifen.product.plant

data class QuotePriceListBean(
    var total: Int = 0,
    var pageSize: Int = 0,
    var pageNum: Int = 0,
    var list: List<QuotePriceListInfoBean>?,
)
