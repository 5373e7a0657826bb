/*
 * Shows the result of an account deregistration request that arrives as a CommonForm whose data is
 * parsed into a LogoutState. initView treats the request as successful only when all four flags
 * (shopState, accountState, orderState, effective) are true. On success it swaps the image and
 * text and moves the close button; otherwise it shows the error image and reveals one result group
 * for each false flag. The close handler repeats the same four-flag check to choose between
 * clearing the session and simply finishing.
 */
package com.calrifen.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.base.model.EventBusModel
import com.obnolia.common.log.MLog
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.LogoutState
import org.greenrobot.eventbus.EventBus

class LogoutResultActivity : BaseActivity() {

    /**
     * Assigned in initView from the parsed parameter and read again by the close handler.
     */
    lateinit var logoutState: LogoutState

    override fun getLayoutId(): Int = R.layout.activity_logout_result

    override fun initView() {
        setTitle("注销账户")
        setLeftPic(R.drawable.icon_back_black, View.OnClickListener {
            // The back arrow replays the close button's click, so the success cleanup runs
            // whichever way the user leaves.
            findViewById<TextView>(R.id.tvClose).performClick()
        })

        val param = getParam() as CommonForm?
        if (param == null || param.data == null) {
            MLog.e("LogoutResultActivity ：检查传递参数！！")
            finish()
            return
        }
        logoutState = BaseUtils.getGsonObject(param.data, LogoutState::class.java) as LogoutState
        // Any single false flag fails the check; for example, effective=false with the other three
        // true takes the error branch.
        if (logoutState.shopState && logoutState.accountState && logoutState.orderState && logoutState.effective) {
            findViewById<ImageView>(R.id.ivTop).setImageResource(R.drawable.img_logout_success)
            findViewById<TextView>(R.id.tvResult).text = "账号注销成功"
            findViewById<TextView>(R.id.tvResultHint).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvResultHint).text = "感谢您的样例平台的使用！"
            findViewById<View>(R.id.view).visibility = View.GONE
            findViewById<TextView>(R.id.text1).visibility = View.GONE
            // With the divider and text1 gone, tvClose is re-anchored below the view with a 104dp
            // top margin converted to pixels.
            val layoutParams = findViewById<TextView>(R.id.tvClose).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = R.id.view
            layoutParams.topMargin = BaseUtils.dip2px(this, 104f)
        } else {
            findViewById<ImageView>(R.id.ivTop).setImageResource(R.drawable.img_error)
            findViewById<TextView>(R.id.text1).visibility = View.VISIBLE
        }

        // These checks are independent, so two false flags reveal two groups at once.
        if (!logoutState.effective) findViewById<Group>(R.id.groupResult).visibility = View.VISIBLE
        if (!logoutState.orderState) findViewById<Group>(R.id.groupResult2).visibility = View.VISIBLE
        if (!logoutState.accountState) findViewById<Group>(R.id.groupResult3).visibility = View.VISIBLE
        if (!logoutState.shopState) findViewById<Group>(R.id.groupResult4).visibility = View.VISIBLE

    }

    override fun initListener() {

        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            if (logoutState.shopState && logoutState.accountState && logoutState.orderState && logoutState.effective) {
                // In order, the code builds event 8, calls ImExit, clears stored user data,
                // navigates to the main page's user position, and then posts the event.
                val model = EventBusModel(8)
                ControllerFactory.getAppController().ImExit()
                ProductionControllerImp.getInstance().clearUserData()
                ControllerFactory.getAppController().goMainPagePositionUser()
                EventBus.getDefault().post(model)
            } else {
                finish()
            }
        }
    }


}
