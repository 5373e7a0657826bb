/*
 * Headless fragment that creates a payment order on the server and hands the returned OrderInfo to
 * the union-pay SDK. When the activity resumes after the SDK, it routes to a confirm page or an
 * error page. requestNow stores the order ids and type in fields, shows a loading dialog, and
 * calls createUnionPay or createUnionMergePay. isPay marks that the SDK was launched, and onResume
 * acts only while it is set. PayBuilder reuses one instance, so each request overwrites the stored
 * fields.
 */
package com.calrifen.product.pay

import androidx.fragment.app.Fragment

import com.valbedor.mobilepayment.bean.OrderInfo
import com.valbedor.mobilepayment.global.CPGlobalInfo
import com.valbedor.mobilepayment.global.ResultInfo
import com.valbedor.mobilepayment.utils.Utils
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.dialog.LoadingDialog
import com.obnolia.common.log.MLog
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.DecryptUtil
import com.obnolia.pay.utils.UnionPayUtils
import com.calrifen.product.controller.ProductionControllerImp

const val TAG = "PayFragment"

class PayFragment : Fragment() {
    private var isPay = false

    // 定义Loading弹出框
    val loadingDialog: LoadingDialog? by lazy {
        // This is null if the fragment is not attached when first read, and lazy then keeps that
        // null, so later show and dismiss calls are skipped.
        activity?.let { LoadingDialog(it) }
    }

    var userController: ProductionControllerImp = ProductionControllerImp.getInstance()

    //支付订单号
    private var parameter:String=""
    //批量支付订单号
    private var parameters:MutableList<String> =mutableListOf()
    private var orderType:Int=1

    fun requestNow(callback: ((String) -> Unit)?, isMerge:Boolean=false, parameter:String, parameters:MutableList<String>, orderType:Int=1) {
        showProgress()
        // These are stored before the network call so onResume can read them after the SDK
        // returns. The list is kept by reference, not copied.
        this.parameter=parameter
        this.parameters=parameters
        this.orderType=orderType
        if(!isMerge) {
            userController.createUnionPay(parameter, object : SimpleCallBack<OrderInfo>() {
                override fun onError(e: ApiException) {
                    // The order reaches this path through DecryptUtil.dealWiht on the
                    // ApiException. Its success callback receives an OrderInfo, and a non-empty
                    // one starts the SDK.
                    DecryptUtil.dealWiht(e, OrderInfo::class.java, object : DecryptUtil.dealWithCallBack<OrderInfo> {
                        override fun success(classOfT: OrderInfo?) {
                            if (!BaseUtils.isEmptyObj(classOfT)) {
                                // Set before the SDK starts, so the next onResume treats the
                                // return from it as a payment result.
                                isPay = true
                                UnionPayUtils.getInstance().pay(context,classOfT)
                            }
                        }

                        // The message is shown only when the host activity is a BaseActivity.
                        override fun faild(msg: String) {
                            if (activity is BaseActivity) {
                                (activity as BaseActivity).showToast(msg)
                            }
                        }
                    })

                }

                // Closes the dialog opened by showProgress.
                override fun finallyDo() {
                    loadingDialog?.dismiss()
                }

                override fun onSuccess(t: OrderInfo?) {
                }
            })
        }
        else{
            userController.createUnionMergePay(parameters, object : SimpleCallBack<OrderInfo>() {
                override fun onError(e: ApiException) {
                    DecryptUtil.dealWiht(e, OrderInfo::class.java, object : DecryptUtil.dealWithCallBack<OrderInfo> {
                        override fun success(classOfT: OrderInfo?) {
                            if (!BaseUtils.isEmptyObj(classOfT)) {
                                isPay = true
                                UnionPayUtils.getInstance().pay(context,classOfT)
                            }
                        }

                        override fun faild(msg: String) {
                            if (activity is BaseActivity) {
                                (activity as BaseActivity).showToast(msg)
                            }
                        }
                    })

                }

                // The merged path also starts the SDK directly from a successful response, using
                // the same empty check as the error path.
                override fun onSuccess(t: OrderInfo?) {
                    if (!BaseUtils.isEmptyObj(t)) {
                        isPay = true
                        UnionPayUtils.getInstance().pay(context,t)
                    }
                }

                override fun finallyDo() {
                    loadingDialog?.dismiss()
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here as well, so the dialog does not outlive the view.
        loadingDialog?.dismiss()
    }

    private fun showProgress() {
        // No dialog is shown when BaseUtils.activityIsDestory reports the activity as destroyed.
        if (BaseUtils.activityIsDestory(activity)) return
        loadingDialog?.show()
    }

    override fun onResume() {
        super.onResume()
        if (isPay) {
            //sdk 支付成功失败结果
            //根据返回码 sdk 会做相应展示
            //例：用户手动取消支付、或者支付遇到问题、支付成功之后会有些提示，用户确定之后 会关闭sdk
            //如果需要在 sdk 提示成功之后在做操作，那么再判断操作，返回码为 0000
            //应答码
            if (Utils.getResultInfo() != null) {
                val resultInfo: ResultInfo = Utils.getResultInfo()
                // A null or empty respCode routes nowhere, but isPay is still cleared below.
                if (resultInfo.respCode != null && resultInfo.respCode != "") {
                    MLog.d("应答码：" + resultInfo.respCode + "应答描述:" + resultInfo.respDesc + "详情描述:" + ResultInfo.getOrderInfo())
                    // Only "0000" goes to the confirm page, which also receives orderType. Any
                    // other non-empty code goes to the error page with only the order ids.
                    if(resultInfo.respCode == "0000"){
                        val form=CommonForm().apply {
                            setOrderId(this@PayFragment.parameter)
                            setOrderIdList(this@PayFragment.parameters)
                            setOrderType(this@PayFragment.orderType)
                        }
                        ControllerFactory.getAppController().goToPayConfirm(form)
                    }else{
                        val form=CommonForm().apply {
                            setOrderId(this@PayFragment.parameter)
                            setOrderIdList(this@PayFragment.parameters)
                        }
                        ControllerFactory.getAppController().goToPayError(form)
                    }
                }
            }else{
                // When the SDK left no result at all, the payment is treated as failed.
                val form=CommonForm().apply {
                    setOrderId(this@PayFragment.parameter)
                    setOrderIdList(this@PayFragment.parameters)
                }
                ControllerFactory.getAppController().goToPayError(form)
            }
        }
        // Cleared on every resume, so a later resume without a new SDK launch does nothing.
        isPay = false
        // CPGlobalInfo.init() runs on every resume, whether or not a payment was handled.
        CPGlobalInfo.init()
    }
}
