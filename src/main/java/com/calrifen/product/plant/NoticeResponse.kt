/*
 * Wraps a list of notices; the list is null until set.
 */
package com.calrifen.product.plant

data class NoticeResponse(
    var list: MutableList<NoticeBean>? = null
)
