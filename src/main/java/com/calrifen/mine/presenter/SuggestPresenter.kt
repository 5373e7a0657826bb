/*
 * Sends user feedback, a contact value plus text, through the production controller singleton and
 * tells an ISuggestView when it succeeds. Loading starts before the request and ends in finallyDo
 * on every outcome; errors appear as a toast of the exception message.
 */
package com.calrifen.mine.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.mine.iview.ISuggestView
import com.calrifen.product.controller.IProductionController
import com.calrifen.product.controller.ProductionControllerImp

class SuggestPresenter(val mView: ISuggestView) : Presenter() {

    private val userController: IProductionController

    init {
        userController = ProductionControllerImp.getInstance()
    }

    override fun getIView(): IView {
        return mView
    }


    /**
     * 用户反馈
     * @param tel 用户联系方式
     * @param content 反馈内容
     */
    fun submitSuggest(tel: String, content: String) {
        // getIView() returns mView, so these calls reach the same view as mView.feedbackSuccess.
        getIView().startRequestData()
        userController.feedback(tel, content, object : SimpleCallBack<String>() {
            override fun onError(e: ApiException?) {
                getIView().showToast(e?.message)
            }

            override fun onSuccess(t: String?) {
                // The toast comes first, then the view's success hook; the server's string reply
                // is not used.
                getIView().showToast("请求成功")
                mView.feedbackSuccess()
            }

            override fun finallyDo() {
                getIView().requestDataFinish()
            }
        })
    }


}
