/*
 * Lists a product's spec groups, one row per group with its name and a nested flow list of its
 * values built from FlowAdapter. A tap on any value goes to itemOnClick as the group row's
 * position and the value's position in that group.
 */
package com.calrifen.store.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.library.flowlayout.FlowLayoutManager
import com.library.flowlayout.NestedRecyclerView
import com.obnolia.common.log.MLog
import com.calrifen.product.plant.bean.LeftStoreModelB
import com.calrifen.store.R

class GoodsModelAdapter(data: List<LeftStoreModelB.SpecListBean>, private val skuList: List<LeftStoreModelB.SkuListBean>, private val itemOnClick: (Int, Int) -> Unit) : BaseQuickAdapter<LeftStoreModelB.SpecListBean, BaseViewHolder>(R.layout.item_goods_model, data) {

    var selectIds: Map<Int, Int> = mutableMapOf()

    override fun convert(helper: BaseViewHolder, item: LeftStoreModelB.SpecListBean) {
        MLog.d("------------>GoodsModelAdapter")
        helper.setText(R.id.tv_select_popup_name, item.specName)
        val mRecyclerView: NestedRecyclerView = helper.getView(R.id.nrv_des)
        // A new layout manager and FlowAdapter are made on every bind, so a rebind after notify
        // shows the current isSelect flags.
        mRecyclerView.layoutManager = FlowLayoutManager()
        // The trailing lambda is empty; taps reach the caller only through the item click listener
        // set below.
        val adapter = FlowAdapter(item.specValues, skuList) {
            //作用不大
        }
        // helper.layoutPosition is read when the tap happens, so it gives the row's current
        // position even if rows have moved since binding.
        adapter.setOnItemClickListener { adapter, view, position ->
            itemOnClick(helper.layoutPosition, position)

        }

        mRecyclerView.adapter = adapter


    }


}
