/*
 * Data holder for one file entry, with empty-string defaults for name, id and url.
 */
package com.calrifen.product.plant

data class QuoteFileListData(
    var fileName: String = "",
    var id: String = "",
    var url: String = "",
)
