/*
 * Receives one page of enquiry items from EnquiryListPresenter; the list may be null.
 */
package com.calrifen.store.presenter

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.EnquiryListItem

interface IEnquiryListView:IView{
    fun onEnquiryListResp(list:List<EnquiryListItem>?)
}
