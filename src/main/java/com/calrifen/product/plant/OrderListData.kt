/*
 * Wraps one page of orders, defaulting to page number 1 and page size 0.
 */
package com.calrifen.product.plant

import java.util.ArrayList

data class OrderListData(
    var pageSize    : Int = 0,
    var pageNum     : Int = 1,
    var list        : List<OrderInfo> = ArrayList()
)
