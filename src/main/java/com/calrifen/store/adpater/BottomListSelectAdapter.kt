/*
 * Lists return reasons as a single-choice list, where each row's isSelect flag picks its checked
 * or unchecked background. Tapping a row clears every flag, sets the tapped one and redraws the
 * whole list, so exactly one reason is selected after any tap.
 */
package com.calrifen.store.adpater

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrifen.product.plant.ReturnReasonBean
import com.calrifen.store.R

class BottomListSelectAdapter(data: List<ReturnReasonBean>) : BaseQuickAdapter<ReturnReasonBean, BaseViewHolder>(R.layout.adapter_bottom_list_item, data){
    override fun convert(helper: BaseViewHolder, item: ReturnReasonBean) {
        helper.setText(R.id.tv_content, item.description)
        val cb = helper.getView<ImageView>(R.id.cb_select)
        cb.setBackgroundResource(if (item.isSelect) R.drawable.login_protocal_select else R.drawable.login_protocal_unselect)
        helper.itemView.setOnClickListener {
            data.forEach { it.isSelect = false }
            data[helper.layoutPosition].isSelect = true
            notifyDataSetChanged()
        }
    }
}
