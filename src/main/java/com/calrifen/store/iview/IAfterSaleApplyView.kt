/*
 * Callbacks through which AfterSaleApplyPresenter hands results to the after-sale screen: reasons
 * to show, upload results paired with already-uploaded images, and success of a new or edited
 * request.
 */
package com.calrifen.store.iview

import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.model.UploadB
import com.obnolia.common.base.model.UploadP
import com.calrifen.product.plant.AfterSaleEditResponse
import com.calrifen.product.plant.ReturnReasonBean

interface IAfterSaleApplyView : IView {
    fun showReturnReasonDialog()
    fun uploadImgSuccess(upload: UploadP, mNetPics: MutableList<UploadB>)
    fun applyAfterSaleSuccess(response: AfterSaleEditResponse)
    fun callBackReturnReasonList(list:List<ReturnReasonBean>)
    fun alterAfterSaleSuccess()
}
