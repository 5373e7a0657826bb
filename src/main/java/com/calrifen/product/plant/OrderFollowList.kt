/*
 * Holds one order line item: the goods and SKU, quantity, unit price, return type and state, and
 * delivery time.
 */
package com.calrifen.product.plant

import java.math.BigDecimal

/**
 * Every field has an empty, zero or ZERO default, so an instance can be built with no arguments
 * and filled in later.
 */
data class OrderFollowList(
    var orderFollowId: String = "",              //正货明细id
    var specsAndValues  : String = "",           //规格和规格对应值，用;分割
    var count           : Int = 0,               //商品数量
    var spuId           : String = "",           //spu id
    var goodsName       : String = "",           //商品名称
    var skuId           : String = "",           //sku id
    var imgUrl          : String = "",           //商品图片
    var pricePerUnit    : BigDecimal = BigDecimal.ZERO,       //单价
    var returnType      : Int = 0,               //退货类型
    var returnState     : Int = 0,               //退货状态
    var expectedDeliveryTime: String = ""        //送货时间
)
