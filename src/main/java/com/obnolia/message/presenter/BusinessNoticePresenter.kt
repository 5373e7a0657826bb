/*
 * Fetches one page of business notices and passes it to the view. The request is bracketed by
 * startRequestData and requestDataFinish; finallyDo sends the closing call after either outcome.
 * On error the view gets a toast and a null list, so null marks a failure rather than an empty
 * page.
 */
package com.obnolia.message.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.obnolia.message.fragment.MessageFragment
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.NoticeBean

class BusinessNoticePresenter(val iView: IBusinessNoticeView) : Presenter() {


    override fun getIView(): IView {
        return iView
    }

    /**
     * Get network notification list data.
     */
    fun getNetNoticeData(pageNum: Int) {
        // Called before the request so the view's loading state pairs with requestDataFinish in
        // finallyDo.
        iView.startRequestData()

        ProductionControllerImp.getInstance()
                .getNotice(pageNum, MessageFragment.NOTICE_TYPE_BUSINESS, object : SimpleCallBack<List<NoticeBean>>() {

                    override fun onError(e: ApiException) {
                        iView.showToast(e.message)
                        // Null, not an empty list, tells the view the page failed to load.
                        iView.onNetNoticeListReponse(null)

                    }

                    override fun onSuccess(notice: List<NoticeBean>) {


                        iView.onNetNoticeListReponse(notice)

                    }

                    override fun finallyDo() {
                        iView.requestDataFinish()
                    }
                })
    }


}
