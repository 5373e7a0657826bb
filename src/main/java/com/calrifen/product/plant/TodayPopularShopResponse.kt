/*
 * Wraps a nullable list of ShopBean that stays null until assigned.
 */
package com.calrifen.product.plant

data class TodayPopularShopResponse(
    var list: List<ShopBean>? = null
)
