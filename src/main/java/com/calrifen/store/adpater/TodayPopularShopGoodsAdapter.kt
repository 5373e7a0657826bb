/*
 * Binds each goods cell of a shop's grid to its image only, and opens commodity details when the
 * cell is tapped.
 */
package com.calrifen.store.adpater

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.glide.GlideUtils
import com.calrifen.product.plant.StoreGoodsBean
import com.calrifen.store.R

class TodayPopularShopGoodsAdapter(mList:List<StoreGoodsBean>) : BaseQuickAdapter<StoreGoodsBean,BaseViewHolder>(R.layout.adapter_today_popular_shop_goods,mList) {
    override fun convert(helper: BaseViewHolder, item: StoreGoodsBean) {
        val imageView = helper.getView<ImageView>(R.id.iv_goods)
        GlideUtils.showImageView(mContext,item.imgUrl,imageView)
        helper.itemView.setOnClickListener {
            // The details screen gets spuId in its string form, not any other id field of the
            // goods.
            ControllerFactory.getAppController().goToCommodityDetails(item.spuId.toString())
        }
    }
}
