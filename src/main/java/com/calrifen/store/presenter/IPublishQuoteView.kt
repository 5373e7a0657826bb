/*
 * View contract for publishing a quote: a success signal, enquiry details as EnquiryDetailsReps,
 * and an UploadP upload result.
 */
package com.calrifen.store.presenter

import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.model.UploadP
import com.calrifen.product.plant.EnquiryDetailsReps

interface IPublishQuoteView : IView {
    fun publishQuoteSuccess()
    fun onEnquiryDetailsResp(t: EnquiryDetailsReps)
    fun uploadFileSuccess(obj: UploadP)
}
