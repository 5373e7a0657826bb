/*
 * Pairs one inquiry's header fields with its quote list, which is nullable and has no default.
 */
package com.calrifen.product.plant

data class InquiryQuotedPriceData(
    var deadline: String = "",
    var enquiryState: Int = 0,
    var id: String = "",
    var list: MutableList<InquiryQuotedPriceList>?,
    var publicTime: String = "",
    var title: String = ""
)
