/*
 * Shows the values of one spec group as tags in a flow layout, where each tag's look comes only
 * from the bean's isSelect flag.
 */
package com.calrifen.store.adpater

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrifen.product.plant.bean.LeftStoreModelB
import com.calrifen.store.R

class FlowAdapter(data: List<LeftStoreModelB.SpecListBean.SpecValuesBean>, private val skuList: List<LeftStoreModelB.SkuListBean>, private val itemOnClick: (Int) -> Unit) : BaseQuickAdapter<LeftStoreModelB.SpecListBean.SpecValuesBean, BaseViewHolder>(R.layout.item_tv, data) {

    private var selectedSpecIds = mutableListOf<Int>()

    override fun convert(helper: BaseViewHolder, item: LeftStoreModelB.SpecListBean.SpecValuesBean) {
        helper.setText(R.id.flow_text, item.specValue)
        // To change which tag looks selected, update isSelect on the beans and notify the adapter;
        // both branches set background and text colour so that recycled tags never show the wrong
        // state.
        if (item.isSelect) {
            // 设置选中状态的背景
            helper.setBackgroundRes(R.id.flow_text, R.drawable.checked_bg)
            helper.setTextColor(R.id.flow_text,ContextCompat.getColor(mContext, R.color.color_good_price))
        } else {
            // 设置未选中状态的背景
            helper.setBackgroundRes(R.id.flow_text, R.drawable.normal_bg)
            helper.setTextColor(R.id.flow_text,ContextCompat.getColor(mContext, R.color.color_31455d))

        }
        val textView = helper.getView<TextView>(R.id.flow_text)

    }


}
