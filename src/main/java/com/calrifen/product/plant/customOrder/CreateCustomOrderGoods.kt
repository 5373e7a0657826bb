package com.calrifen.product.plant.customOrder

import com.calrifen.product.plant.bean.InvoiceB

/**
 * 定制订单商品
 */
data class CreateCustomOrderGoods(
    /**
     * 发票信息 没有不填
     */
    var invoiceVO: InvoiceB? = null,
    /**
     * 备注信息
     */
    var remarks: String = "",
    var spuId: String = "",
    /**
     * 要创建的定制商品列表
     */
    var goodsList: List<CustomOrder> = ArrayList()
)
