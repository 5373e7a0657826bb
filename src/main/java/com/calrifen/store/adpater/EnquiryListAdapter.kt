/*
 * Binds an enquiry list row: title, purchase quantity, a labelled delivery place and the buyer,
 * then a deadline line built from a string resource and a shortened date.
 */
package com.calrifen.store.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.utils.DateTimeUtils
import com.calrifen.product.plant.EnquiryListItem
import com.calrifen.store.R

class EnquiryListAdapter : BaseQuickAdapter<EnquiryListItem,BaseViewHolder>(R.layout.adapter_enquiry_item)  {
    override fun convert(helper: BaseViewHolder, item: EnquiryListItem) {
        helper.setText(R.id.tv_enquiry_title,item.title)
              .setText(R.id.tv_purchase_number,item.purchaseQuantity)
              .setText(R.id.tv_delivery_address,"交货地：${item.deliveryPlace}")
              .setText(R.id.tv_company_name,item.buyer)

        // The deadline must arrive as text in the "yyyy-MM-dd HH:mm:ss" pattern; the parsed date
        // is then formatted again with FORMAT_SHORT and put after the txt_enquiry_end_time label.
        val date=DateTimeUtils.stringToDate(item.deadline,"yyyy-MM-dd HH:mm:ss")
        helper.setText(R.id.tv_enquiry_end_time,mContext.getString(R.string.txt_enquiry_end_time)+DateTimeUtils.format(date, DateTimeUtils.FORMAT_SHORT))
    }
}
