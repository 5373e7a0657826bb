/*
 * Loads a return order's details and lets the user enter shipping information for it or cancel it,
 * all through the shared production controller held in userController. Every call raises the
 * view's loading state first and clears it in finallyDo. After shipping information is saved, the
 * presenter reloads the details instead of updating the view directly, so the screen shows the
 * server's new state through getRefundDetailSuccess. Errors only show the exception message as a
 * toast.
 */
package com.calrifen.store.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.IProductionController
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.refund.RefundDetail
import com.calrifen.store.iview.IRefundDetailView

class RefundDetailPresenter(val mView: IRefundDetailView): Presenter() {
    /**
     * One shared controller instance from getInstance serves all three requests.
     */
    private val userController: IProductionController = ProductionControllerImp.getInstance()

    override fun getIView(): IView {
        return mView
    }

    ///获取退货详情
    fun getRefundDetail(returnId: String){
        iView.startRequestData()
        userController.getRefundDetail(returnId,object: SimpleCallBack<RefundDetail>(){
            override fun onSuccess(t: RefundDetail?) {
                t?.let {
                    mView.getRefundDetailSuccess(it)
                }
            }

            override fun onError(e: ApiException?) {
                // When e is null, null is passed to showToast.
                iView.showToast(e?.message)
            }

            override fun finallyDo() {
                iView.requestDataFinish()
            }
        })
    }
    //退货订单物流信息录入
    fun addTransport(returnId: String,transportCompany: String,waybillNumber: String){
        iView.startRequestData()
        userController.addTransport(returnId,transportCompany,waybillNumber,object: SimpleCallBack<String>(){
            override fun onSuccess(t: String?) {
                // The reload starts its own startRequestData and requestDataFinish cycle from
                // inside this callback.
                getRefundDetail(returnId)
            }

            override fun onError(e: ApiException?) {
                iView.showToast(e?.message)
            }

            override fun finallyDo() {
               iView.requestDataFinish()
            }
        })
    }

    ///取消退货单
    fun cancelRefund(returnId: String){
        iView.startRequestData()
        userController.cancelRefund(returnId,object: SimpleCallBack<String>(){
            override fun onSuccess(t: String?) {
                // Nothing is reloaded after a cancel; the view decides what follows.
                mView.getCancelRefundSuccess()
            }

            override fun onError(e: ApiException?) {
                iView.showToast(e?.message)
            }

            override fun finallyDo() {
               iView.requestDataFinish()
            }
        })
    }


}
