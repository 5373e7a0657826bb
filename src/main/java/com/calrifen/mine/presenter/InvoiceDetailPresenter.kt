/*
 * Loads one invoice's detail and downloads an invoice file to public storage. getInvoiceDetail
 * shows no loading state and forwards only successful results. downloadFile manages the view's
 * loading state itself. It starts loading before the request and ends it in onComplete or onError,
 * since its finallyDo is empty. After a completed download, the saved path is handed to the media
 * scanner.
 */
package com.calrifen.mine.presenter

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment

import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.DownloadProgressCallBack
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.presenter.Presenter
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.InvoiceDetail

class InvoiceDetailPresenter(val iView: IInvoiceDetailView) : Presenter() {

    override fun getIView(): IView {
        return iView
    }

    /**
     * Only a successful response reaches the view; on error the view receives no callback.
     */
    fun getInvoiceDetail(id: String) {
        ProductionControllerImp.getInstance().getInvoiceDetail(id, object : SimpleCallBack<InvoiceDetail>() {
            override fun onSuccess(t: InvoiceDetail) {
                iView.onInvoiceDetailResponse(t)
            }

            override fun onError(e: ApiException?) {

            }

            override fun finallyDo() {

            }
        })
    }

    fun downloadFile(context: Context, url: String) {
        // Default directory, reassigned inside the branch below when the URL is a PDF.
        var savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
        iView.startRequestData()
        // PDFs go to Downloads, everything else to DCIM
        val savName = if (url.endsWith(".pdf")) {
            savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
            System.currentTimeMillis().toString() + ".pdf"
        } else {
            System.currentTimeMillis().toString() + ".jpeg"
        }
        EasyHttp.downLoad(url)
                .savePath(savePath)
                .saveName(savName)
                .execute(object : DownloadProgressCallBack<String>() {
                    override fun onStart() {

                    }

                    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                        // Percentage of bytes so far: 512 of 2048 gives 25. A contentLength of 0,
                        // or a negative one for an unknown length, gives 0 instead of dividing by
                        // zero.
                        val progress = if (contentLength > 0) (100 * bytesRead / contentLength).toInt() else 0
                        // The success toast appears once the download reports it is done.
                        if (done) {
                            iView.showToast("下载成功")
                        }
                    }

                    // Ends the loading state, then asks the media scanner to index the saved file so
                    // other apps can find it.
                    override fun onComplete(path: String) {
                        iView.requestDataFinish()
                        val ss = arrayOf<String>(path)
                        MediaScannerConnection.scanFile(context, ss, null, null)
                    }

                    override fun onError(e: ApiException) {
                        // Ends loading before the fixed failure toast, just as onComplete ends it
                        // before scanning.
                        iView.requestDataFinish()
                        iView.showToast("文件下载失败，请稍后重试")
                    }

                    override fun finallyDo() {

                    }

                })
    }
}
