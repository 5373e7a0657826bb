/*
 * Fetches system notices for the view in two ways. The first is a paged getNotice call with the
 * system notice type, the same call the business presenter makes. The second is a separate
 * unlogged endpoint whose NoticeResultB wrapper is unwrapped to its list and reported through its
 * own callback. Both are bracketed by startRequestData and requestDataFinish, and both send the
 * view a toast and null on error.
 */
package com.obnolia.message.presenter

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.obnolia.message.fragment.MessageFragment
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.NoticeBean
import com.calrifen.product.plant.bean.NoticeResultB

class SystemNoticePresenter(val iView: ISystemNoticeView) : Presenter() {


    override fun getIView(): IView {
        return iView
    }

    /**
     * Get network notification list data.
     */
    fun getNetNoticeData(pageNum: Int) {
        iView.startRequestData()

        ProductionControllerImp.getInstance()
                .getNotice(pageNum, MessageFragment.NOTICE_TYPE_SYSTEM, object : SimpleCallBack<List<NoticeBean>>() {

                    override fun onError(e: ApiException) {
                        iView.showToast(e.message)
                        // Null marks a failed page rather than an empty one.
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


    /**
     * Get not logged notification information.
     */
    fun getUnLoginNoticeList() {
        // Uses the same loading callbacks as getNetNoticeData, so requestDataFinish alone does not
        // tell the view which of the two requests ended.
        iView.startRequestData()

        ProductionControllerImp.getInstance().getUnLoginNoticeList(object : SimpleCallBack<NoticeResultB>() {

            override fun onError(e: ApiException) {
                iView.showToast(e.message)
                // Failure is reported through the unlogged callback, not onNetNoticeListReponse.
                iView.onUnLoginNoticeListResponse(null)
            }

            override fun onSuccess(noticeResultB: NoticeResultB) {

                // Only the wrapper's list field reaches the view.
                iView.onUnLoginNoticeListResponse(noticeResultB.list)
            }

            override fun finallyDo() {
                iView.requestDataFinish()
            }
        })
    }
}
