/*
 * Renders a flat category list in which DeviceClassifyBean.isGroup picks one of two row styles:
 * group headers are short and grey, and entries are taller on white, each showing categoryName.
 */
package com.calrifen.store.adpater

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.utils.ScreenUtils
import com.calrifen.product.plant.DeviceClassifyBean
import com.calrifen.store.R

class DeviceClassifyAdapter(): BaseQuickAdapter<DeviceClassifyBean, BaseViewHolder>(R.layout.adapter_device_classify_a) {
    override fun convert(helper: BaseViewHolder, item: DeviceClassifyBean) {
        val title = helper.getView<TextView>(R.id.title)
        // The params object is changed in place and then assigned back, so the TextView is laid
        // out again at the new height.
        val vp= title.layoutParams
        // Both branches set height, background and text colour, because recycled rows would
        // otherwise keep the style of a header or entry bound earlier.
        if (item.isGroup) {
            vp.height = ScreenUtils.dp2PxInt(mContext,28f)
            title.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_f1f3f4))
            title.setTextColor(ContextCompat.getColor(mContext,R.color.color_6f7683))
        }else{
            vp.height = ScreenUtils.dp2PxInt(mContext,44f)
            title.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_white))
            title.setTextColor(ContextCompat.getColor(mContext,R.color.color_061e3a))
        }
        title.layoutParams = vp
        title.text=item.categoryName

    }
}
