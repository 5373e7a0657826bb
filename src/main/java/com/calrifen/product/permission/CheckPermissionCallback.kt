/*
 * Action that CheckPermission runs once the server grants permission.
 */
package com.calrifen.product.permission

interface CheckPermissionCallback {
    fun invoke()
}
