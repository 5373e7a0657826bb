/*
 * Receives a shop's home page list and hot-sale list. Either may be null.
 */
package com.calrifen.store.contract

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.GoodsListData

interface IShopHomeView : IView {

    fun shopHomePage(data: GoodsListData?)

    fun shopHotSale(data: GoodsListData?)
}
