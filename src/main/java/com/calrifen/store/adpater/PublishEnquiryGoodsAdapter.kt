/*
 * Binds editable enquiry lines, one form per EnquiryGoodsInformation, and copies the user's typing
 * in the name, brand, model, quantity and unit fields back into that item. convert fills the
 * fields from the item, then attaches one watcher per field built by onWatcher. onWatcher stamps
 * the field's tag with item.data so that watchers from earlier binds of a recycled row can tell
 * they no longer own it. Taps on the delete button and the category field are reported as child
 * clicks for the host to handle.
 */
package com.calrifen.store.adpater

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.plant.EnquiryGoodsInformation
import com.calrifen.store.R

import java.math.BigDecimal

class PublishEnquiryGoodsAdapter :
    BaseQuickAdapter<EnquiryGoodsInformation, BaseViewHolder>(R.layout.adapter_publish_enquiry_goods) {
    override fun convert(helper: BaseViewHolder, item: EnquiryGoodsInformation) {
        helper.apply {
            // In BaseViewHolder the setGone flag means visible, so delete and its spacer show only
            // when the list holds more than one line, and v_line_7 is hidden on the first row. A
            // quantity of zero or less shows as an empty field, so 0 gives "" and 3 gives "3".
            addOnClickListener(R.id.tv_delete).addOnClickListener(R.id.et_goods_classify)
                .setGone(R.id.tv_delete, data.size > 1)
                .setGone(R.id.v_space, data.size > 1)
                .setGone(R.id.v_line_7, layoutPosition != 0)
                .setText(R.id.et_goods_name, item.goodsName)
                .setText(R.id.et_goods_brand, item.brandName)
                .setText(R.id.et_goods_model, item.modelName)
                .setText(
                    R.id.et_goods_number,if (item.quantity <= BigDecimal.ZERO)"" else item.quantity.toString()
                )
                .setText(R.id.et_goods_unit, item.unit)
            // Joins category names with "/": ["A","B","C"] gives "A/B/C". A null or empty list
            // clears the field.
            var categoryStr = ""
            item.categoryName?.let { it ->
                for ((index, item1) in it.withIndex()) {
                    if (index == it.size - 1) {
                        categoryStr += item1
                    } else {
                        categoryStr += "$item1/"
                    }
                }
                // The join is checked before use because a list of blanks still yields slashes:
                // ["", ""] gives "/", which is shown as is.
                if (!BaseUtils.isEmptyStr(categoryStr)) {
                    setText(R.id.et_goods_classify, categoryStr)
                }
            }
            if (BaseUtils.isEmptyStr(categoryStr)) {
                setText(R.id.et_goods_classify, "")
            }
            val etGoodsName = getView<EditText>(R.id.et_goods_name)
            val etGoodsBrand = getView<EditText>(R.id.et_goods_brand)
            val etGoodsModel = getView<EditText>(R.id.et_goods_model)
            val etGoodsNumber = getView<EditText>(R.id.et_goods_number)
            val etGoodsUnit = getView<EditText>(R.id.et_goods_unit)
            // Watchers are added on every bind and stay attached, so a recycled field may carry
            // several; only those whose item's data equals the current tag act on an edit.
            etGoodsName.addTextChangedListener(onWatcher(etGoodsName, item))
            etGoodsBrand.addTextChangedListener(onWatcher(etGoodsBrand, item))
            etGoodsModel.addTextChangedListener(onWatcher(etGoodsModel, item))
            etGoodsNumber.addTextChangedListener(onWatcher(etGoodsNumber, item))
            etGoodsUnit.addTextChangedListener(onWatcher(etGoodsUnit, item))
        }

    }

    private fun onWatcher(
        view: View,
        item: EnquiryGoodsInformation
    ): TextWatcher {
        // Overwritten on each bind, so the tag holds the data of the item most recently bound to
        // this field.
        view.tag = item.data
        return object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable) {
                // Only write back edits from a focused field still bound to this item
                if (view.tag == item.data && view.hasFocus()) {
                    // Fields are told apart by view id; a view with any other id changes nothing.
                    when (view.id) {
                        R.id.et_goods_name -> {
                            item.goodsName = s.toString()
                        }
                        R.id.et_goods_brand -> {
                            item.brandName = s.toString()
                        }
                        R.id.et_goods_model -> {
                            item.modelName = s.toString()
                        }
                        R.id.et_goods_number -> {
                            // A cleared field stores zero, which convert shows as an empty field.
                            // Any other text that does not parse as a decimal also stores zero.
                            if (BaseUtils.isEmptyStr(s.toString())) {
                                item.quantity = BigDecimal.ZERO
                            } else {
                                item.quantity = s.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
                            }
                        }
                        R.id.et_goods_unit -> {
                            item.unit = s.toString()
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
