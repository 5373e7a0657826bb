/*
 * Binds shop cards: the name, a business-scope line, the shop image, a tag chosen by item.type,
 * and a nested four-column grid of the shop's goods drawn by TodayPopularShopGoodsAdapter. Tapping
 * the card opens the shop by id and name, while taps on the nested goods go through the nested
 * adapter. The constructor takes no list, so rows come from data set on the adapter later.
 */
package com.calrifen.store.adpater

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.glide.GlideUtils
import com.calrifen.product.plant.ShopBean
import com.calrifen.store.R

class TodayPopularShopAdapter() : BaseQuickAdapter<ShopBean,BaseViewHolder>(R.layout.adapter_today_popular_shop) {
    /**
     * These values are compared with item.type to choose the tag's text and style.
     */
    private val SHOP_NEW = 1    //上新推荐
    private val SHOP_MORE = 2   //更多热销

    override fun convert(helper: BaseViewHolder, item: ShopBean) {
        // tv_hint is shown only on the card at position 0.
        helper.setGone(R.id.tv_hint,helper.layoutPosition==0)
            .setText(R.id.tv_shop_name,item.shopName)
            .setText(R.id.tv_shop_introduce,"经营范围：" + item.managementType)
        val recyclerView = helper.getView<RecyclerView>(R.id.rl_shop_goods)
        // A new layout manager and goods adapter are attached on every bind, so a recycled card
        // always shows the current shop's goods.
        recyclerView.layoutManager = GridLayoutManager(mContext,4)
        recyclerView.adapter = TodayPopularShopGoodsAdapter(item.goodsList!!)
        val ivShop = helper.getView<ImageView>(R.id.iv_shop)
        val shopType = helper.getView<TextView>(R.id.tv_shop_more_goods)
        GlideUtils.showImageView(mContext,item.img,R.drawable.img_shop_head_default,ivShop)
        // A type that matches neither constant leaves shopType as it is, keeping whatever text and
        // style the recycled view last had.
        when{
            item.type == SHOP_NEW -> {
            shopType.text = "上新"
            shopType.setTextColor(ContextCompat.getColor(mContext,R.color.color_FF6208))
            shopType.setBackgroundResource(R.drawable.shape_33ff6208_radius_8)
            }
            item.type == SHOP_MORE ->{
                shopType.text = "更多"
                shopType.setTextColor(ContextCompat.getColor(mContext,R.color.color_afb5bc))
                shopType.setBackgroundResource(R.color.color_transparent)
            }
        }
        helper.itemView.setOnClickListener {
            ControllerFactory.getAppController().goToShopActivity(item.id, item.shopName)
        }
    }
}
