/*
 * Connects the inquiry order screen to the shared production controller. It requests a page of
 * orders filtered by enquiryState, or closes one order by id, and passes each result to
 * IInquiryOrderView. A failed request shows the exception message as a toast, and no request
 * updates any state in this class.
 */
package com.calrifen.mine.contract

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.IProductionController
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.InquiryOrderListBean

class InquiryOrderPresenter(var mView: IInquiryOrderView) : Presenter() {
    private val userController: IProductionController = ProductionControllerImp.getInstance()

    override fun getIView(): IView {
        return mView
    }

    fun getInquiryOrderList(enquiryState: Int,pageNum: Int) {
        userController.getInquiryOrderList(enquiryState,pageNum,
            object : SimpleCallBack<InquiryOrderListBean>() {
                override fun onError(e: ApiException?) {
                    mView.showToast(e?.message)
                }

                override fun onSuccess(t: InquiryOrderListBean?) {
                    // A null list body is dropped, so the view gets no callback at all for that
                    // request.
                    t?.let {
                        mView.getInquiryOrderListSuccess(it)
                    }
                }

                override fun finallyDo() {}
            })
    }
    //关闭订单
    fun closeInquiryOrder(id: String) {
        userController.closeInquiryOrder(id,
            object : SimpleCallBack<String>() {
                override fun onError(e: ApiException?) {
                    mView.showToast(e?.message)
                }
                override fun onSuccess(t: String?) {
                    // Unlike the list request, this passes the result on even when it is null,
                    // which is why closeInquiryOrderSuccess takes a String?.
                    mView.closeInquiryOrderSuccess(t)
                }

                override fun finallyDo() {}
            })
    }

}
