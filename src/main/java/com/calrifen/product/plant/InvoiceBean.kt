/*
 * Holds one invoice application entry in mutable fields with defaults; InvoiceListResponse carries
 * these entries as its list items.
 */
package com.calrifen.product.plant

data class InvoiceBean(
    var id: String = "",
    var kind: Int = 2,
    var way: Int = 1,//开票方式
    var type: Int = 1,//申请方式
    var title: String = "",//发票抬头
    var price: String = "",//价格
    var shopName: String = "",//供应商
    var shopId: String = "",//供应商ID
    var mainId: String = "",
    var time: String = "",//申请时间
    var orderType: Int = 1,
)
