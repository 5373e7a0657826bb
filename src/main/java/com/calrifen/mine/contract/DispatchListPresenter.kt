/*
 * Presents the dispatch-list screen. Each method sends one request through a controller and passes
 * the callback result to IDispatchListView. Uploading takes two steps: upLoadFile sends the file
 * through the app controller, then passes the returned UploadB id to uploadDispatchList or
 * getEditDispatchList, depending on isEdit. checkFile checks a path's extension and size, showing
 * a toast and returning false when it fails. Every request shows its error as a toast, and the
 * edit, upload, delete and receive calls all report success through the same view method,
 * getEditDispatchList.
 */
package com.calrifen.mine.contract

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.model.UploadB
import com.obnolia.common.base.presenter.Presenter
import com.obnolia.common.listener.CustomUploadListener
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.controller.IProductionController
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.DispatchListBean
import java.io.File

/**
 * 调度单
 */
class DispatchListPresenter(var mView: IDispatchListView) : Presenter() {
    /**
     * Shared controller from ProductionControllerImp.getInstance(). Every request in this class
     * goes through it, except the file transfer itself, which goes through the app controller.
     */
    private val userController: IProductionController  = ProductionControllerImp.getInstance()

    override fun getIView(): IView {
        return mView
    }

    /**
     * pageNum is passed on unchanged and no paging state is kept here, so the caller must track
     * which page to request next.
     */
    fun getDispatchList(signId: String, pageNum: Int) {
        userController.getDispatchList(signId, pageNum, object : SimpleCallBack<DispatchListBean>() {
            override fun onError(e: ApiException?) {
                mView.showToast(e?.message)
            }

            override fun onSuccess(t: DispatchListBean?) {
                // If the request succeeds with a null body, it is dropped: the view gets neither a
                // success callback nor a toast.
                t?.let {
                    mView.getDispatchListSuccess(it)
                }
            }

            override fun finallyDo() {}
        })
    }

    //上传文件
    fun upLoadFile(filePath: String, id: String,isEdit:Boolean = false){//isEdit  true 是修改 false 是上传
        val appController = ControllerFactory.getAppController()
        // The view is cast to BaseActivity, so a view that is not a BaseActivity throws
        // ClassCastException here, before any upload starts.
        appController.uploadFile(mView as BaseActivity, true, filePath, object : CustomUploadListener {
            override fun onSuccess(obj: UploadB?) {
                // If the upload succeeds with a null UploadB, nothing happens: the second request
                // is never made and no toast is shown.
                obj?.let {
                    // isEdit false sends the new file id to uploadDispatchList and true sends it
                    // to getEditDispatchList; both receive the same id argument.
                    if (!isEdit){
                        uploadDispatchList(id, obj.id)
                    }else{
                        getEditDispatchList(id, obj.id)
                    }
                }
            }

            override fun onFail(e: ApiException) {
                // The failure toast appears whenever the upload fails.
                mView.showToast("上传失败")
            }

            override fun finallyDo() {}
        })
    }

    fun getEditDispatchList(id: String, fileId: String) {
        userController.getEditDispatchList(id,fileId, object : SimpleCallBack<String>() {
            override fun onError(e: ApiException?) {
                mView.showToast(e?.message)
            }

            override fun onSuccess(t: String?) {
                t?.let {
                    mView.getEditDispatchList(it)
                }
            }

            override fun finallyDo() {}
        })
    }

    fun uploadDispatchList(signId: String, fileId: String) {
        userController.uploadDispatchList(signId,fileId, object : SimpleCallBack<String>() {
            override fun onError(e: ApiException?) {
                mView.showToast(e?.message)
            }

            override fun onSuccess(t: String?) {
                t?.let {
                    // Uses the view's edit-success callback, so from the callback alone the view
                    // cannot tell this result apart from an edit, delete or receive.
                    mView.getEditDispatchList(it)
                }
            }

            override fun finallyDo() {}
        })
    }

    fun deleteDispatchList(signId: String){
        userController.deleteDispatchList(signId, object : SimpleCallBack<String>() {
            override fun onError(e: ApiException?) {
                mView.showToast(e?.message)
            }

            override fun onSuccess(t: String?) {
                t?.let {
                    mView.getEditDispatchList(it)
                }
            }

            override fun finallyDo() {}
        })
    }

    fun receiveDispatchList(id: String){
        userController.receiveDispatchList(id, object : SimpleCallBack<String>() {
            override fun onError(e: ApiException?) {
                mView.showToast(e?.message)
            }

            override fun onSuccess(t: String?) {
                t?.let {
                    mView.getEditDispatchList(it)
                }
            }

            override fun finallyDo() {}
        })
    }

    fun checkFile(filePath: String): Boolean {
        // The extension test is case-sensitive, so "scan.PDF" or "photo.JPG" are rejected. An
        // empty path fails before any extension is checked.
        if (BaseUtils.isEmptyStr(filePath) || (!filePath.endsWith(".pdf") && !filePath.endsWith(".png") && !filePath.endsWith(
                ".jpg"
            ) && !filePath.endsWith(".jpeg"))
        ) {
            getIView().showToast("文件类型不符，请重新选择")
            return false
        }
        val file = File(filePath)
        // Compared in bytes against 5 mebibytes: anything above 5,242,880 bytes fails. A missing
        // file has length 0 and passes.
        val fileSize: Long = file.length()
        if (fileSize > 5L * 1024 * 1024) {
            getIView().showToast("文件大小不能超过5M，请重新选择")
            return false
        }
        return true;
    }
}
