/*
 * Shows the app's about screen: the installed version name, a link that opens the registration
 * agreement as an in-app web page, and an update button that asks AboutPresenter for the latest
 * version. The presenter answers through checkSuccess, which compares the server's version code
 * with the installed one. If the installed app is current, a one-button notice appears; otherwise
 * an UpdateDialog appears, and its update action builds a NotificationModel download request and
 * hands it to the app controller.
 */
package com.calrifen.mine

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.NotificationModel
import com.obnolia.common.base.model.VersionModel
import com.obnolia.common.dialog.CustomDialog
import com.obnolia.common.dialog.UpdateDialog
import com.obnolia.common.utils.SystemUtils
import com.calrifen.mine.iview.IAboutView
import com.calrifen.mine.presenter.AboutPresenter
import com.calrifen.product.utils.CylCacheUtils

class AboutActivity : BaseActivity(), IAboutView {

    /**
     * presenter
     */
    val presenter by lazy { AboutPresenter(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        setTitle("关于中商商城")
        setLeftPic(R.drawable.icon_back_black, View.OnClickListener {
            finish()
        })

        findViewById<TextView>(R.id.tvVersion).text = "v" + SystemUtils.getVersionName(this)

    }

    override fun initListener() {
        findViewById<TextView>(R.id.tvAgreement).setOnClickListener({
            ControllerFactory.getAppController().goToH5("https://shop.example/dashboard/agreement/register")
        })

        findViewById<TextView>(R.id.tvUpdate).setOnClickListener {
            presenter.versionCheck()
        }
    }


    override fun checkSuccess(data: VersionModel) {
        // Compares integer version codes, not the version name shown in tvVersion, and equal
        // counts as current: server 12 against installed 12 gives the up-to-date dialog, and
        // server 13 against installed 12 falls through to UpdateDialog.
        if (data.version <= SystemUtils.getVersionCode(this)) {
            CustomDialog.Builder(this)
                    .isShowOnlyOneBtn(true)
                    .isShowTitle(false)
                    .setContent("您所使用的已是最新版本")
                    .setOnlyBtnColor(ContextCompat.getColor(this, R.color.color_search_result))
                    .setOnlyOneBtnListener(CustomDialog.OnClickButtonListener {
                    })
                    .show()
            // Stops here so the update dialog is never shown alongside the up-to-date notice.
            return
        }

        UpdateDialog(this)
                .setData(data)
                .setOnUpdateClickListener({
                    updateApk(data)
                })
                .show()
    }

    /**
     * Fills a download request that saves under the cache path plus "apk", shows progress and a
     * notification, and carries the server's source URL, description, version state and version
     * code.
     */
    private fun updateApk(data: VersionModel) {
        val model = NotificationModel()
        model.setChat(false)
        model.setType(1)
        model.setSaveFilePath(CylCacheUtils.CACHE_PATH + "apk")
        model.setShowProgress(true)
        model.setNotify(true)
        model.setDataBaseKey("app_db_download_key")
        model.setDownloadSource(data.sourceUrl)
        model.setDescription(data.description)
        model.setVersionState(data.versionState)
        model.setVersion(data.version)

        // The request goes to the app controller with null as the second argument.
        ControllerFactory.getAppController().getApk(model, null)
    }
}
