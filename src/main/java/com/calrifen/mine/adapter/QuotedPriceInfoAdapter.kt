/*
 * Fills one item_quoted_price_info row per ProductQuotesListInfo with plain text. It sets no click
 * listeners and keeps no state besides the context and the list it was given, which is read on
 * every bind and count.
 */
package com.calrifen.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calrifen.mine.R
import com.calrifen.product.plant.ProductQuotesListInfo

/**
 * Shows the quoted products of one quote: name, quantity with its unit, category path, brand and
 * model, unit price, delivery period and remark.
 */
class QuotedPriceInfoAdapter(var mContext: Context, val mList: List<ProductQuotesListInfo>) : RecyclerView.Adapter<QuotedPriceInfoAdapter.ViewHolder>() {

    /**
     * Views are found once per inflated row and reused on every rebind.
     */
    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val tvGoodsName: TextView = view.findViewById(R.id.tvGoodsName)
        val tvQuantity: TextView = view.findViewById(R.id.tvQuantity)
        val tvCategory: TextView = view.findViewById(R.id.tvCategory)
        val tvBrandModel: TextView = view.findViewById(R.id.tvBrandModel)
        val tvUnitPrice: TextView = view.findViewById(R.id.tvUnitPrice)
        val tvDeliveryPeriod: TextView = view.findViewById(R.id.tvDeliveryPeriod)
        val tvRemark: TextView = view.findViewById(R.id.tvRemark)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with parent for layout params but not attached, since RecyclerView attaches it.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_quoted_price_info, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mList[position]
        holder.tvGoodsName.text = data.goodsName
        // Quantity and unit are joined without a space, so "5" and "kg" show as "5kg".
        holder.tvQuantity.text = "${data.quantity}${data.unity}"
        // Category levels are joined with "/", skipping empty names: ["A", "", "B"] gives "A/B".
        holder.tvCategory.text = data.categoryName?.filter { it.isNotEmpty() }?.joinToString("/") ?: ""
        holder.tvBrandModel.text = data.brandAndModel
        // The unit field is shown as the price with 元 appended, so "12.5" shows as "12.5元".
        holder.tvUnitPrice.text = "${data.unit}元"
        holder.tvDeliveryPeriod.text = data.deliveryPeriod
        holder.tvRemark.text = data.remark
    }
}
