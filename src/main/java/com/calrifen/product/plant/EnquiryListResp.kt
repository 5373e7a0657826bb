/*
 * Holds the enquiry list items of a response; the list may be null rather than empty.
 */
package com.calrifen.product.plant

data class EnquiryListResp(
    var list: List<EnquiryListItem>?
)
