/*
 * Receives a shop's goods list, the spec data of one item and one goods detail. These come from
 * ShopGoodsPresenter.
 */
package com.calrifen.store.contract

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.GoodsListData
import com.calrifen.product.plant.bean.GoodsDetailsB
import com.calrifen.product.plant.bean.LeftStoreModelB

interface IShopGoodsView : IView {

    fun shopGoodsList(data: GoodsListData?)

    fun specList(leftStoreModelB: LeftStoreModelB?)

    /**
     * Called only with a non-null detail.
     */
    fun getCommoditySuccessData(goodsDetailsB: GoodsDetailsB)

}
