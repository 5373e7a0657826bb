/*
 * View contract with three list callbacks: popular hot entries as PopularHotBean, hot goods as
 * XrvSearchResultB.ListBean, and level classes as LevelClassB.ListBean.
 */
package com.calrifen.store.presenter

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.PopularHotBean
import com.calrifen.product.plant.bean.LevelClassB
import com.calrifen.product.plant.bean.XrvSearchResultB

interface IStoreClassifyView : IView {
    fun onPopularHotResponse(list: List<PopularHotBean>)
    fun onHotGoodsList(list: List<XrvSearchResultB.ListBean>)
    fun onLevelClassifyResponse(list: List<LevelClassB.ListBean>)
}
