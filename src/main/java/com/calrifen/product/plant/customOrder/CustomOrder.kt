/*
 * Holds one custom-order goods line as a mutable data class. CreateCustomOrderGoods carries a list
 * of these in goodsList, and CreateCustomOrder groups those under one addressId. Amounts are kept
 * as strings, with no numeric checks.
 */
package com.calrifen.product.plant.customOrder

/**
 * Every field has a default, so an empty instance is valid. quotationState alone starts at 1,
 * while the other state fields start at 0 and isSelect begins false.
 */
data class CustomOrder(
    /**
     * 主订单id
     */
    var orderMainId: String = "",
    /**
     * 订单id
     */
    var orderId: String = "",
    /**
     * 金额
     */
    var total: String = "",
    /**
     * 店铺名称
     */
    var shopName: String = "",
    /**
     * 店铺id
     */
    var shopId: String = "",
    /**
     * 订单状态
     */
    var orderState: Int = 0,
    /**
     * 商品型号
     */
    var goodsModel: String = "",
    /**
     * 商品规格
     */
    var specifications: String = "",
    /**
     * 商品数量
     */
    var count: Int = 0,
    /**
     * 商品报价状态
     */
    var quotationState: Int = 1,
    /**
     * 商品名称
     */
    var goodsName: String = "",
    /**
     * 图片url
     */
    var url: String = "",
    /**
     * 商品报价金额
     */
    var price: String = "",
    /**
     * 退款状态
     */
    var returnState: Int = 0,
    /**
     * 退款订单id
     */
    var returnId: String = "",
    /**
     * 退款类型
     */
    var returnType: Int = 0,
    /**
     * 是否选中
     */
    var isSelect: Boolean = false
)
