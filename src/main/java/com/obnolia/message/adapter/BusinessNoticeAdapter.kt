/*
 * Binds business notice rows in a quick adapter: title, time, rich-text content, image and a goods
 * summary. Read state is looked up in the local database by notice id, and a state of 2 shows the
 * red dot. Clicking a row posts an event when the state was 2, opens the notice's activity path if
 * it has one, stores state 1 and redraws that row.
 */
package com.obnolia.message.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.eventBus.BusinessNoticeEvent
import com.obnolia.common.database.DataBaseUtils
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.utils.BaseUtils
import com.obnolia.message.R
import com.calrifen.product.plant.NoticeBean
import com.zzhoujay.richtext.RichText

import org.greenrobot.eventbus.EventBus

class BusinessNoticeAdapter(list: MutableList<NoticeBean>) :
    BaseQuickAdapter<NoticeBean, BaseViewHolder>(R.layout.adapter_business_notice, list) {
    override fun convert(helper: BaseViewHolder, item: NoticeBean) {
        helper.setText(R.id.tv_title, item.title)
        helper.setGone(R.id.tv_time, item.isNeedShowTime)
        helper.setText(R.id.tv_time, item.time)
        val content = helper.getView<TextView>(R.id.tv_content)
        RichText.from(item.content).into(content)
        val ivGoods = helper.getView<ImageView>(R.id.iv_goods)
        GlideUtils.showImageView(mContext, item.imgUrl, ivGoods)

        val goodsInfo = item.goodsInfo
        if (goodsInfo != null) {
            // Goods texts are written only when goodsInfo exists; an empty model gives a blank
            // line, model "A1" gives "型号：A1", and a count of 3 gives "共3件".
            helper.setText(R.id.tv_goods_name, goodsInfo.goodsName)
                .setText(
                    R.id.tv_goods_model,
                    if (BaseUtils.isEmptyStr(goodsInfo.goodsModel)) "" else "型号：" + goodsInfo.goodsModel
                )
                .setText(R.id.tv_goods_count, "共" + goodsInfo.count + "件")
        }
        // isRead is captured at bind time, so the click handler below decides on the state read
        // when the row was bound.
        val isRead = DataBaseUtils.getInstance().getNoticeReadState(item.id)
        helper.setVisible(R.id.iv_red_point, isRead == 2)
        helper.itemView.setOnClickListener {
            if (isRead == 2) {
                val model = BusinessNoticeEvent(16)
                EventBus.getDefault().post(model)
            }
            if (!BaseUtils.isEmptyStr(item.activityPath)) {
                ControllerFactory.getAppController().goToPage(item.activityPath)
            }
            DataBaseUtils.getInstance().insertNoticeReadData(item.id, 1)
            // Rebinding reads the stored state 1, which hides the red dot.
            notifyItemChanged(helper.layoutPosition)
        }
    }
}
