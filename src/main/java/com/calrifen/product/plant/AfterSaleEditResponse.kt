package com.calrifen.product.plant

/**
 * 售后取消申请、删除
 */
data class AfterSaleEditResponse(
    var returnId: String = ""
)
