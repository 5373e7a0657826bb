/*
 * Binds quote rows that show an enquiry line's name, quantity, unit, category path and brand/model
 * as text, and let the supplier enter a price, delivery period and remark that are written back
 * into the item. On every bind convert first detaches the watchers stored in each field's tag
 * under that field's own id, then sets the field text from the item, then attaches and stores new
 * watchers. That order keeps setText from writing one item's values into another and stops
 * watchers piling up on recycled rows. Price edits also notify the PriceChangeListener.
 */
package com.calrifen.store.adpater

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.DecimalInputTextWatcher
import com.calrifen.product.plant.EnquiryGoodsInformation
import com.calrifen.store.R

import java.math.BigDecimal

class QuoteGoodsAdapter :
    BaseQuickAdapter<EnquiryGoodsInformation, BaseViewHolder>(R.layout.adapter_quote_goods) {
    private var listener: PriceChangeListener? = null

    fun setPriceChangeListener(listener: PriceChangeListener) {
        this.listener = listener
    }
    override fun convert(helper: BaseViewHolder, item: EnquiryGoodsInformation) {
        helper.apply {
            setText(R.id.tv_goods_name, item.goodsName)
                .setText(R.id.tv_goods_number, item.quantity.toString())
                .setText(R.id.tv_goods_unit, item.unit)
            // Cleared first so a recycled row shows nothing when the category list is null or
            // joins to an empty string.
            setText(R.id.tv_classify_name, "")
            var categoryStr = ""
            item.categoryName?.let { it ->
                for (item1 in it) {
                    // A slash is added only between two non-empty parts: ["A", "", "B"] gives
                    // "A/B", and ["", "A"] gives "A".
                    categoryStr += if (categoryStr.isNotEmpty() && item1.isNotEmpty()) {
                        "/$item1"
                    } else {
                        item1
                    }
                }
                if (!BaseUtils.isEmptyStr(categoryStr)) {
                    setText(R.id.tv_classify_name, categoryStr.substring(0, categoryStr.length))
                }
            }
            // Brand "X" with model "Y" gives "X/Y"; with no brand it is just "Y", and with neither
            // the field is cleared.
            var brandAndModelName = ""
            item.brandName?.let {
                brandAndModelName += it
            }
            item.modelName?.let {
                if (!BaseUtils.isEmptyStr(brandAndModelName)) {
                    brandAndModelName += "/"
                }
                brandAndModelName += it
            }
            setText(R.id.tv_goods_brand_model, brandAndModelName)

            val etGoodsPrice = getView<EditText>(R.id.et_goods_price)
            val etDeliveryData = getView<EditText>(R.id.et_delivery_data)
            val etRemark = getView<EditText>(R.id.et_remark)
            (etGoodsPrice.getTag(R.id.et_goods_price) as? TextWatcher)?.let { etGoodsPrice.removeTextChangedListener(it) }
            (etDeliveryData.getTag(R.id.et_delivery_data) as? TextWatcher)?.let { etDeliveryData.removeTextChangedListener(it) }
            (etRemark.getTag(R.id.et_remark) as? TextWatcher)?.let { etRemark.removeTextChangedListener(it) }
            // Zero shows as an empty field; toPlainString keeps a value such as 1E+3 readable as
            // 1000.
            etGoodsPrice.setText(if (BaseUtils.isEmptyObj(item.price) || item.price.compareTo(BigDecimal.ZERO) == 0) "" else item.price.toPlainString())
            etDeliveryData.setText(item.deliveryPeriod)
            etRemark.setText(item.remark)
            val textWatcher = DecimalInputTextWatcher(etGoodsPrice, 7, 3)
            textWatcher.setAfterTextChangedListener(object : DecimalInputTextWatcher.afterTextChanged {
                override fun change(text: String) {
                    if (BaseUtils.isEmptyStr(text.trim().toString())) {
                        item.price = BigDecimal.ZERO
                    } else {
                        // Non-blank text must parse as a decimal, since the BigDecimal constructor
                        // throws otherwise; blank text stores zero.
                        item.price = BigDecimal(text)
                    }
                    // Fired after every price write, blank included, so the owner sees each
                    // change.
                    listener?.onChange()
                }
            })
            etGoodsPrice.addTextChangedListener(textWatcher)
            etGoodsPrice.setTag(R.id.et_goods_price, textWatcher)
            val deliveryWatcher = onWatcher(etDeliveryData, item)
            etDeliveryData.addTextChangedListener(deliveryWatcher)
            etDeliveryData.setTag(R.id.et_delivery_data, deliveryWatcher)
            val remarkWatcher = onWatcher(etRemark, item)
            etRemark.addTextChangedListener(remarkWatcher)
            etRemark.setTag(R.id.et_remark, remarkWatcher)
        }

    }

    private fun onWatcher(
        view: View,
        item: EnquiryGoodsInformation
    ): TextWatcher {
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

            /**
             * Unlike the price watcher, these write back on any text change with no focus check,
             * and they notify no listener.
             */
            override fun afterTextChanged(s: Editable) {
                when (view.id) {
                    R.id.et_delivery_data -> {
                        item.deliveryPeriod = s.toString()
                    }
                    R.id.et_remark -> {
                        item.remark = s.toString()
                    }
                }
            }
        }
    }
}
