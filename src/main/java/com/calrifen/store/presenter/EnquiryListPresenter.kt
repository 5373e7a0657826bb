/*
 * Fetches one page of enquiries and passes the page's item list to IEnquiryListView. The request
 * is filtered by delivery place and search way, and the deadlineOrder and publicTimeOrder values
 * control sorting.
 */
package com.calrifen.store.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.EnquiryListResp

class EnquiryListPresenter(private val iView: IEnquiryListView):Presenter() {
    override fun getIView() = iView
    fun getEnquiryList(deliveryPlaceID: String,deadlineOrder: Int,
                       publicTimeOrder: Int,pageNum: Int,searchWay:String){
        // Unlike the other presenters, this one never calls startRequestData or requestDataFinish,
        // so no loading state is shown, and errors are ignored.
        ProductionControllerImp.getInstance().getEnquiryList(deliveryPlaceID,deadlineOrder,publicTimeOrder,pageNum,searchWay,
            object : SimpleCallBack<EnquiryListResp>(){
                override fun onError(e: ApiException?) {
                }
                override fun onSuccess(t: EnquiryListResp?) {
                    t?.let {
                        // it.list may be null, and the view method accepts a nullable list, so
                        // null is passed straight through.
                        iView.onEnquiryListResp(it.list)
                    }
                }
                override fun finallyDo() {
                }
            })
    }
}
