/*
 * Drives the after-sale apply screen: it picks a return-reason type from whether the goods are
 * customized and their receipt state, loads the reasons for that type, uploads voucher images and
 * submits or edits the request. Reason loading remembers the last requested type, so choosing it
 * again reopens the dialog instead of fetching. Loading begun in uploadVoucher stays open after a
 * successful upload, and both submit calls end loading in finallyDo.
 */
package com.calrifen.store.presenter

import android.text.TextUtils
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.MultipleUploadB
import com.obnolia.common.base.model.UploadB
import com.obnolia.common.base.model.UploadP
import com.obnolia.common.base.presenter.Presenter
import com.obnolia.common.listener.CustomUploadListener2
import com.obnolia.common.log.MLog
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.DecryptUtil
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.AfterSaleEditResponse
import com.calrifen.product.plant.AfterSaleRequest
import com.calrifen.product.plant.ReturnReasonResponse
import com.calrifen.store.activity.AfterSaleApplyActivity
import com.calrifen.store.iview.IAfterSaleApplyView

class AfterSaleApplyPresenter(private val mView: IAfterSaleApplyView) : Presenter() {
    /**
     * Holds -1 until a type is requested and again after a failed request; -1 never matches a real
     * type from 1 to 6, so it always forces a fetch.
     */
    private var mLastSelectedReturnType = -1 //上一次选择的退货原因种类， 避免重复请求
    override fun getIView(): IAfterSaleApplyView {
        return mView
    }

    /**
     * 组装退货原因类型ID
     *
     * 1: 未收到货（成品）
     * 2: 已收到货（成品）
     * 3: 要退货（成品）
     * 4: 未收到货（定制品）
     * 5: 已收到货（定制品）
     * 6: 要退货（定制品）
     */
    fun createReturnReasonId(isCustomized: Boolean, goodsState: Int) {
        // For example, a customized item in GOOD_STATE_RECEIVED gives 5, a non-customized item in
        // GOOD_STATE_RETURN gives 3, and an unknown state falls back to 4 or 1.
        var currentReturnType: Int
        if (isCustomized) {
            currentReturnType = when (goodsState) {
                AfterSaleApplyActivity.GOOD_STATE_NOT_RECEIVED -> 4
                AfterSaleApplyActivity.GOOD_STATE_RECEIVED -> 5
                AfterSaleApplyActivity.GOOD_STATE_RETURN -> 6
                else -> 4
            }
        } else {
            currentReturnType = when (goodsState) {
                AfterSaleApplyActivity.GOOD_STATE_NOT_RECEIVED -> 1
                AfterSaleApplyActivity.GOOD_STATE_RECEIVED -> 2
                AfterSaleApplyActivity.GOOD_STATE_RETURN -> 3
                else -> 1
            }
        }
        // Choosing the last type again reopens the dialog without a new request; a new type
        // fetches, and the view gets the list through callBackReturnReasonList.
        if (mLastSelectedReturnType != currentReturnType) {
            requestReturnReasonList(currentReturnType.toString())
        } else {
            mView.showReturnReasonDialog()
        }
        // The type is recorded before the reply arrives, so an empty reply is not
        // requested again for the same type.
        mLastSelectedReturnType = currentReturnType
    }

    //获取退货原因列表
    private fun requestReturnReasonList(id: String) {
        ProductionControllerImp.getInstance().getReturnReason(id, object : SimpleCallBack<ReturnReasonResponse>() {
            override fun onError(e: ApiException?) {
                // Resetting to -1 makes the next createReturnReasonId call for the same type
                // request again instead of only opening the dialog.
                mLastSelectedReturnType = -1
            }

            override fun onSuccess(t: ReturnReasonResponse) {
                // An empty list gives the view no callback, so no reasons are shown for this type.
                if (BaseUtils.isEmptyList(t.list)) {
                    return
                }
                mView.callBackReturnReasonList(t.list)
            }

            override fun finallyDo() {
            }
        })
    }

