/*
 * Callback through which a presenter hands a loaded list of BrandBean to this view.
 */
package com.calrifen.store.presenter

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.BrandBean

interface IBrandHallView : IView{
    fun onBrandHallResponse(brandList: List<BrandBean>)
}
