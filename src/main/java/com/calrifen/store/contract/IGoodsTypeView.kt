/*
 * Receives a shop's goods categories. The data may be null.
 */
package com.calrifen.store.contract

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.GoodsCategoryData

interface IGoodsTypeView : IView {

    fun goodsTypes(data: GoodsCategoryData?)
}
