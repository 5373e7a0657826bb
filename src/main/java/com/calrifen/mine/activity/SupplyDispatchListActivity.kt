/*
 * Shows a paged two-column grid of dispatch documents for the sign id passed in the launch
 * parameter, and lets the user upload new files or replace or delete existing ones. Loading goes
 * through the presenter, which calls back getDispatchListSuccess to append a page and
 * getEditDispatchList after a change. Every upload or edit starts with a permission check and then
 * a two-button dialog. File-picker results return through onActivityResult, where selectIndex
 * decides between a new upload and replacing the chosen item. pageNum holds the last page received
 * and is reset by clearList.
 */
package com.calrifen.mine.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent

import com.obnolia.common.base.activity.BaseCameraActivity
import com.obnolia.common.base.callback.RequestDataCallback
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.log.MLog
import com.obnolia.common.manager.WrapGridLayoutManager
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.GridSpacingItemDecoration
import com.obnolia.common.utils.UriUtlis
import com.obnolia.common.view.TakePictureTypeDialog
import com.calrifen.mine.R
import com.calrifen.mine.adapter.DispatchListAdapter
import com.calrifen.mine.contract.DispatchListPresenter
import com.calrifen.mine.contract.IDispatchListView
import com.calrifen.product.permission.CheckPermission
import com.calrifen.product.plant.DispatchListBean
import com.calrifen.product.plant.DispatchListInfoData
import kotlinx.android.synthetic.main.activity_dispatch_list_supply.*

//编辑已上传的发货单：重新上传或删除
private const val TYPE_EDIT = 1
//上传新的发货单
private const val TYPE_UPLOAD = 2
private const val TAG = "SupplyDispatchListActiv"

/**
 * @desc： 供货 -> 发货单申请/发货单列表
 */
class SupplyDispatchListActivity : BaseCameraActivity(), IDispatchListView {

