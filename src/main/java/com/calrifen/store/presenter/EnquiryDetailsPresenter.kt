/*
 * Loads an enquiry's supplier-side and purchase-side details by id, and closes an enquiry by id.
 * Each result goes to the IEnquiryDetailsView passed to the constructor. Every method calls
 * startRequestData before handing a SimpleCallBack to the shared ProductionControllerImp instance,
 * and that callback's finallyDo calls requestDataFinish. The two detail loads share the response
 * type EnquiryDetailsReps but report through separate view methods.
 */
package com.calrifen.store.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.EnquiryDetailsReps

class EnquiryDetailsPresenter(private val iView:IEnquiryDetailsView):Presenter(){
    override fun getIView() = iView
    fun getEnquirySupplierDetails(id:String){
        iView.startRequestData()
        ProductionControllerImp.getInstance().enquirySupplierDetails(id ,object: SimpleCallBack<EnquiryDetailsReps>(){
            // An error here shows no toast; the view only sees requestDataFinish from finallyDo.
            // getEnquiryClose, by contrast, shows a toast.
            override fun onError(e: ApiException?) {
            }

            override fun onSuccess(t: EnquiryDetailsReps?) {
                // A null body calls no view method, so the view keeps whatever it already shows.
                t?.let {
                    iView.onEnquirySupplierDetails(it)
                }
            }

            override fun finallyDo() {
                iView.requestDataFinish()
            }
        })
    }

    fun getEnquiryPurchaseDetails(id:String){
        iView.startRequestData()
        ProductionControllerImp.getInstance().enquiryPurchaseDetails(id ,object: SimpleCallBack<EnquiryDetailsReps>(){
            // As with the supplier load, an error calls no view method apart from
            // requestDataFinish in finallyDo.
            override fun onError(e: ApiException?) {
            }

            override fun onSuccess(t: EnquiryDetailsReps?) {
                t?.let {
                    iView.onEnquiryPurchaseDetails(it)
                }
            }

            override fun finallyDo() {
                iView.requestDataFinish()
            }
        })
    }

    fun getEnquiryClose(id: String){
        iView.startRequestData()
        ProductionControllerImp.getInstance().enquiryClose(id ,object: SimpleCallBack<Any>(){
            override fun onError(e: ApiException?) {
                // Shows the ApiException message as a toast; a null exception shows nothing.
                e?.let { iView.showToast(it.message) }
            }

            // The body is not read, so any non-error response, even a null one, counts as a
            // successful close.
            override fun onSuccess(t: Any?) {
                iView.onEnquiryCloseSuccess()
            }

            override fun finallyDo() {
                iView.requestDataFinish()
            }
        })
    }
}
