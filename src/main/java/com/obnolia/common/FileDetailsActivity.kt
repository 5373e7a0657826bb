/*
 * Shows a remote or local Word, Excel or PDF document inside the activity using the Tencent TBS
 * reader. The launch form supplies a URL or path; a name ending in anything other than .doc,
 * .docx, .xls, .xlsx or .pdf closes the screen. After storage permission is granted, either now or
 * in onRequestPermissionsResult, checkFile either opens a local path directly, reuses an earlier
 * download, or downloads with EasyHttp before the reader view is added. The TbsListener callbacks
 * share tbsIsReady and mPendingPath with the download callback, so a finished file waits while the
 * reader engine is still being installed.
 */
package com.obnolia.common

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener
import com.tencent.smtt.sdk.TbsReaderView
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.DownloadProgressCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.log.MLog
import com.obnolia.common.utils.FileUtils
import java.io.File
import java.security.MessageDigest

class FileDetailsActivity : BaseActivity(), TbsListener {

    /**
     * Created only in addTbsReaderView, so it stays uninitialized until a file is opened.
     */
    lateinit var mTbsReaderView: TbsReaderView
    private var mUrl = ""
    private var fileTypeName = ""
    private val mPermissionList = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val mRequestCode = 1001
    /**
     * Starts true, so a download opens at once unless onDownloadProgress has reported an engine
     * download first.
     */
    private var tbsIsReady = true
    /**
     * Set only when a download completes while the engine is not ready, and cleared once
     * onInstallFinish picks it up.
     */
    private var mPendingPath: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_file_download
    }

    override fun initView() {
        QbSdk.setTbsListener(this)
        val form = getParam<CommonForm>()
        mUrl = form.getData()
        if (mUrl.endsWith(".doc")) {
            fileTypeName = ".doc"
        } else if (mUrl.endsWith(".docx")) {
            fileTypeName = ".docx"
        } else if (mUrl.endsWith(".xls")) {
            fileTypeName = ".xls"
        } else if (mUrl.endsWith(".xlsx")) {
            fileTypeName = ".xlsx"
        } else if (mUrl.endsWith(".pdf")) {
            fileTypeName = ".pdf"
        } else {
            showToast("文件格式异常")
            finish()
            return
        }
        if (checkGroupPermissions(mPermissionList)) {
            checkFile(mUrl)
        } else {
            requestGroupPermissions(mPermissionList, mRequestCode)
        }
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == mRequestCode) {
            // Only the first result, the write permission, decides; an empty array (a cancelled
            // request) counts as refused.
            val storageAccepted = grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            if (storageAccepted) {
                checkFile(mUrl)
            } else {
                showToast("请允许权限，以保证文件下载成功")
            }
        }
    }

    private fun checkFile(url: String) {
        var saveName = System.currentTimeMillis().toString() + fileTypeName
        var savePath = ""
        // Prefers the external cache directory and falls back to the internal cache when external
        // storage is unavailable.
        if (getExternalCacheDir() != null) {
            savePath = getExternalCacheDir()!!.absolutePath
        } else {
            savePath = cacheDir.absolutePath
        }
        // Anything not starting with "http:" or "https:" is handed to the reader as a local path.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // Name the local copy after a digest of the whole URL, keeping the file extension
            saveName = urlDigest(url) + fileTypeName

            // Because the name is a fixed 64-character hex digest plus the extension, opening the
            // same URL again finds the earlier file and skips the network.
            if (!File("$savePath/$saveName").exists()) {
                downloadFile(url, savePath, saveName)
            } else {
                addTbsReaderView("$savePath/$saveName")
            }
        } else {
            addTbsReaderView(url)
        }
    }

    /**
     * SHA-256 yields 32 bytes, each printed as two lowercase hex digits, giving a 64-character
     * name that is the same for the same URL.
     */
    private fun urlDigest(url: String): String =
        MessageDigest.getInstance("SHA-256").digest(url.toByteArray())
            .joinToString("") { "%02x".format(it) }

    private fun downloadFile(url: String, savePath: String, saveName: String) {
        MLog.d("-----------------$savePath/$saveName")
        // Paired with requestDataFinish in both onError and onComplete, so the loading state ends
        // whichever way the download finishes.
        startRequestData()
        EasyHttp.downLoad(url) //这里可以是全路径url，也可以是retrofit中配置了BaseUrl的路径
            .savePath(savePath)  //非必传
            .saveName(saveName)//非必传
            .execute(object : DownloadProgressCallBack<String>() {
                override fun onStart() {}
                override fun onError(e: ApiException) {
                    requestDataFinish()
                    showToast("文件加载失败，请稍后重试")
                }

                override fun finallyDo() {}
                override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {}

                override fun onComplete(path: String) {
                    requestDataFinish()
                    // The reader opens once the download completes; while a reader engine
                    // download is under way the file waits for its install to finish.
                    if (tbsIsReady) {
                        addTbsReaderView("$savePath/$saveName")
                    } else {
                        mPendingPath = "$savePath/$saveName"
                    }
                }
            })
    }

    /**
     * Every call builds a new reader view that fills fl_content. The extension from
     * FileUtils.getFileType is checked with preOpen first; if it returns false, openFile is never
     * called and nothing is displayed.
     */
    private fun addTbsReaderView(path: String) {
        mTbsReaderView = TbsReaderView(this, object : TbsReaderView.ReaderCallback {
            override fun onCallBackAction(integer: Int?, o: Any?, o1: Any?) {}
        })
        findViewById<FrameLayout>(R.id.fl_content).addView(
            mTbsReaderView,
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        val extensionName = FileUtils.getFileType(path)
        val bundle = Bundle()
        bundle.putString("filePath", path)
        bundle.putString("tempPath", FileUtils.createCachePath(this))
        val result: Boolean = mTbsReaderView.preOpen(extensionName, false)
        if (result) {
            mTbsReaderView.openFile(bundle)
        }
    }

    override fun onDestroy() {
        // The check is needed because reading an uninitialized lateinit property throws, which
        // happens whenever no file was ever opened.
        if (this::mTbsReaderView.isInitialized) {
            mTbsReaderView.onStop()
        }
        // Unregisters the activity so later engine callbacks no longer reach it.
        QbSdk.setTbsListener(null)
        super.onDestroy()
    }

    override fun onDownloadFinish(code: Int) {

    }

    /**
     * Only code 200 marks the engine ready and releases a waiting file; the loading state is ended
     * for any code.
     */
    override fun onInstallFinish(code: Int) {
        MLog.d("------------onInstallFinish$code")
        if (code == 200) {
            tbsIsReady = true
            // Adding the reader view touches the view hierarchy, so this runs on the UI thread.
            // The pending path is cleared before opening so it is shown at most once, and it is
            // skipped if the activity is already finishing.
            runOnUiThread {
                val pending = mPendingPath
                mPendingPath = null
                if (pending != null && !isFinishing) {
                    addTbsReaderView(pending)
                }
            }
        }
        requestDataFinish()
    }

    /**
     * Every progress report marks the engine as not ready and keeps the loading state shown until
     * onInstallFinish.
     */
    override fun onDownloadProgress(progress: Int) {
        MLog.d("------------onDownloadProgress$progress")
        tbsIsReady = false
        startRequestData()
    }
}
