/*
 * Holds one inquiry order's summary in mutable fields, each with a default, so an empty instance
 * has blank text and zero counts.
 */
package com.calrifen.product.plant

data class InquiryOrderInfoBean(
    /**
     * 报价截止时间
     */
    var deadline: String = "",
    /**
     *询价状态
     */
    var enquiryState: Int = 0,
    /**
     *询价单id
     */
    var id: String = "",
    /**
     *发布时间
     */
    var publicTime: String = "",
    /**
     *报价数
     */
    var quotedPriceCount: Int = 0,
    /**
     *标题
     */
    var title: String = ""
)
