/*
 * Mutable record of five strings and an Int enquiryState, defaulting to empty strings and zero.
 */
package com.calrifen.product.plant

data class QuotePriceListInfoBean(
    var id: String = "",
    var enquiryId: String = "",
    var title: String = "",
    var purchaseQuantity: String = "",
    var deadline: String = "",
    var enquiryState: Int = 0
)
