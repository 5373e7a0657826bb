package com.calrifen.product.plant.customOrder

import com.calrifen.product.plant.bean.AddressB
import java.math.BigDecimal

/**
 * 定制单详情
 */
data class CustomOrderDetails (
    var orderMainId: String = "", // 订单主Id

    var orderId: String = "", // 订单Id
    var total: String = "", // 价格信息
    var shopName: String = "", // 求购方名称
    var shopId: Int = 0, // 求购方账户Id
    var orderState: Int = 0, // 订单状态
    var goodsModel: String = "", // 型号
    var specifications: String = "", // 规格
    var count: Int = 0, // 产品数量
    var quotationState: Int = 1, // 报价状态
    var freight: BigDecimal = BigDecimal.ZERO, // 运费
    var addressInfo: AddressB? = null, // 地址信息体
    var now: Long = 0, // 参考现在时间
    var url: String = "", // 商品首图
    var goodsName: String = "", // 商品名称
    var price: String = "", // 价格
    var orderTime: String = "", // 生成订单时间
    var paymentTime: String = "", // 支付时间
    var quotationTime: String = "", // 报价时间
    var remarks: String = "", // 订单备注
    var loseEfficacyTime: Long = 0, // 失效时间
    var returnState: Int = 0,  // 售后状态
    var orderFollowId: String = "", // 物流单号
    var returnId: String = "", // 退货单号
    var discount: BigDecimal = BigDecimal.ZERO, // 前端优惠金额
    var maxReturnPrice: BigDecimal = BigDecimal.ZERO, // 最大可退金额
    var packageInfo: String = "", // 包装方式
    var deliveryTime: String = "", // 发货日期
    var closeTime: String = "", // 订单关闭时间
    var state: Int = 1 // 订单状态type
)
