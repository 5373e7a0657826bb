/*
 * One supplier's quote on an inquiry, with validity, total, supplier name, pricing unit and
 * signing state.
 */
package com.calrifen.product.plant

import java.math.BigDecimal

/**
 * overallQuote is nullable but defaults to zero, and signState defaults to 2.
 */
data class InquiryQuotedPriceList(
    /**
     *报价有效期
     */
    var effectiveTime: String = "",
    /**
     *询价报价单明细id
     */
    var id: String = "",
    /**
     *总价
     */
    var overallQuote: BigDecimal? = BigDecimal.ZERO,
    /**
     *供应商名称
     */
    var supplierName: String = "",
    /**
     *是否以元计价
     */
    var isYuan: Boolean = true,
    /**
     *签署状态
     */
    var signState: Int = 2
)
