/*
 * Binds each QuotePriceListInfoBean to an item_quoted_price row: title, quantity, the date part of
 * the deadline, and a status label whose text, colour and button visibility come from
 * enquiryState. Taps on the row and on its button go to two optional listeners. These receive only
 * the bound position, so the screen must look the entry up in its own list.
 */
package com.calrifen.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calrifen.mine.R
import com.calrifen.product.plant.QuotePriceListInfoBean

/**
 * Lists the supplier's own quotes. The row opens the enquiry, the blue button opens the quote;
 * both callbacks only pass the position.
 */
class QuotedPriceAdapter(var mContext: Context, val mList: List<QuotePriceListInfoBean>) : RecyclerView.Adapter<QuotedPriceAdapter.ViewHolder>() {

    /**
     * Both listeners are read when a tap happens, not when the row is bound, so setting one after
     * binding still takes effect. While one is null, taps of that kind do nothing.
     */
    private var onItemClickListener: ((Int) -> Unit)? = null
    fun setOnItemClickListener(onItemClickListener: ((Int) -> Unit)) {
        this.onItemClickListener = onItemClickListener
    }
    private var onItemBlueClickListener: ((Int) -> Unit)? = null
    fun setOnItemBlueClickListener(onItemBlueClickListener: ((Int) -> Unit)) {
        this.onItemBlueClickListener = onItemBlueClickListener
    }

    /**
     * Looks each view up once when the row is inflated, so binding reuses the references.
     */
    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvStatus: TextView = view.findViewById(R.id.tvStatus)
        val tvQuantity: TextView = view.findViewById(R.id.tvQuantity)
        val tvDeadline: TextView = view.findViewById(R.id.tvDeadline)
        val tvBlue: TextView = view.findViewById(R.id.tvBlue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated against parent for its layout params but not attached, since RecyclerView
        // attaches it.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_quoted_price, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mList[position]
        holder.tvTitle.text = data.title
        holder.tvQuantity.text = data.purchaseQuantity
        // take(10) keeps the first ten characters, which is the "yyyy-MM-dd" part of a "yyyy-MM-dd
        // HH:mm:ss" text; a shorter text is shown whole.
        holder.tvDeadline.text = "截止日期：" + data.deadline.take(10)
        //3-报价中 4-已截止 5-已撤销; every branch sets the button, since holders are recycled
        when (data.enquiryState) {
            3 -> {
                holder.tvStatus.text = "报价中"
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_search_result))
                holder.tvBlue.visibility = View.VISIBLE
            }
            4 -> {
                holder.tvStatus.text = "已截止"
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_search_background))
                holder.tvBlue.visibility = View.VISIBLE
            }
            5 -> {
                holder.tvStatus.text = "已撤销"
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_search_background))
                holder.tvBlue.visibility = View.VISIBLE
            }
            else -> {
                holder.tvStatus.text = ""
                holder.tvBlue.visibility = View.GONE
            }
        }
        // Each bind replaces both click listeners, so a recycled holder reports the position it
        // was bound to last.
        holder.tvBlue.setOnClickListener {
            onItemBlueClickListener?.invoke(position)
        }
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(position)
        }
    }
}
