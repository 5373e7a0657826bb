/*
 * Asks the production controller whether a newer app version exists and passes a non-null result
 * to an IAboutView. The view's loading indicator starts before the request and ends in finallyDo,
 * so both the error and the success path clear it. Errors reach the view only as a toast of the
 * exception message.
 */
package com.calrifen.mine.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.application.BaseApplication
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.model.VersionModel
import com.obnolia.common.base.presenter.Presenter
import com.obnolia.common.utils.SystemUtils
import com.calrifen.mine.iview.IAboutView
import com.calrifen.product.controller.IProductionController
import com.calrifen.product.controller.ProductionControllerImp

class AboutPresenter(val mView: IAboutView) : Presenter() {

    /**
     * Shared controller singleton, fetched once at construction.
     */
    private val userController: IProductionController

    init {
        userController = ProductionControllerImp.getInstance()
    }

    override fun getIView(): IView {
        return mView
    }

    /**
     * 版本检测接口
     */
    fun versionCheck() {
        mView.startRequestData()
        // Sends this app's package name and its numeric version code as a string, so code 12 goes
        // out as "12".
        userController.versionCheck(SystemUtils.getPackName(), SystemUtils.getVersionCode(BaseApplication.getAppContext()).toString(), object : SimpleCallBack<VersionModel>() {
            override fun onError(e: ApiException?) {
                mView.showToast(e?.message)
            }

            override fun onSuccess(t: VersionModel?) {
                // A null body produces no view callback; only the loading state ends.
                t?.let {
                    mView.checkSuccess(it)
                }
            }

            override fun finallyDo() {
                mView.requestDataFinish()
            }

        })
    }
}
