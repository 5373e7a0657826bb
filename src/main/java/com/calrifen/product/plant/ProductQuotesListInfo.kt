package com.calrifen.product.plant

/**
 * quantity and unity have no defaults, so every construction must supply both.
 */
data class ProductQuotesListInfo(
    var goodsName: String = "",//商品名称
    var brandAndModel: String = "",//品牌及型号
    var categoryName: List<String>? = null,//品类名称
    var quantity: Int,//数量
    var unity: String,//单位
    var unit: String = "",//单价
    var deliveryPeriod: String = "",//交货期
    var remark: String = "",//备注
)
