/*
 * Renders an editable list of custom-order rows, each with a model field, a specification field
 * and a quantity stepper. Every edit is written straight back into the CustomOrder list, so the
 * owner can read that list as the form's current state. Row labels are numbered from
 * layoutPosition plus one, so the first row reads 1. The delete icon is registered as a child
 * click for the owner to handle, and it is shown only while more than one row exists, so the last
 * row cannot be removed from here.
 */
package com.calrifen.store.adpater

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrifen.product.plant.customOrder.CustomOrder
import com.calrifen.store.R

class AddCustomizedAdapter(data: ArrayList<CustomOrder>) : BaseQuickAdapter<CustomOrder, BaseViewHolder>(R.layout.adapter_add_customized_item, data) {
    /**
     * Holds the same list object given to the constructor, so indexing it by layoutPosition
     * reaches the row being edited and changes stay visible to the caller.
     */
    var data: ArrayList<CustomOrder> = data

    override fun convert(helper: BaseViewHolder, item: CustomOrder) {
        helper.setText(R.id.tv_goods_model, "商品型号${helper.layoutPosition + 1}")
        helper.setText(R.id.tv_goods_param, "规格参数${helper.layoutPosition + 1}")
        helper.setText(R.id.ed_goods_model, item.goodsModel)
        helper.setText(R.id.ed_goods_param, item.specifications)
        helper.setText(R.id.tv_select_number, item.count.toString())
        helper.setGone(R.id.iv_delete, data.size > 1)
        helper.addOnClickListener(R.id.iv_delete)
        val goodsCount = helper.getView<EditText>(R.id.tv_select_number)
        helper.getView<View>(R.id.tv_select_number_reduce).setOnClickListener {
            // Decrements only when the field parses to a number above 1, so the count never drops
            // below 1: a count of 2 becomes 1, while 1 stays 1. Text that does not parse counts as
            // 0 and blocks the step.
            if (!TextUtils.isEmpty(goodsCount.text.toString())
                && (goodsCount.text.toString().toIntOrNull() ?: 0) > 1){
                var orde = data[helper.layoutPosition]
                orde.count -= 1
                //赋值给输入框，显示在界面上
                goodsCount.setText(data[helper.layoutPosition].count.toString())
                goodsCount.requestFocus()
                goodsCount.isFocusable = true
                goodsCount.isFocusableInTouchMode = true
            }
        }
        helper.getView<View>(R.id.tv_select_number_add).setOnClickListener {
            // Increment has no upper bound and only needs non-empty text; setting the new count on
            // the field also fires the quantity watcher below with the same value.
            if (!TextUtils.isEmpty(goodsCount.text.toString())){
                var orde = data[helper.layoutPosition]
                orde.count += 1
                goodsCount.setText(data[helper.layoutPosition].count.toString())
                goodsCount.requestFocus()
                goodsCount.isFocusable = true
                goodsCount.isFocusableInTouchMode = true
            }
        }

        // Typed quantities reach the row's count only when they parse as an Int, so empty or
        // non-numeric input leaves the previous count in place.
        goodsCount.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    s.toString().toIntOrNull()?.let { data[helper.layoutPosition].count  =  it }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Model and specification text are saved on every change, including an empty string after
        // the field is cleared.
        helper.getView<EditText>(R.id.ed_goods_model).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    data[helper.layoutPosition].goodsModel  =  s.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        helper.getView<EditText>(R.id.ed_goods_param).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    data[helper.layoutPosition].specifications  =  s.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

    }
}
