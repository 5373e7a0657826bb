/*
 * View contract for system notices, with separate callbacks for paged results and the unlogged
 * list; each receives null on failure.
 */
package com.obnolia.message.presenter

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.NoticeBean

interface ISystemNoticeView : IView {


    fun onNetNoticeListReponse(list: List<NoticeBean>?)

    fun onUnLoginNoticeListResponse(list: List<NoticeBean>?)


}
