/*
 * Callbacks a dispatch-list screen implements: a typed list page, and one string callback for
 * every other result.
 */
package com.calrifen.mine.contract

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.DispatchListBean

/**
 * 调度单
 */
interface IDispatchListView : IView {
    fun getDispatchListSuccess(data: DispatchListBean)//获取列表成功
    fun getEditDispatchList(data:String)//编辑成功

}
