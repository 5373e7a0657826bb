/*
 * Shows a list of dispatch attachments, one card per DispatchListInfoData, with an icon or an
 * image preview chosen from the end of the item's URL. onBindViewHolder uses the item's state and
 * the adapter's type to pick which of the received label, the edit group and the receive button is
 * shown. It then sends receive and edit taps to the two listeners the host registers, and opens
 * the URL in a file or image viewer when the whole row is tapped. A tap before its listener is set
 * does nothing.
 */
package com.calrifen.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.glide.GlideUtils
import com.calrifen.mine.R
import com.calrifen.product.plant.DispatchListInfoData

/**
 * Type value for rows not yet at state 1 that shows only the receive button.
 */
const val PURCHASE_TYPE=1
/**
 * Default type value for rows not yet at state 1 that shows only the edit group.
 */
const val SUPPLY_TYPE=0
/**
 * type and mList are read again on every bind, so a change to either reaches only rows bound after
 * it.
 */
class DispatchListAdapter(var mContext: Context,
                          var mList: List<DispatchListInfoData>,
                          var type:Int=SUPPLY_TYPE) : RecyclerView.Adapter<DispatchListAdapter.ViewHolder>() {

    /**
     * Gets the adapter position when tvReceive is tapped; while null, the tap is ignored.
     */
    private var onItemReceiveClickListener: ((Int)->Unit)? = null
    fun setOnItemReceiveClickListener(onItemReceiveClickListener: ((Int)->Unit)) {
        this.onItemReceiveClickListener = onItemReceiveClickListener
    }
    /**
     * Gets the adapter position when tvEdit is tapped; while null, the tap is ignored.
     */
    private var onItemEditClickListener: ((Int)->Unit)? = null
    fun setOnItemEditClickListener(onItemEditClickListener: ((Int)->Unit)) {
        this.onItemEditClickListener = onItemEditClickListener
    }

    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view){
        val cardView:CardView = view.findViewById(R.id.cardView)
        val imageView:ImageView = view.findViewById(R.id.imageView)
        val tvReceived:TextView = view.findViewById(R.id.tvReceived)
        val tvEdit:TextView = view.findViewById(R.id.tvEdit)
        val groupEdit:Group = view.findViewById(R.id.groupEdit)
        val tvReceive:TextView = view.findViewById(R.id.tvReceive)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_dispatch_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data=mList[position]
        val url=data.url
        loadFile(url,holder.imageView)
        // State 1 shows only the received label whatever the type; any other state lets type
        // decide, e.g. state 0 with PURCHASE_TYPE shows only tvReceive.
        if(data.state==1){
            holder.tvReceived.visibility=View.VISIBLE
            holder.groupEdit.visibility=View.GONE
            holder.tvReceive.visibility=View.GONE
        }else{
            when(type){
                SUPPLY_TYPE->{
                    holder.tvReceived.visibility=View.GONE
                    holder.groupEdit.visibility=View.VISIBLE
                    holder.tvReceive.visibility=View.GONE
                }
                PURCHASE_TYPE->{
                    holder.tvReceived.visibility=View.GONE
                    holder.groupEdit.visibility=View.GONE
                    holder.tvReceive.visibility=View.VISIBLE
                }
            }
        }
        // Click handlers are set again on every bind, so a recycled holder reports the position
        // from its latest bind.
        holder.tvReceive.setOnClickListener {
            onItemReceiveClickListener?.invoke(position)
        }
        holder.tvEdit.setOnClickListener {
            onItemEditClickListener?.invoke(position)
        }
        holder.itemView.setOnClickListener {
            showURL(data.url)
        }
    }

    /**
     * Suffixes are matched with the dot and by case, so "a.doc" gets the Word icon and "a.DOC"
     * goes to GlideUtils as an image.
     */
    private fun loadFile(url:String, imageView:ImageView){
        if(url.endsWith(".doc")||url.endsWith(".docx")){
            imageView.setImageResource(R.drawable.icon_word)
        }else if(url.endsWith(".xls")||url.endsWith(".xlsx")){
            imageView.setImageResource(R.drawable.icon_excel)
        }else if(url.endsWith(".pdf")){
            imageView.setImageResource(R.drawable.icon_pdf)
        }else{
            GlideUtils.loadImageView(mContext,url,imageView)
        }
    }

    /**
     * Picks the viewer by suffix, matched without a dot and by case; any other URL opens the image
     * viewer.
     */
    private fun showURL(url:String){
        if(url.endsWith("doc")||url.endsWith("docx")
            ||url.endsWith("xls")||url.endsWith("xlsx")
            ||url.endsWith("pdf")){
            ControllerFactory.getAppController().goToFileDetailsAcrivity(url)
        }else{
            ControllerFactory.getAppController().goImageDetailActivity(url)
        }
    }
}
