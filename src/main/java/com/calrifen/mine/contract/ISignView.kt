/*
 * One callback for a loaded page of the contract signing list.
 */
package com.calrifen.mine.contract

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.SignListBean

/**
 * 合同签约
 */
interface ISignView:IView {
    fun getSignListSuccess(data:SignListBean)//获取列表成功
}
