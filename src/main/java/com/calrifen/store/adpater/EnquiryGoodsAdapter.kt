/*
 * Fills one enquiry goods row with name, brand, model, quantity plus unit, and a classify line
 * that joins the item's category names with slashes.
 */
package com.calrifen.store.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.plant.EnquiryGoodsInformation
import com.calrifen.store.R

class EnquiryGoodsAdapter: BaseQuickAdapter<EnquiryGoodsInformation, BaseViewHolder>(R.layout.adapter_enquiry_goods_item) {
    override fun convert(helper: BaseViewHolder, item: EnquiryGoodsInformation) {
        helper.setText(R.id.tv_goods_name,item.goodsName)
              .setText(R.id.tv_goods_brand,item.brandName)
              .setText(R.id.tv_goods_model,item.modelName)
              .setText(R.id.tv_goods_number,item.quantity.toString()+item.unit)
        var string:String=""
       // A slash is added only when text has already been collected and the next name is not
       // empty, so ["A","","B"] gives "A/B" and ["","B"] gives "B".
       item.categoryName?.forEach {
           if (string.isNotEmpty() && it.isNotEmpty()){
               string="$string"+"/"
           }
           string="$string"+it
       }
        // A null category list leaves the string empty, and the view is then set to "" so a
        // recycled row does not keep an old classify text.
        if (!BaseUtils.isEmptyStr(string)){
          val newStr=string.substring(0,string.length)
            helper.setText(R.id.tv_goods_classify,newStr)
        } else {
            helper.setText(R.id.tv_goods_classify,"")
        }

    }
}
