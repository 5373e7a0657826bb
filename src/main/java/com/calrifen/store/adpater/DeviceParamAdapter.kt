/*
 * Shows each DeviceParamBean as a title and content pair, with name in the title view and content
 * in the content view.
 */
package com.calrifen.store.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrifen.product.plant.DeviceParamBean
import com.calrifen.store.R

class DeviceParamAdapter() : BaseQuickAdapter<DeviceParamBean, BaseViewHolder>(R.layout.adapter_device_param) {
    override fun convert(helper: BaseViewHolder, item: DeviceParamBean) {
         helper.setText(R.id.tv_param_title,item.name)
              .setText(R.id.tv_param_content,item.content)
    }
}
