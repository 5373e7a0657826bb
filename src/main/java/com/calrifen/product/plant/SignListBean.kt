/*
 * One page of sign entries plus paging numbers; list may be null.
 */
package com.calrifen.product.plant

data class SignListBean(
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var list: List<SignListInfoData>?,
    var total: Int = 0
)
