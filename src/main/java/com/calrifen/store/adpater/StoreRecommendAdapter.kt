/*
 * Binds recommendation tiles, where the first two positions show group_a on a gradient background
 * and later positions show group_b on a flat one. The title and image are written into both groups
 * on every bind, so switching groups needs no extra data.
 */
package com.calrifen.store.adpater

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.glide.GlideUtils
import com.calrifen.product.plant.PlatformRecBean
import com.calrifen.store.R

class StoreRecommendAdapter(recommendData:List<PlatformRecBean>) : BaseQuickAdapter<PlatformRecBean,BaseViewHolder>(R.layout.adapter_store_recommend,recommendData) {
    override fun convert(helper: BaseViewHolder, item: PlatformRecBean) {
        // the first two items use the "a" layout group and a gradient background
        helper.setGone(R.id.group_a,helper.layoutPosition==0 || helper.layoutPosition == 1)
            .setGone(R.id.group_b,helper.layoutPosition!=0 && helper.layoutPosition != 1)
            .setText(R.id.tv_catagory_name_a,item.title)
            .setText(R.id.tv_catagory_name_b,item.title)
            .setBackgroundRes(R.id.cl_main,
                if (helper.layoutPosition==0 || helper.layoutPosition == 1)
                    R.drawable.shape_gradient_f1f1f1_f27171_round_4
                else R.drawable.shape_f7f7f7_round_4)
        val ivA = helper.getView<ImageView>(R.id.iv_a)
        val ivB = helper.getView<ImageView>(R.id.iv_b)
        // Both image views load the same image with the same placeholder, including the one in the
        // hidden group.
        GlideUtils.loadImageView(mContext,item.img,R.drawable.img_store_recommend_default,ivA)
        GlideUtils.loadImageView(mContext,item.img,R.drawable.img_store_recommend_default,ivB)
    }
}
