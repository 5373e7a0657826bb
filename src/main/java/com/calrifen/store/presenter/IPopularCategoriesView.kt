/*
 * Receives popular categories from PopularCategoryPresenter, which calls it only when the response
 * carries a non-null list.
 */
package com.calrifen.store.presenter

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.PopularCategoriesBean

interface IPopularCategoriesView :IView{
    fun onPopularCategoriesResponse(list: List<PopularCategoriesBean>)
}
