/*
 * View contract for business notice pages; the presenter passes null when the request fails.
 */
package com.obnolia.message.presenter

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.NoticeBean

interface IBusinessNoticeView : IView {

    fun onNetNoticeListReponse(list: List<NoticeBean>?)


}
