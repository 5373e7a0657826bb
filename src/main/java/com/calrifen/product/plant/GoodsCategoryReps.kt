/*
 * Wraps one list of CategoryBean entries, which must be supplied.
 */
package com.calrifen.product.plant

data class GoodsCategoryReps(
    var list: List<CategoryBean>
)
