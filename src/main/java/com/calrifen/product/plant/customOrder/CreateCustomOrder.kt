package com.calrifen.product.plant.customOrder

/**
 * 创建定制订单详情
 */
data class CreateCustomOrder(
        /**
         * 收货地址id
         */
        var addressId: Int = 0,
        var list: List<CreateCustomOrderGoods> = ArrayList())
