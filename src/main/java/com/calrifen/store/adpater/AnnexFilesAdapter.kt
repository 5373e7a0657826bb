/*
 * Shows attached files as read-only thumbnails. URLs ending in a Word, Excel or PDF extension get
 * a fixed icon. Any other URL is loaded as an image from that address. A tap opens either the
 * file-detail screen or the image viewer.
 */
package com.calrifen.store.adpater

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.UploadB
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.view.RoundImageView
import com.calrifen.store.R

class AnnexFilesAdapter : BaseQuickAdapter<UploadB, BaseViewHolder>(R.layout.item_upload_file){
    override fun convert(helper: BaseViewHolder, item: UploadB) {
        // Hides the close button from the shared upload item layout, so this list offers no way to
        // remove a file.
        helper.setGone(R.id.iv_close,false)
        var imageView = helper.getView<RoundImageView>(R.id.iv_avatar)
        when{
            item.url.endsWith(".doc") ->{
                Glide.with(mContext).load(R.drawable.icon_word).into(imageView)
            }

            item.url.endsWith(".docx") ->{
                Glide.with(mContext).load(R.drawable.icon_word).into(imageView)
            }

            item.url.endsWith(".xls") ->{
                Glide.with(mContext).load(R.drawable.icon_excel).into(imageView)
            }

            item.url.endsWith(".xlsx") ->{
                Glide.with(mContext).load(R.drawable.icon_excel).into(imageView)
            }

            item.url.endsWith(".pdf") ->{
               Glide.with(mContext).load(R.drawable.icon_pdf).into(imageView)
            }

            else ->{
                GlideUtils.loadImageView(mContext, item.url, imageView)
            }
        }
        helper.itemView.setOnClickListener {
            // Checks the same five extensions as the icon choice, but without the leading dot; any
            // other URL is treated as an image and opened in the image viewer.
            if (item.url.endsWith("doc") || item.url.endsWith("docx") || item.url.endsWith("xls") || item.url.endsWith("xlsx") || item.url.endsWith("pdf")) {
                ControllerFactory.getAppController().goToFileDetailsAcrivity(item.url)
            }else{
                ControllerFactory.getAppController().goImageDetailActivity(item.url)
            }
        }
    }
}
