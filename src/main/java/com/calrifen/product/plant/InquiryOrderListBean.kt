/*
 * One page of inquiry order summaries with its paging counts; the list may be null.
 */
package com.calrifen.product.plant

data class InquiryOrderListBean(
    var list: MutableList<InquiryOrderInfoBean>?,
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var total: Int = 0
)
