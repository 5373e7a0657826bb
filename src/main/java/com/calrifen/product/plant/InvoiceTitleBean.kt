package com.calrifen.product.plant

/**
 * All fields have defaults, so missing values become empty strings, false, or type 1.
 */
data class InvoiceTitleBean (
    var id: String = "",//id
    var title: String = "",//标题
    var taxpayerCode: String = "",
    var isDefault: Boolean = false,//是否默认
    var cardNumber: String = "",//卡号
    var bank: String = "",//开户行
    var address: String = "",//地址
    var tel: String = "",//电话
    var isChecked: Boolean = false,//是否选中
    var type: Int = 1 //抬头类型
)
