/*
 * Holds the data for publishing an enquiry as one mutable value object. The product list and the
 * enquiry file list are carried as JSON text rather than typed collections, so callers serialize
 * them before setting these fields.
 */
package com.calrifen.product.plant

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor on the JVM, and
 * callers can fill the properties one by one. The data class derives equals, hashCode, toString
 * and copy from all properties. The nullable fields still start as empty strings. includeTax,
 * invoiceType and inquirerPublicInfo start at 1.
 */
data class PublishEnquiryRequest(var id: String = "",//Enquiry的Id
                                 var title: String = "",//询价标题
                                 var productList: String = "",//询价列表json
                                 var deadline: String = "",//询价截止日期
                                 var expected: String? = "",//预期成交日期
                                 var deliveryPlaceID: String = "",//交货地点ID
                                 var address: String? = "",//地址
                                 var supplement: String? = "",//供需说明
                                 var enquiryFileList: String = "",//询价文件列表json
                                 var includeTax: Int? = 1,//是否含税
                                 var invoiceType: Int = 1,//发票类型
                                 var invoiceTax: String = "",//发票税率
                                 var supplierPlaceID: String? = "",//供方所在地
                                 var supplierCapital: String? = "",//供方资金
                                 var supplierCertificate: String? = "",//供方证明文件
                                 var inquirerName: String = "",//需方企业名称
                                 var inquirerContactMan: String? = "",//需方联系人名称
                                 var inquirerPhone: String = "",//需方手机
                                 var inquirerTel: String = "",//需方座机
                                 var inquirerEmail: String? = "",//需方邮件
                                 var payType: String? = "",//付款方式
                                 var inquirerPublicInfo: Int = 1)//信息公开
