package com.calrifen.product.plant

//报价接口
data class PublishQuoteRequest(
    var enquiryID: String = "",//询价单ID
    var enquiryProductQuote: String = "",	//报价单品明细
    var quoteTaxInclude:Int = 1,//含税
    var quoteTaxRate:String = "",//税点
    var quoteShippingInclude:Int = 1,//含运费
    var supplement:String = "",
    var supplierName:String = "",//组织名
    var supplierContactMan:String = "",//组织联系人
    var supplierPhone:String = "",//手机号
    var supplierTel:String = "",
    var supplierEmail:String = "",
    var quoteFileList:String = "[]",
)
