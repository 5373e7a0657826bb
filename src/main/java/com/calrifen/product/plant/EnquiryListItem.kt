package com.calrifen.product.plant

/**
 * Every field is text and defaults to empty, including purchaseQuantity.
 */
data class EnquiryListItem(
    var buyer: String = "",//采购方名字
    var deadline: String = "",//询价截止日期
    var deliveryPlace: String = "",//供货地点
    var enquiryId: String = "",//询比价编号
    var purchaseQuantity: String = "",//采购数量
    var title: String = ""//询比价主题
)
