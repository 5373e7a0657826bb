/*
 * Runs account deletion in two steps against the production controller. checkLogout asks whether
 * the account may be closed and hands a non-null LogoutState to the view; logout closes the
 * account and reports logoutSuccess. Nothing in the presenter ties logout to a prior check; the
 * two calls are independent. Both requests end with requestDataFinish in finallyDo.
 */
package com.calrifen.mine.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.mine.iview.ILogoutView
import com.calrifen.product.controller.IProductionController
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.LogoutState

class LogoutPresenter(val mView: ILogoutView) : Presenter() {

    private val userController: IProductionController

    init {
        userController = ProductionControllerImp.getInstance()
    }

    override fun getIView(): IView {
        return mView
    }

    /**
     * 注销账号条件检测
     */
    fun checkLogout() {
        mView.startRequestData()
        userController.checkLogout(object : SimpleCallBack<LogoutState>() {
            override fun onError(e: ApiException?) {
                getIView().showToast(e?.message)
            }

            // A null state is dropped silently; the view only sees the loading state end.
            override fun onSuccess(t: LogoutState?) {
                t?.let {
                    mView.checkLogout(it)
                }
            }

            override fun finallyDo() {
                mView.requestDataFinish()
            }

        })
    }

    /**
     * 注销当前账号
     */
    fun logout() {
        // Unlike checkLogout, no startRequestData precedes this request, yet finallyDo still ends
        // the loading state.
        userController.logout(object : SimpleCallBack<String>() {
            override fun onError(e: ApiException?) {
                getIView().showToast(e?.message)
            }

            // The returned string is ignored; any success, even with a null body, confirms the
            // logout.
            override fun onSuccess(t: String?) {
                mView.logoutSuccess()
            }

            override fun finallyDo() {
                mView.requestDataFinish()
            }

        })
    }


}
