/*
 * Holds one quoted goods line in a mutable data class; every text field defaults to an empty
 * string and the category list defaults to null.
 */
package com.calrifen.product.plant

/**
 * Quantity is stored as text, so nothing here parses it or checks its range.
 */
data class QuoteGoodsRequest (
    /**
     * 商品名称
     */
    var goodsName: String = "",
    /**
     * 品牌及型号
     */
    var brandAndModel: String = "",

    /**
     * 数量
     */
    var quantity: String = "",
    /**
     * 计量单位
     */
    var unit: String = "",
    /**
     * 计量单位
     */
    var unity: String = "",
    /**
     * 定价有效期
     */
    var priceValidPeriod: String = "",
    /**
     * 交货期
     */
    var deliveryPeriod: String = "",
    /**
     * 备注
     */
    var remark: String = "",
    /**
     * 设备类型
     */
    var categoryName: List<String>? =null
)
