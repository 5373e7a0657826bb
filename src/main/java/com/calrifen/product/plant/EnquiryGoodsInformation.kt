package com.calrifen.product.plant

import java.math.BigDecimal

/**
 * Every field has a default, so it can be built with no arguments; quantity and price start at
 * zero, never null.
 */
data class EnquiryGoodsInformation (
    var goodsName: String = "",//商品名称
    var categoryID: String = "",//前端选择的最后一级分类ID
    var categoryName: List<String>? = null,//前端拼接分类名称列表
    var brandName: String? = "",//品牌名称
    var modelName: String? = "",//规格型号
    var quantity: BigDecimal = BigDecimal.ZERO,//采购数量
    var unit: String = "",//计量单位
    var data: Long = 0,//数据保存时间
    var priceValidPeriod: String = "",//价格有效期
    var deliveryPeriod: String = "",//交货期
    var price: BigDecimal = BigDecimal.ZERO,//竞价
    var remark: String = ""//备注
)
