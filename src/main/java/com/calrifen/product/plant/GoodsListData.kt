package com.calrifen.product.plant

/**
 * list defaults to empty but is nullable, so readers must handle null.
 */
data class GoodsListData(
    var list: MutableList<GoodsInfo>? = arrayListOf(),//列表
    var total: Int = 0,//总数
    var pageNum: Int = 0,//页码
    var pageSize: Int = 0,//分页大小
)
