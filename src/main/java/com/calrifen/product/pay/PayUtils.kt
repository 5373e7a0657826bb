/*
 * Starts the chain pay(activity), then parame or parames, then request.
 */
package com.calrifen.product.pay

object PayUtils {
    fun pay(activity: androidx.fragment.app.FragmentActivity): PayCollection {
        return PayCollection(activity)
    }
}
