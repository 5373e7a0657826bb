package com.calrifen.product.plant

/**
 * productQuotes and quoteFileList have no defaults, so every construction must pass them, even as
 * null; tax and shipping flags default to included.
 */
data class QuotePriceInfoBean(
    var id: String = "",// 询价单id
    var title: String = "",// 询价报价单名称
    var expected: String = "",// 期望报价日期时间戳
    var deliveryPlace: String = "",// 送货地点
    var inquirerName: String = "",// 采购商名称
    var productQuotes: ProductQuotesListData?,// 报价商品列表
    var quoteTaxInclude: Int = 1,// 是否含税,(是 = 1;否 = 0)
    var quoteTaxRate: String = "",// 税率
    var quoteShippingInclude: Int = 1,// 是否含运费(是 = 1;否 = 0)
    var supplement: String = "",// 备注
    var quoteFileList: List<QuoteFileListData>?,
    var supplierName: String = "",// 供应商名称
    var supplierContactMan: String = "",// 供应商联系人
    var supplierPhone: String = "",// 供应商联系方式
    var supplierEmail: String = "",// 邮箱
)
