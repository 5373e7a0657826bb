/*
 * Binds each DeviceBean to one row of the device list: the name and enterprise name go into text
 * views, and the image URL is handed to GlideUtils with the row's ImageView.
 */
package com.calrifen.store.adpater

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.glide.GlideUtils
import com.calrifen.product.plant.DeviceBean
import com.calrifen.store.R

class DeviceAdapter() :
    BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.adapter_device_make) {
    override fun convert(helper: BaseViewHolder, item: DeviceBean) {
        helper.setText(R.id.tv_device_name,item.name)
            .setText(R.id.tv_company_name,item.enterpriseName)
            .setText(R.id.tv_device_name,item.name)
        val img = helper.getView<ImageView>(R.id.iv_device)
        GlideUtils.loadImageView(mContext,item.imageUrl,img)
    }
}