    /**
     * The adapter is built on this same list, so every change here must be followed by a matching
     * notify call on the adapter.
     */
    val mList by lazy { mutableListOf<DispatchListInfoData>() }
    val adapter by lazy { DispatchListAdapter(this, mList, 0) }
    private val decoration by lazy { GridSpacingItemDecoration(2, BaseUtils.dip2px(this, 10f), true) }
    private val mPresenter by lazy { DispatchListPresenter(this) }
    /**
     * Changes only when a page arrives in getDispatchListSuccess, or when clearList resets it to
     * 1.
     */
    private var pageNum = 1
    private var signId:String =""
    /**
     * Position of the item being edited, or -1 when the next picked file is a new upload for
     * signId.
     */
    private var selectIndex = -1
    private val mFileList = mutableListOf<String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_dispatch_list_supply
    }

    override fun initView() {
        // Without a CommonForm that carries data there is no sign id to query, so the screen logs
        // and closes before any view setup.
        val param = getParam<Any?>() as CommonForm?
        if (param == null || param.data == null) {
            MLog.e("SupplyDispatchListActivity ：检查传递参数！！")
            finish()
            return
        }
        signId = param!!.data

        setTitle("发货单")
        setLeftPic(R.drawable.icon_back_black, {
            finish()
        })
        recyclerView.layoutManager = WrapGridLayoutManager(this, 2)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(decoration)

        mPresenter.getDispatchList(signId, pageNum)
    }

    override fun initListener() {
        refreshLayout.setOnRefreshListener {
            clearList()
            mPresenter.getDispatchList(signId, pageNum)
        }
        refreshLayout.setOnLoadMoreListener {
            // Asks for the page after the last one received, so a load that never returns leaves
            // pageNum where it was.
            mPresenter.getDispatchList(signId, pageNum + 1)
        }

        adapter?.let { it1 ->
            it1.setOnItemEditClickListener { position ->
                CheckPermission.checkPermission(acivity,6,2,signId){
                    // The position is stored so the picked file can later be mapped back to this
                    // item's id, which is passed in place of signId.
                    selectIndex = position
                    selectUploadFile(mList[position].id,TYPE_EDIT)
                }

            }
        }
        tvUpload.setOnClickListener {
            CheckPermission.checkPermission(acivity,6,2,signId){
                // Resetting to -1 makes onActivityResult treat the picked file as a new upload.
                selectIndex = -1
                selectUploadFile(signId,TYPE_UPLOAD)
            }

        }

    }

    override fun getDispatchListSuccess(data: DispatchListBean) {
        refreshLayout.finishLoadMore()
        refreshLayout.finishRefresh()
        // A page-1 response replaces whatever is shown, for example when a refresh answers while
        // old items are still listed.
        if (data.pageNum == 1 && !mList.isNullOrEmpty()) {
            clearList()
        }
        pageNum = data.pageNum
        // The insert starts at the old size: with 4 items shown and a page of 6, the list grows to
        // 10 and items 4 to 9 are inserted.
        data.list?.let { mList.addAll(it); adapter.notifyItemRangeInserted(mList.size - it.size, it.size) }
        // Once the loaded count reaches the server total, load-more is disabled until clearList
        // enables it again.
        if (data.total == mList.size) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun getEditDispatchList(data: String) {
        // After an upload or delete, clearList sets pageNum to 1, so the whole list is loaded
        // again from the first page.
        clearList()
        mPresenter.getDispatchList(signId, pageNum)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                when (requestCode) {
                    10011 -> {
                        val uri = data.data
                        var filePath = UriUtlis.getPath(this, uri)
                        // Only files that pass checkFile are uploaded, and the true flag marks a
                        // replacement of the item at selectIndex.
                        if(mPresenter.checkFile(filePath)){
                            if(selectIndex==-1) {
                                mPresenter.upLoadFile(filePath, signId, false)
                            }else{
                                mPresenter.upLoadFile(filePath, mList[selectIndex].id, true)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun clearList() {
        refreshLayout.setNoMoreData(false)
        pageNum = 1
        // The count is taken before clearing, because afterwards the list is empty and the removal
        // range would be zero.
        val count = mList.size
        mList.clear()
        adapter?.notifyItemRangeRemoved(0, count)
    }

    /**
     * 选择上传文件
     */
    fun selectUploadFile(signId:String, type:Int){
        var builder = TakePictureTypeDialog.Builder(this)
        // Both dialog callbacks below switch on the same type, so each button acts according to
        // the labels set here.
        when(type){
            TYPE_EDIT->{
                builder.setCameraText("重新上传")
                builder.setAlbumText("删除")
            }
            TYPE_UPLOAD->{
                builder.setCameraText("相册")
                builder.setAlbumText("本地文件")
            }
        }
        var albumListener = object : TakePictureTypeDialog.onItemListener {
            override fun CamearListener(dialog: DialogInterface) {
                dialog.dismiss()
                when(type){
                    TYPE_EDIT->{
                        dialog.dismiss()
                        // Both file-picker paths use request code 10011, which onActivityResult
                        // matches.
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "*/*" //无类型限制
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        startActivityForResult(intent, 10011)
                    }
                    TYPE_UPLOAD->{
                        // A path returned by the album callback is uploaded straight away and does
                        // not pass through checkFile.
                        selectAlbum(object: RequestDataCallback<String>() {
                            override fun dataCallback(obj: String?) {
                                MLog.e("dataCallback   :   "+obj)
                                if(!BaseUtils.isEmptyStr(obj) && obj!= null){
                                    mPresenter.upLoadFile(obj,signId)
                                }
                            }
                        }, null)
                    }
                }
            }

            override fun AlbumListener(dialog: DialogInterface) {
                dialog.dismiss()
                when(type){
                    TYPE_EDIT->{
                        // In edit mode the signId parameter holds the item id, so that id is the
                        // one deleted.
                        mPresenter.deleteDispatchList(signId)
                    }
                    TYPE_UPLOAD->{
                        dialog.dismiss()
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "*/*" //无类型限制
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        startActivityForResult(intent, 10011)
                    }
                }
            }
        }

        val dialog = builder.setOnItemListener(albumListener).create()
        dialog.show()
    }

}
