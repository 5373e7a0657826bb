/*
 * Requests a page of the contract signing list, filtered by type and state, through the shared
 * production controller and passes it to ISignView. A failure shows the exception message as a
 * toast.
 */
package com.calrifen.mine.contract

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.IProductionController
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.SignListBean

class SignPresenter(var mView: ISignView) : Presenter() {
    private val userController: IProductionController = ProductionControllerImp.getInstance()
    override fun getIView(): IView {
        return mView
    }
    //查询合同签约列表
    fun getSignList(type: Int, state: Int, pageNum: Int) {
        // type, state and pageNum are passed on unchanged, and nothing here checks their ranges or
        // remembers the last page.
        userController.getSignList(type,state, pageNum,
            object : SimpleCallBack<SignListBean>() {
                override fun onError(e: ApiException?) {
                    mView.showToast(e?.message)
                }
                override fun onSuccess(t: SignListBean?) {
                    // A null body is dropped, so the view gets neither success nor error for it.
                    t?.let {
                        mView.getSignListSuccess(it)
                    }
                }

                override fun finallyDo() {}
            })
    }



}
