/*
 * Immutable single-Int payload whose data-class equality compares only index, which defaults to
 * zero.
 */
package com.calrifen.product.plant

data class RefreshInquiryData(
    val index: Int = 0
)