    /**
     * 上传图片
     */
    fun uploadVoucher(activity: AfterSaleApplyActivity, mPicLists: ArrayList<String>, certificate: List<UploadB>?) {
        // Loading starts here; the branch with no local files leaves it open, as does a successful
        // upload.
        mView.startRequestData()
        val mFilePictus = ArrayList<MultipleUploadB>() //待上传的文件， 由于已经上传的图片的地址是网络地址，需要另行区分
        val mNetPics = ArrayList<UploadB>() //已经上传了的图片的信息
        // Each entry not starting with http is a local path, queued as a multipart file under the
        // key multipartFile. An http entry is kept only if some certificate has the same url, and
        // it is copied with that certificate's id; otherwise it is left out of both lists. For
        // example, two local paths plus one matched url give two upload entries and one net
        // picture.
        for (item in mPicLists) {
            if (!item.startsWith("http")) {
                val multipleUploadB = MultipleUploadB()
                multipleUploadB.key = "multipartFile"
                multipleUploadB.isFile = true
                multipleUploadB.value = item
                mFilePictus.add(multipleUploadB)
            } else { //根据地址匹配已上传的图片
                if (null != certificate) {
                    for (detail in certificate) {
                        if (TextUtils.equals(detail.url, item)) {
                            val uploadB = UploadB()
                            uploadB.id = detail.id
                            uploadB.url = detail.url
                            mNetPics.add(uploadB)
                        }
                    }
                }
            }
        }
        MLog.d("待上传的图片：$mFilePictus")
        if (mFilePictus.size > 0) {
            ControllerFactory.getAppController().multipleUpload(activity, false, mFilePictus, object : CustomUploadListener2 {
                override fun onSuccess(obj: UploadP) {
                    // The result reaches the view only when the activity is still alive and the
                    // upload returned a non-empty list; otherwise loading ends with no message.
                    if (!BaseUtils.activityIsDestory(activity) && !BaseUtils.isEmptyObj(obj) && !BaseUtils.isEmptyList(obj.list)) {
                        mView.uploadImgSuccess(obj, mNetPics)
                    } else {
                        mView.requestDataFinish()
                    }
                }

                override fun onFail(e: ApiException) {
                    // The failure path and an empty or late result end loading here. After a
                    // successful upload, loading stays open for the caller.
                    mView.requestDataFinish()
                    if (!BaseUtils.isEmptyStr(e.message)) {
                        mView.showToast(e.message)
                    }
                }

                override fun finallyDo() {
                }
            }
            )
        } else {
            // With nothing local to send, the view gets a new empty UploadP together with the
            // matched network images, and no upload call is made.
            mView.uploadImgSuccess(UploadP(), mNetPics)
        }
    }

    /**
     * 提交退货申请
     */
    fun applyAfterSale(request: AfterSaleRequest) {
        // Starts no loading of its own, but finallyDo ends loading on every outcome.
        ProductionControllerImp.getInstance().afterSaleApply(request, object : SimpleCallBack<AfterSaleEditResponse>() {
            override fun onError(e: ApiException?) {
                // The reply is handled in onError: the exception goes to DecryptUtil.dealWiht with
                // the expected response class, which reports either a message to toast or a parsed
                // response. Only a non-null response is passed to applyAfterSaleSuccess, and
                // onSuccess does nothing.
                run { DecryptUtil.dealWiht(e, AfterSaleEditResponse::class.java, object : DecryptUtil.dealWithCallBack<AfterSaleEditResponse> {
                    override fun faild(msg: String?) {
                        mView.showToast(msg)
                    }
                    override fun success(classz: AfterSaleEditResponse?) {
                        classz?.let { mView.applyAfterSaleSuccess(it) }
                    }

                }) }
            }

            override fun onSuccess(t: AfterSaleEditResponse?) {

            }

            override fun finallyDo() {
                mView.requestDataFinish()
            }
        })
    }
    fun alterAfterSale(request: AfterSaleRequest){
        ProductionControllerImp.getInstance().afterSaleUpdate(request,object :SimpleCallBack<AfterSaleEditResponse>(){
            override fun onError(e: ApiException?) {
               run { DecryptUtil.dealWiht(e, AfterSaleEditResponse::class.java, object : DecryptUtil.dealWithCallBack<AfterSaleEditResponse> {
                   override fun faild(msg: String?) {
                      mView.showToast(msg)
                   }
                   // Unlike applyAfterSale, success is reported even when the parsed response is
                   // null, since alterAfterSaleSuccess takes no data.
                   override fun success(classOfT: AfterSaleEditResponse?) {
                       mView.alterAfterSaleSuccess()
                   }

               }) }
            }

            override fun onSuccess(t: AfterSaleEditResponse?) {
            }

            override fun finallyDo() {
                mView.requestDataFinish()
            }
        })
    }
}
