package com.calrifen.product.plant

/**
 * 功能描述：注销檢測狀態
 *
 */
data class LogoutState(
    var effective: Boolean = false,//是否生效
    var orderState: Boolean = false,//订单状态
    var accountState: Boolean = false,//账户状态
    var shopState: Boolean = false//商户状态
)
