/*
 * Shows the caller's list of chosen upload paths as tiles in a RecyclerView. While fewer than
 * maxSize paths are held, a trailing "add" tile follows them. Paths ending in Word, Excel or PDF
 * extensions get a fixed icon, and any other path is loaded as an image. Clicks on the add tile
 * and on each close icon both go to one OnItemClickListener with the bound position, so the
 * listener tells them apart by the view it receives. The adapter reads mData directly, so changes
 * the caller makes show only after the caller notifies the adapter.
 */
package com.calrifen.store.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.listener.OnItemClickListener
import com.obnolia.common.view.RoundImageView
import com.calrifen.store.R

class UploadFilesAdapter constructor(val context: Context, private val mData: MutableList<String>,
                                     private val maxSize: Int)
    : RecyclerView.Adapter<UploadFilesAdapter.ViewHolder>(){

    /**
     * Receives both add-tile clicks and close-icon clicks. It stays null until
     * setOnChildClickListener is called, and clicks are ignored until then.
     */
    private var listener: OnItemClickListener? = null

    fun setOnChildClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    // One extra slot for the "add" button until maxSize is reached
    override fun getItemCount(): Int {
        // With maxSize 9, three paths give 4 slots, and nine paths give 9 slots with no add tile.
        // If the list grows past maxSize, only the first maxSize paths are shown.
        return if (mData.size < maxSize) {
            mData.size + 1
        } else {
            maxSize
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_upload_file, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The avatar reacts only on the add tile. On a file tile its click does nothing. The
        // position is captured at bind time.
        holder.avatar.setOnClickListener{
            if (mData.size != maxSize && position == mData.size) {
                listener?.onItemClick(it, position)
            }
        }
        // A close click passes the close view itself, which lets the listener tell a removal from
        // an add.
        holder.ivClose.setOnClickListener {
            listener?.onItemClick(it, position)
        }
        // This is the same add-tile test used by the avatar click. Position equal to mData.size is
        // the one slot past the data, and it exists only below maxSize.
        if (mData.size != maxSize && position == mData.size) {
            Glide.with(context).load(R.drawable.icon_add_file).into(holder.avatar)
            holder.ivClose.visibility = View.GONE
        } else {
            holder.ivClose.visibility = View.VISIBLE
            // The extension match is case-sensitive, so a path ending in ".PDF" falls through to
            // the image loader.
            if (mData[position].endsWith(".doc") || mData[position].endsWith(".docx")) {
                Glide.with(context).load(R.drawable.icon_word).into(holder.avatar)
            } else if (mData[position].endsWith(".xls") || mData[position].endsWith(".xlsx")) {
                Glide.with(context).load(R.drawable.icon_excel).into(holder.avatar)
            } else if (mData[position].endsWith(".pdf")) {
                Glide.with(context).load(R.drawable.icon_pdf).into(holder.avatar)
            } else {
                GlideUtils.loadImageView(context, mData[position], holder.avatar)
            }
        }
    }

    /**
     * Binds the avatar and close views of item_upload_file once per holder so rebinding does not
     * search the layout again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val avatar: RoundImageView = itemView.findViewById(R.id.iv_avatar)
        val ivClose: ImageView = itemView.findViewById(R.id.iv_close)
    }
}
