/*
 * Gates a user action behind a server permission check. Each checkPermission overload first drops
 * calls that arrive within intervalMillis of the previous call. It then asks the production
 * controller singleton, and runs the caller's block only when the response grants publicPermit.
 * Both overloads share mLastClickTime, so a call to one throttles the other. Errors and denials
 * end in a short toast instead.
 */
package com.calrifen.product.permission

import android.content.Context
import android.widget.Toast
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.calrifen.product.controller.IProductionController
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.PermissionResponse
import kotlin.math.abs

/**
 * @description 权限校验
 */
object CheckPermission {
    /**
     * Time of the latest call to either overload, in epoch milliseconds; it starts at 0, so the
     * first call always passes.
     */
    private var mLastClickTime: Long = 0
    private var intervalMillis: Long = 1000
    var isRequest = false
    private val userController = ProductionControllerImp.getInstance() as IProductionController
    /**
     * 校验权限
     * @param block       //  校验操作权限通过后，业务中要执行的事件
     */
    fun checkPermission(context: Context?, type: Int, idType: Int = -1, id: String = "", block: () -> Unit) {
        val curClickTime = System.currentTimeMillis()
        // 判断是否快速点击
        val isSpeedUp = abs(curClickTime - mLastClickTime)
        // This is set before the check, so a dropped call also restarts the window: calls at 5000,
        // 5600 and 6400 ms differ by 600 and 800 ms, so only the first reaches the server.
        mLastClickTime = curClickTime
        if (isSpeedUp < intervalMillis) {
            return
        }

        userController.checkPermission(type, idType, id, object : SimpleCallBack<PermissionResponse>() {
            override fun onError(e: ApiException) {
                Toast.makeText(context,e.message.toString(),Toast.LENGTH_SHORT).show()
            }
            override fun onSuccess(t: PermissionResponse?) {
                // A null response is treated as a denial, the same as publicPermit being false.
                if(t != null && t.publicPermit){
                    block.invoke()
                }else{
                    Toast.makeText(context,"无操作权限!",Toast.LENGTH_SHORT).show()
                }
            }
            override fun finallyDo() {
            }
        })
    }


    /**
     * 校验权限
     * @param block       //  校验操作权限通过后，业务中要执行的事件
     */
    fun checkPermission(context: Context?, type: Int, idType: Int = -1, id: String = "", block: CheckPermissionCallback) {
        // Same flow as the lambda overload, for callers that pass a CheckPermissionCallback
        // object.
        val curClickTime = System.currentTimeMillis()
        // 判断是否快速点击
        val isSpeedUp = abs(curClickTime - mLastClickTime)
        mLastClickTime = curClickTime
        if (isSpeedUp < intervalMillis) {
            return
        }

        userController.checkPermission(type, idType, id, object : SimpleCallBack<PermissionResponse>() {
            override fun onError(e: ApiException) {
                Toast.makeText(context,e.message.toString(),Toast.LENGTH_SHORT).show()
            }
            override fun onSuccess(t: PermissionResponse?) {
                if(t != null && t.publicPermit){
                    block.invoke()
                }else{
                    Toast.makeText(context,"无操作权限!",Toast.LENGTH_SHORT).show()
                }
            }
            override fun finallyDo() {
            }
        })
    }
}
