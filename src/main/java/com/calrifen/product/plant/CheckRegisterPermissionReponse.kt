/*
 * Pairs a Boolean state with a prompt text, defaulting to false and empty.
 */
package com.calrifen.product.plant

data class CheckRegisterPermissionReponse(
    var state : Boolean = false,
    var prompt : String = ""
)
