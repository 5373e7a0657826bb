/*
 * Callbacks used by EnquiryDetailsPresenter: supplier and purchase details both arrive as
 * EnquiryDetailsReps, and a bare signal follows a successful close.
 */
package com.calrifen.store.presenter

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.EnquiryDetailsReps

interface IEnquiryDetailsView:IView{
    fun onEnquirySupplierDetails(resp:EnquiryDetailsReps)
    fun onEnquiryPurchaseDetails(resp:EnquiryDetailsReps)
    fun onEnquiryCloseSuccess()
}
