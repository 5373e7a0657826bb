/*
 * Shows the account cancellation screen, where a checkbox must be ticked before the logout button
 * is styled and enabled. Confirming the dialog asks LogoutPresenter to check eligibility, and the
 * presenter reports back through checkLogout with a LogoutState. Only when all four flags are true
 * is presenter.logout called, and its success callback, logoutSuccess, opens the result screen
 * with an all-true state serialized to JSON. If any flag is false, the result screen opens at once
 * with the server's state instead.
 */
package com.calrifen.mine

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.dialog.CustomDialog
import com.obnolia.common.utils.BaseUtils
import com.calrifen.mine.iview.ILogoutView
import com.calrifen.mine.presenter.LogoutPresenter
import com.calrifen.product.plant.LogoutState

class LogoutActivity : BaseActivity(), ILogoutView {

    /**
     * presenter
     */
    val presenter by lazy { LogoutPresenter(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_logout
    }

    override fun initView() {
        setTitle("注销账户")
        setLeftPic(R.drawable.icon_back_black, View.OnClickListener {
            finish()
        })
    }

    override fun initListener() {
        // Enabled state, background and text colour all follow the checkbox; nothing here sets
        // them before the first change, so the button starts as the layout defines it.
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<TextView>(R.id.tvLogout).isEnabled = true
                findViewById<TextView>(R.id.tvLogout).background = ContextCompat.getDrawable(this, R.drawable.shape_blue_bg)
                findViewById<TextView>(R.id.tvLogout).setTextColor(Color.WHITE)
            } else {
                findViewById<TextView>(R.id.tvLogout).isEnabled = false
                findViewById<TextView>(R.id.tvLogout).background = ContextCompat.getDrawable(this, R.drawable.shape_gray_button_bg)
                findViewById<TextView>(R.id.tvLogout).setTextColor(ContextCompat.getColor(this, R.color.color_quote))
            }
        }

        findViewById<TextView>(R.id.tvLogout).setOnClickListener {
            CustomDialog.Builder(this)
                    .isShowTitle(false)
                    .setContent("您确定注销账户吗？")
                    .setLeftListener(CustomDialog.OnClickButtonListener {
                    })
                    .setRightListener(CustomDialog.OnClickButtonListener {
                        presenter.checkLogout()
                    })
                    .show()
        }
    }

    override fun logoutSuccess() {
        // logoutSuccess receives no data, so the result screen always gets a state built here with
        // every flag true.
        val data = LogoutState(true, true, true, true)
        ControllerFactory.getAppController().goToLogoutResultActivity(BaseUtils.getGsonString(data))
    }

    override fun checkLogout(data: LogoutState) {
        // All four flags must hold; for example, if only shopState is false, logout is skipped and
        // that state goes to the result screen as JSON.
        if (data.accountState && data.effective && data.orderState && data.shopState) {
            presenter.logout()
        } else {
            ControllerFactory.getAppController().goToLogoutResultActivity(BaseUtils.getGsonString(data))
        }
    }

}
