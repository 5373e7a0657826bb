/*
 * Binds hot-sale goods rows: the name, the price with a currency string resource in front of it,
 * the image, up to two label tags in a TagFlowLayout, and a tap that opens commodity details by
 * item id. An anonymous TagAdapter builds the tags and gives one specific label text its own
 * style.
 */
package com.calrifen.store.adpater

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.view.flowlayout.FlowLayout
import com.obnolia.common.view.flowlayout.TagAdapter
import com.obnolia.common.view.flowlayout.TagFlowLayout
import com.calrifen.product.plant.PopularHotBean
import com.calrifen.store.R

class StorePopularGoodsAdapter(goods:List<PopularHotBean>) : BaseQuickAdapter<PopularHotBean,BaseViewHolder>(R.layout.layout_store_more_hot_sale,goods) {
    override fun convert(helper: BaseViewHolder, item: PopularHotBean) {
        helper.setText(R.id.tv_goods_name,item.goodsName)
            .setText(R.id.tv_commodity_price, mContext.getString(R.string.money_fu) + item.price)
        GlideUtils.showImageView(mContext,item.imgUrl,helper.getView(R.id.iv_goods))
        val lable = helper.getView<TagFlowLayout>(R.id.tg_goods_lable)
        if(!BaseUtils.isEmptyList(item.label)){
            // show at most the first two labels
            var list:MutableList<String>? = if (item.label!!.size>2){
                // For example, five labels keep indices 0 and 1, while a list of two or fewer is
                // used as it is.
                item.label!!.subList(0, 2)
            }else{
                item.label
            }
            // Visibility is set on every bind because rows are recycled, and a row that was hidden
            // for an earlier item has to be shown again.
            lable.visibility = View.VISIBLE
            lable.adapter = object: TagAdapter<String>(list){
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    t: String?
                ): View {
                    // The tag is read from list by position rather than from t; both come from the
                    // same list passed to the TagAdapter.
                    val tag = list!![position]
                    val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_tv_list, parent, false)
                    val tv_label = inflate.findViewById<TextView>(R.id.tv_commodity_level)
                    tv_label.text = tag
                    // Only an exact match with this label text gets the orange frame and text
                    // color, and every other label gets the red default style.
                    if(TextUtils.equals(tag,"可定制")){
                        tv_label.setBackgroundResource(R.drawable.shape_rectange_frame_ff713f)
                        tv_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff713f))
                    }else{
                        tv_label.setBackgroundResource(R.drawable.quan_search_result)
                        tv_label.setTextColor(ContextCompat.getColor(mContext,R.color.color_fe4747))
                    }
                    return inflate
                }

            }
        }else{
            // INVISIBLE rather than GONE keeps the tag area's space, so rows with and without
            // labels stay the same height.
            lable.visibility = View.INVISIBLE
        }
        // The listener is set again on each bind so that a recycled row opens the item it
        // currently shows.
        helper.itemView.setOnClickListener {
            ControllerFactory.getAppController().goToCommodityDetails(item.id)
        }
    }
}
