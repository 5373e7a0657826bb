/*
 * Holds a flat brand list without letter grouping; defaults to null.
 */
package com.calrifen.product.plant

data class BrandResponse(
    var list :List<BrandBean>?=null
)
