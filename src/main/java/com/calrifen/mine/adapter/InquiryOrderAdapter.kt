/*
 * Lists inquiry orders, showing title, quote count, release time, deadline and a status label for
 * each InquiryOrderInfoBean. The item's enquiryState drives the row: it picks the quote text and
 * colour, the status text and colour, and which of the blue and gray buttons and the deadline line
 * are shown. Taps on the two buttons and on the whole row pass the adapter position to the three
 * listeners the host sets. The adapter only sends a position, so what each button does in a given
 * state is up to those listeners.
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
import com.calrifen.product.plant.InquiryOrderInfoBean

/**
 * The adapter never changes mList; row count and contents come from it on each bind.
 */
class InquiryOrderAdapter(var mContext: Context, val mList: List<InquiryOrderInfoBean>) : RecyclerView.Adapter<InquiryOrderAdapter.ViewHolder>() {

    /**
     * Gets the position for taps on tvBlue, which is shown only in state 4.
     */
    private var onItemBlueClickListener: ((Int)->Unit)? = null
    fun setOnItemBlueClickListener(onItemBlueClickListener: ((Int)->Unit)) {
        this.onItemBlueClickListener = onItemBlueClickListener
    }
    /**
     * Gets the position for taps on tvGray, which is shown in states 3 and 4.
     */
    private var onItemGrayClickListener: ((Int)->Unit)? = null
    fun setOnItemGrayClickListener(onItemGrayClickListener: ((Int)->Unit)) {
        this.onItemGrayClickListener = onItemGrayClickListener
    }
    /**
     * Gets the position for taps anywhere on the row, whatever the state.
     */
    private var onItemClickListener: ((Int)->Unit)? = null
    fun setOnItemClickListener(onItemClickListener: ((Int)->Unit)) {
        this.onItemClickListener = onItemClickListener
    }

    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view){
        val tvTitle:TextView = view.findViewById(R.id.tvTitle)
        val tvGetQuote:TextView = view.findViewById(R.id.tvGetQuote)
        val tvStatus:TextView = view.findViewById(R.id.tvStatus)
        val tvReleaseTime:TextView = view.findViewById(R.id.tvReleaseTime)
        val tvStopTime:TextView = view.findViewById(R.id.tvStopTime)
        val tvBlue:TextView = view.findViewById(R.id.tvBlue)
        val tvGray:TextView = view.findViewById(R.id.tvGray)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_inquiry_order, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data=mList[position]
        holder.tvTitle.text=data.title
        //3-报价中 4-已截止 5-已撤销
        if (data.enquiryState!=5){
            holder.tvGetQuote.text=data.quotedPriceCount.toString()+"份"
            holder.tvGetQuote.setTextColor(ContextCompat.getColor(mContext,R.color.color_good_price))
        }else{
            holder.tvGetQuote.text="-"
            holder.tvGetQuote.setTextColor(ContextCompat.getColor(mContext,R.color.color_31455d))
        }
        // Only the first ten characters of each time string are shown after its label.
        holder.tvReleaseTime.text="发布时间："+data.publicTime?.substring(0,10)
        holder.tvStopTime.text="截止日期："+data.deadline?.substring(0,10)
        // Each branch sets the visibility of tvBlue, tvGray and tvStopTime, because recycled
        // holders would otherwise keep a previous row's buttons.
        when(data.enquiryState){
            3->{
                holder.tvStatus.text="报价中"
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.color_search_result))
                holder.tvBlue.visibility=View.GONE
                holder.tvGray.visibility=View.VISIBLE
                holder.tvStopTime.visibility=View.VISIBLE
                holder.tvGray.text="撤销"
            }
            // State 4 is the only state that shows both buttons, with the blue one labelled for
            // viewing quotes.
            4->{
                holder.tvStatus.text="已截止"
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.color_search_background))
                holder.tvBlue.visibility=View.VISIBLE
                holder.tvGray.visibility=View.VISIBLE
                holder.tvStopTime.visibility=View.VISIBLE
                holder.tvBlue.text="查看报价"
                holder.tvGray.text="撤销"
            }
            // State 5 hides both buttons and the deadline, leaving only the status and the dash
            // for the quote count.
            5->{
                holder.tvStatus.text="已撤销"
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.color_search_background))
                holder.tvBlue.visibility=View.GONE
                holder.tvGray.visibility=View.GONE
                holder.tvStopTime.visibility=View.GONE
            }
            else->{
                holder.tvStatus.text=""
                holder.tvBlue.visibility=View.GONE
                holder.tvGray.visibility=View.GONE
                holder.tvStopTime.visibility=View.GONE
            }
        }
        // These handlers are set again on each bind and capture the position from that bind.
        holder.tvBlue.setOnClickListener {
            onItemBlueClickListener?.invoke(position)
        }
        holder.tvGray.setOnClickListener {
            onItemGrayClickListener?.invoke(position)
        }
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(position)
        }
    }
}
