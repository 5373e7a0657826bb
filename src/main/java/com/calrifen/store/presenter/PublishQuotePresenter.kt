/*
 * Drives the quote-publishing screen: the user picks attachments, checkFile filters them by type
 * and size, uploadFiles sends them, getEnquiryDetails loads the enquiry being answered and
 * publishQuote submits the quote. Each of the three network methods calls startRequestData on the
 * view first and clears it in the callback's finallyDo with requestDataFinish. Results return
 * through IPublishQuoteView methods. The picker only starts activities, so checking and uploading
 * the chosen paths are separate calls the caller makes afterwards.
 */
package com.calrifen.store.presenter

import android.content.DialogInterface
import android.content.Intent

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.model.MultipleUploadB
import com.obnolia.common.base.model.UploadP
import com.obnolia.common.base.presenter.Presenter
import com.obnolia.common.listener.CustomUploadListener2
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.view.TakePictureTypeDialog
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.EnquiryDetailsReps
import com.calrifen.product.plant.PublishQuoteRequest

import java.io.File

//发布报价
class PublishQuotePresenter(private val iView: IPublishQuoteView) : Presenter() {
    /**
     * Returns the typed IPublishQuoteView, while getIView returns only the base IView; the
     * callbacks use this one to reach the screen-specific methods.
     */
    fun getIView2() = iView
    override fun getIView(): IView =iView
    /**
     * 选择上传文件
     */
    fun selectUploadFile(context: BaseActivity, mFileList: MutableList<String>) {
        // The dialog's camera entry is relabelled as a file choice, so its two buttons lead to a
        // system document picker and to the multi-image picker.
        TakePictureTypeDialog.Builder(context).setCameraText("选择文件")
            .setOnItemListener(object : TakePictureTypeDialog.onItemListener{
                override fun CamearListener(dialog: DialogInterface) {
                    dialog.dismiss()
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    context.startActivityForResult(intent, 10011)
                }

                override fun AlbumListener(dialog: DialogInterface) {
                    // Documents already in the list use up a shared limit of five. For example,
                    // two .pdf entries and one .jpg give fileCount 2, so the picker is allowed 3
                    // more.
                    var fileCount = 0
                    mFileList.forEach {
                        // Only these five document extensions are counted, and endsWith is
                        // case-sensitive, so ".PDF" is not counted.
                        if(it.endsWith(".pdf")||it.endsWith(".doc")||it.endsWith(".docx")||it.endsWith(".xls")||it.endsWith(".xlsx")){
                            fileCount += 1
                        }
                    }
                    ControllerFactory.getAppController().multipleSelectPic(context, 200, 5 - fileCount, mFileList as java.util.ArrayList<String>
                    )
                    dialog.dismiss()
                }
            }).create().show()
    }

    /**
     * 检查文件是否合格
     */
    fun checkFile(filePath: String): Boolean {
        // Accepts the document types plus .png and .jpg. An empty path or any other extension,
        // including .jpeg or upper case, shows the type toast and returns false.
        if (!BaseUtils.isEmptyStr(filePath) && (filePath.endsWith(".pdf") || filePath.endsWith(".doc") || filePath.endsWith(".docx") ||
                filePath.endsWith(".xls") || filePath.endsWith(".xlsx")|| filePath.endsWith(".png")|| filePath.endsWith(".jpg"))) {
            //检测文件大小
            val fileSize = File(filePath).length()
            // The limit is 5 × 1024 × 1024 = 5,242,880 bytes, inclusive. File.length() returns 0
            // for a missing file, so such a path with an accepted extension passes.
            if (fileSize <= 5L * 1024 * 1024) {
                return true
            } else {
                iView.showToast("文件大小不能超过5M，请重新选择")
            }
        }else{
            iView.showToast("文件类型不符，请重新选择")
        }
        return false
    }



    /**
     * 获取询价详情
     */
    fun getEnquiryDetails(id:String){
        iView.startRequestData()
        ProductionControllerImp.getInstance().enquiryQuoteDetails(id,object :SimpleCallBack<EnquiryDetailsReps>(){
            override fun onSuccess(t: EnquiryDetailsReps?) {
                // A null response is dropped without telling the view.
                t?.let { getIView2().onEnquiryDetailsResp(it) }
            }

            override fun onError(e: ApiException?) {
                e?.let { getIView2().showToast(it.message) }
            }

            override fun finallyDo() {
                getIView2().requestDataFinish()
            }
        })
    }

    /**
     * 询价文件上传
     */
    fun uploadFiles(context: BaseActivity,fileList:MutableList<String>){
        iView.startRequestData()
        // Each path becomes one part under the same form key "multipartFile", so the request
        // carries one repeated field per file, in list order; an empty list still sends the
        // request with no parts.
        var multipleUploadBS:MutableList<MultipleUploadB> = mutableListOf()
        fileList.forEach {
           var bean = MultipleUploadB()
            bean.key = "multipartFile"
            bean.isFile = true
            bean.value = it
            multipleUploadBS.add(bean)
        }
        ControllerFactory.getAppController().multipleUpload(context, false, multipleUploadBS, object : CustomUploadListener2 {
            override fun onSuccess(t: UploadP?) {
                t?.let { getIView2().uploadFileSuccess(it) }
            }
            override fun onFail(e: ApiException) {
                // Shows e.toString() rather than the message the other methods use.
                getIView2().showToast(e.toString())
            }

            override fun finallyDo() {
                getIView2().requestDataFinish()
            }
        })
    }

    /**
     * 提交报价
     */
    fun publishQuote(request: PublishQuoteRequest){
        iView.startRequestData()
        ProductionControllerImp.getInstance().publishQuote(request,object :SimpleCallBack<Any>(){
            override fun onError(e: ApiException?) {
                e?.let { getIView2().showToast(it.message) }
            }

            override fun onSuccess(t: Any?) {
                // The response body is ignored; any success, even a null body, reports
                // publishQuoteSuccess.
                getIView2().publishQuoteSuccess()
            }

            override fun finallyDo() {
               getIView2().requestDataFinish()
            }
        })
    }

}
