/*
 * Holds letter-grouped brand lists; list defaults to null, not empty.
 */
package com.calrifen.product.plant

data class BrandHallResponse(
    var list:List<BrandCategoryBean>?=null
)
