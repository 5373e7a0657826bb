package com.calrifen.product.plant

/**
 * invoiceVoucher defaults to null rather than an empty list, so readers must handle null.
 */
data class InvoiceDetail(
    var title: String = "",//发票抬头
    var taxpayerCode: String = "",//纳税人识别号
    var kind: Int = 2,
    var way: Int = 1,//开票方式
    var type: Int = 1,//申请方式
    var price: String = "",//开票金额
    var content: String = "",//开票内容
    var invoiceVoucher: List<String>? = null,
    var mainId: String = "",//关联id
    var shopName: String = "",//供应商
    var shopId: String = "",//供应商ID
    var orderType: Int = 1
)
