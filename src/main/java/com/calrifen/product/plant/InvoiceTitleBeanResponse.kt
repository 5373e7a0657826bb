/*
 * Holds a list of invoice title beans, which stays null unless set.
 */
package com.calrifen.product.plant

data class InvoiceTitleBeanResponse(
    var list:  List<InvoiceTitleBean>? = null
)
