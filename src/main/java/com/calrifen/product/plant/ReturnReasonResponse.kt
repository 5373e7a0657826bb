/*
 * Wraps a mutable ArrayList of ReturnReasonBean that starts empty rather than null.
 */
package com.calrifen.product.plant

data class ReturnReasonResponse(
    var list: ArrayList<ReturnReasonBean> = arrayListOf()
)
