/*
 * Screen callbacks that receive store home data: the banner result, which may be null, platform
 * recommendations and selected brands.
 */
package com.calrifen.store.iview

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.BannerP
import com.calrifen.product.plant.BrandBean
import com.calrifen.product.plant.PlatformRecBean

interface IStoreHomeView : IView {
    fun getBannerSuccess(bannerP: BannerP?)
    fun getPlatfromRecSuccess(list:List<PlatformRecBean>)
    fun getBrandSelectionSuccess(brands:List<BrandBean>)
}
