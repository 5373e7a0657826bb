package com.calrifen.product.plant

/**
 * 提交售后申请
 */
data class AfterSaleRequest(
    var returnId: String = "",//申请售后id，提交流程为空
    var type: Int = 0,//1退货并退款 2换货 3退款
    var followId: String = "",//订单商品id
    var price: String = "",//退款金额
    var reasonId: String = "",//原因Id
    var problemDescription: String = "",//问题描述
    var certificate: List<String>//凭证

)
