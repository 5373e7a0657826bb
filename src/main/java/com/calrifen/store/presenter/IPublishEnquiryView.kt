/*
 * Callbacks driven by PublishEnquiryPresenter: picker selections for goods category, region and
 * invoice requirement, the result of an attachment upload, and publish success. The category and
 * region levels arrive nullable because the presenter passes null for any level whose picked index
 * falls outside its data.
 */
package com.calrifen.store.presenter

import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.model.UploadB
import com.calrifen.product.plant.CategoryBean
import com.calrifen.product.plant.JsonAddress
import com.calrifen.product.plant.OpenInvoiceRequire

interface IPublishEnquiryView : IView {
    fun onSelectedGoodsClassify(first:CategoryBean?,second:CategoryBean?,third:CategoryBean?)
    fun onSelectedAddress(showThirdSwitch:Boolean,provinse: JsonAddress.JsonAddressModel?,
                          city: JsonAddress.JsonAddressModel?,county: JsonAddress.JsonAddressModel?)
    fun onSelectedInvoiceType(invoiceRequire: OpenInvoiceRequire)
    /**
     * Receives null when every path was already remote and nothing was uploaded.
     */
    fun uploadFileSuccess(files: List<UploadB>?)
    fun onPublishSuccess()
}
