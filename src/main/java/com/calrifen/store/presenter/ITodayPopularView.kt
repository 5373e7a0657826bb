/*
 * Callback through which a presenter delivers a list of ShopBean to this view.
 */
package com.calrifen.store.presenter

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.ShopBean

interface ITodayPopularView : IView {
    fun onMallShopResponse(list: List<ShopBean>)
}
