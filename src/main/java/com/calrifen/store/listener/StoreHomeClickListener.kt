/*
 * Click handlers for store home sections: banner clicks pass the tapped position, recommendation
 * and brand clicks pass the tapped item, and the other sections pass nothing.
 */
package com.calrifen.store.listener

import com.calrifen.product.plant.BrandBean
import com.calrifen.product.plant.PlatformRecBean

interface StoreHomeClickListener{
    fun onBrandShopClickListener()
    fun onBannerClickListener( position: Int)
    fun onClassifyClickListener()
    fun onOfficailRecommendClickListener( platformRecBean:PlatformRecBean)
    fun onSelectedBrandClickListener( brandBean: BrandBean)
    fun onDeviceMakeClickListener()
    fun onCustomWorkTogetherClickListener()
    fun onEnterprisePurchase()
}
