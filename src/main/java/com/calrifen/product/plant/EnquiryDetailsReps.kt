/*
 * Holds the full details of one enquiry in a single mutable value class, with enquirer, delivery,
 * tax, quote, product and file data plus flags for identity, company and admin access.
 */
package com.calrifen.product.plant

import com.obnolia.common.base.model.UploadB

/**
 * All properties are vars and take part in equals, hashCode and copy. enquiryFileList, productList
 * and timestamp have no default and must be passed. The rest default to empty strings, 0, 1 or
 * false. Only enquiryFileList, invoiceTax, supplierCapital and payType accept null.
 */
data class EnquiryDetailsReps(
    var enquiryState: Int = 1,
    var feedback: String = "",
    var address: String = "",
    var deadline: String = "",
    var deliveryPlace: String = "",
    var deliveryPlaceID: String = "",
    var enquiryFileList: List<UploadB>?,
    var expected: String = "",
    var id: Int = 0,
    var includeTax: Int = 1,
    var inquirerContactMan: String = "",
    var inquirerName: String = "",
    var invoiceTax: String? = "",
    var invoiceType: Int = 1,
    var productList: List<EnquiryGoodsInformation>,
    var publicTime: String = "",
    var publicUser: String = "",
    var quoteID: Int = 0,
    var quoteState: Int = 1,
    var supplement: String = "",
    var supplierCapital: Int? = 0,
    var supplierPlace: String = "",
    var supplierPlaceID: String = "",
    var timestamp: Long,
    var title: String = "",
    var inquirerPublicInfo: Int = 1,
    var supplierCertificate: String = "",
    var inquirerEmail: String = "",
    var inquirerTel: String = "",
    var inquirerPhone: String = "",
    var payType: String? = "", //付款方式
    var quotedPriceCount: Int = 0, //报价次数
    var identity: Boolean = false,// 0=竞价人，1=招标人
    var sameCompany: Boolean = false, //是否是同公司的询价
    var isAdmin: Boolean = false, //是否有管理员权限
    var deptQuote: Boolean = false,
)
