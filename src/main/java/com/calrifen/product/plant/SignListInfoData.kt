/*
 * Holds one sign-list entry in mutable fields that default to empty strings or zero, allowing
 * no-argument construction.
 */
package com.calrifen.product.plant

data class SignListInfoData(
    var enquiryId: String="",
    var quotedPriceId: String="",
    var hxUid: String="",
    var pdfHref: String="",
    var purchaseVolume: String="",
    var signHref: String="",
    var signId: String="",
    var state: Int=0,
    var supplier: String="",
    var title: String=""
)
