/*
 * Receives loaded shop details. ShopPresenter calls it only with non-null data.
 */
package com.calrifen.store.contract

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.ShopDetail

interface IShopView : IView {

    fun getShopDetailSuccess(t: ShopDetail)

}
