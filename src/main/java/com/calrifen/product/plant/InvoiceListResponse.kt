/*
 * Wraps a nullable InvoiceBean list, which defaults to null rather than empty.
 */
package com.calrifen.product.plant

data class InvoiceListResponse(
    var list: List<InvoiceBean>? = null
)
