/*
 * Carries a single boolean flag, publicPermit, which defaults to false.
 */
package com.calrifen.product.plant

data class PermissionResponse(
    var publicPermit: Boolean = false,
)
