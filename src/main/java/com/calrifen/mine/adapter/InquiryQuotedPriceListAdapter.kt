/*
 * Shows inquiry quotes in a RecyclerView, one row per InquiryQuotedPriceList in mList, with the
 * supplier, the validity date, the total quote and two action buttons. onBindViewHolder fills each
 * row from its item. A switch icon flips the item's isYuan flag and redraws the total in place, in
 * yuan or in units of ten thousand. signState decides whether the blue button shows and how the
 * gray one looks. Taps on either button are passed out as the row position to callbacks set with
 * the two setters.
 */
package com.calrifen.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calrifen.mine.R
import com.calrifen.product.plant.InquiryQuotedPriceList

import java.math.BigDecimal

// 询价报价列表
class InquiryQuotedPriceListAdapter(var mContext:Context,var mList:List<InquiryQuotedPriceList>): RecyclerView.Adapter<InquiryQuotedPriceListAdapter.ViewHolder>(){
    /**
     * Gets the bound position when tvBlue is tapped; while it is unset, a tap does nothing.
     */
    private var onItemBlueClickListener: ((Int) -> Unit)? = null
    fun setOnItemBlueClickListener(onItemBlueClickListener:(Int) -> Unit) {
        this.onItemBlueClickListener = onItemBlueClickListener
    }
    private var onItemGrayClickListener: ((Int) -> Unit)? = null
    fun setOnItemGrayClickListener(onItemGrayClickListener:(Int) -> Unit) {
        this.onItemGrayClickListener = onItemGrayClickListener
    }
    /**
     * Finds every child view once when the holder is created, so each bind only sets contents.
     */
    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val tvInquirer = view.findViewById<TextView>(R.id.tvInquirer)
        val tvOverallOffer = view.findViewById<TextView>(R.id.tvOverallOffer)
        val tvValidPeriod = view.findViewById<TextView>(R.id.tvValidPeriod)
        val tvBlue = view.findViewById<TextView>(R.id.tvBlue)
        val tvGray = view.findViewById<TextView>(R.id.tvGray)
        val tvOverallOfferHint = view.findViewById<TextView>(R.id.tvOverallOfferHint)
        val ivSwitch = view.findViewById<ImageView>(R.id.ivSwitch)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_quoted_price_list, parent, false)
        return ViewHolder(view)
    }
    override fun getItemCount(): Int {
        return mList.size
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The unit is read from the item's isYuan, not kept in the holder, so a row keeps its
        // chosen unit when it is scrolled away and bound again.
        var data = mList[position]
        holder.tvInquirer.text = data.supplierName
        // Shows only the first 10 characters of effectiveTime.
        holder.tvValidPeriod.text = "价格有效期: " + data.effectiveTime?.substring(0,10)

        if (data.isYuan)
        {
            holder.tvOverallOfferHint.text = "合计/元："
            holder.tvOverallOffer.text = if (data.overallQuote != null) "¥" + data.overallQuote else "-"
        }
        else
        {
            holder.tvOverallOfferHint.text = "合计万/元："
            // Dividing by 10000 always terminates, so BigDecimal.divide gives an exact result with
            // a larger scale: 123456 becomes 12.3456.
            holder.tvOverallOffer.text = if (data.overallQuote != null) "¥" + data.overallQuote?.divide(BigDecimal(10000)) else "-"
        }
        // The listener captures this row's data and holder, so it rewrites the two views directly
        // without notifying the adapter. Its branches match the ones above, with the flag flipped
        // first.
        holder.ivSwitch.setOnClickListener {
            data.isYuan = !data.isYuan
            if (data.isYuan)
            {
                holder.tvOverallOfferHint.text = "合计/元："
                holder.tvOverallOffer.text = if (data.overallQuote != null) "¥" + data.overallQuote else "-"
            }
            else
            {
                holder.tvOverallOfferHint.text = "合计万/元："
                holder.tvOverallOffer.text = if (data.overallQuote != null) "¥" + data.overallQuote?.divide(BigDecimal(10000)) else "-"
            }
        }

        // signState 为 1 时隐藏 tvBlue
        holder.tvBlue.visibility  = if (data.signState == 1) View.GONE else View.VISIBLE
        // tvGray follows the same signState test: shape_direct_back with light title color when
        // signState is not 1, and shape_edit_back with white text when it is 1.
        if (data.signState != 1)
        {
            holder.tvGray.background = ContextCompat.getDrawable(mContext,R.drawable.shape_direct_back)
            holder.tvGray.setTextColor(ContextCompat.getColor(mContext,R.color.color_title_light))
        }
        else
        {
            holder.tvGray.background = ContextCompat.getDrawable(mContext,R.drawable.shape_edit_back)
            holder.tvGray.setTextColor(ContextCompat.getColor(mContext,R.color.color_white))
        }
        // Each listener captures position as it was at this bind and hands that value to the outer
        // callback.
        holder.tvBlue.setOnClickListener{onItemBlueClickListener?.invoke(position)}
        holder.tvGray.setOnClickListener{onItemGrayClickListener?.invoke(position)}
    }
}
