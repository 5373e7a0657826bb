/*
 * Shows a paged, pull-to-refresh list of invoice titles that can be opened for editing, added to,
 * or put into a check-box mode for bulk deletion. Pages are requested from the presenter, and
 * results come back through the IInvoiceTitle callbacks, which merge them into the adapter, move
 * default titles to the front and set the empty view. pageNum is shared by the refresh listener
 * and the response callback, which uses it to choose between replacing and appending. Deletion is
 * a two-tap toggle on the top-right text: deleteIds is filled on the second tap and read again
 * when the delete succeeds.
 */
package com.calrifen.mine.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.dialog.CustomDialog
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.view.EmptyView
import com.calrifen.mine.R
import com.calrifen.mine.adapter.InvoiceTitleAdapter
import com.calrifen.mine.presenter.IInvoiceTitle
import com.calrifen.mine.presenter.InvoiceTitlePreseter
import com.calrifen.product.plant.InvoiceTitleBean
import java.util.ArrayList
import java.util.Collections

/**
 *描述：发票抬头类
 */
class InvoiceTitleActivity : BaseActivity(), IInvoiceTitle {

    /**
     * Toggled by the right text button; onCheck uses it to choose the label shown when nothing is
     * checked.
     */
    private var isShowCheckBox=false
    private val mAdapter:InvoiceTitleAdapter by lazy { InvoiceTitleAdapter() }
    private val mPreseter: InvoiceTitlePreseter by lazy { InvoiceTitlePreseter(this) }
    /**
     * Filled by removeSelectedInvoice and read again in onDeleteInvoiceTitleSuccess, so it must
     * keep its contents until the delete callback has run.
     */
    private val deleteIds = ArrayList<String>()
    private val rightTv:TextView by lazy { findViewById<View>(R.id.head_view).findViewById<TextView>(R.id.tv_top_right) }
    /**
     * Page last requested: 1 makes the response replace the adapter data, and any higher value
     * makes it append.
     */
    private var pageNum=1

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        findViewById<View>(R.id.head_view).findViewById<ImageView>(R.id.iv_top_left).setOnClickListener {
            finish()
        }
        // The first tap enters check mode and hides the bottom group; while in that mode, every
        // tap goes to removeSelectedInvoice, which either asks to delete or leaves the mode.
        rightTv.setOnClickListener {
            if(!isShowCheckBox){
                rightTv.text="取消"
                isShowCheckBox=true
                findViewById<Group>(R.id.group_bottom).visibility=View.GONE
                mAdapter.setIsShowCheckBox(isShowCheckBox)
            }else{
                removeSelectedInvoice()
            }
        }

        // Any child click opens the editor with the row's bean serialized to a string by
        // BaseUtils.getGsonString.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val bean=mAdapter.data[position] as InvoiceTitleBean

            ControllerFactory.getAppController().goToEditInvoiceTitleActivity(BaseUtils.getGsonString(bean))
        }
        mAdapter.setOnItemCheckListener(object : InvoiceTitleAdapter.itemCheckListener{
            override fun onCheck() {
                // forEach is inline, so the return below leaves onCheck itself as soon as one
                // checked item is found.
                mAdapter.data.forEach {
                    if(it.isChecked){
                        rightTv.text="删除"
                        return
                    }

                }
                // With nothing checked, the label falls back to "取消" in check mode and "管理"
                // otherwise.
                rightTv.text=if(isShowCheckBox) "取消" else "管理"
            }
        })
        findViewById<TextView>(R.id.tv_add_invoice_title).setOnClickListener {
            // Passes null where the item click passes a serialized bean.
            ControllerFactory.getAppController().goToEditInvoiceTitleActivity(null)

        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number is advanced before the request, so the response sees a value
                // above 1 and appends.
                pageNum++
                mPreseter.getInvoiceTitleList(pageNum)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                // Clears the no-more-data state left by an earlier short page, so load-more works
                // again after a reload.
                refreshLayout.resetNoMoreData()
                mPreseter.getInvoiceTitleList(pageNum)
            }
        })
        // Starts onRefresh once on setup, so the first page loads without a pull.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()


    }

    private fun removeSelectedInvoice() {
        deleteIds.clear()
        mAdapter.data.forEach {
            if(it.isChecked){
                deleteIds.add(it.id)
            }
        }
        // With nothing checked no dialog appears; check mode is left and the bottom group shown
        // again.
        if(!BaseUtils.isEmptyList(deleteIds)){
            CustomDialog.Builder(this)
                .isShowTitle(false)
                .setContent("确定要删除这${deleteIds.size}条发票抬头吗？")
                .setLeftTextAndListener(getResString(R.string.selector_cancel)) {}
                .setRightTextAndListener(getResString(R.string.selector_confirm)) {
                    // Rows are removed from the list only in onDeleteInvoiceTitleSuccess.
                    mPreseter.deleteInvoiceTitle(deleteIds)
                }
                .show()
        }else{
            rightTv.text="管理"
            findViewById<Group>(R.id.group_bottom).visibility=View.VISIBLE
            isShowCheckBox=false
            mAdapter.setIsShowCheckBox(isShowCheckBox)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==Activity.RESULT_OK && requestCode==4097){
            // This reloads from page 1 through onRefresh, so the list is replaced.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()

        }
    }

    override fun initView() {
        findViewById<View>(R.id.head_view).findViewById<TextView>(R.id.middle_view).text =getString(R.string.txt_invoice_head)
        rightTv.text =getString(R.string.txt_manager)
        rightTv.setTextColor(ContextCompat.getColor(this,R.color.color_018bfb))
        findViewById<RecyclerView>(R.id.rl_invoice_title).layoutManager= LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rl_invoice_title).adapter=mAdapter

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_title
    }

    @SuppressLint("SetTextI18n")
    override fun onInvoiceTitleListResponse(invoiceList: List<InvoiceTitleBean>?) {
        // Both indicators are stopped whichever gesture made the request, so neither keeps
        // spinning.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        // A null list leaves the adapter data as it was but still reaches the empty check below.
        if (invoiceList != null) {
            if (pageNum == 1) {
                mAdapter.setNewData(invoiceList)
            } else {
                mAdapter.addData(invoiceList)
            }
                // Sweeps the whole list, old pages included, swapping each default into slot 0.
                // For [A,B,C,D] with B and D default: B swaps to give [B,A,C,D], then D swaps to
                // give [D,A,C,B], so the last default ends up first.
                mAdapter.data.forEachIndexed { index, invoiceTitleBean ->
                    if(invoiceTitleBean.isDefault){
                        Collections.swap(mAdapter.data, index, 0)
                    }
                }
                mAdapter.notifyDataSetChanged()

            // Fewer than 20 rows counts as the last page; a page of 12 disables load-more until a
            // refresh. A final page of exactly 20 needs one more load to stop.
            if (invoiceList.size < 20) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
            }
        }

        // The empty view is set only when the merged list is empty, including after a null
        // response on page 1.
        if(BaseUtils.isEmptyList(mAdapter.data)){
            val emptyView = EmptyView(this)
            emptyView.setEmptyImage(getDrawable(R.drawable.img_no_invoice))
            emptyView.setEmptyHint("暂无发票抬头")
            mAdapter.setEmptyView(emptyView)
        }
    }

    /**
     * Leaves check mode, then drops the deleted rows locally instead of fetching the list again.
     */
    override fun onDeleteInvoiceTitleSuccess() {
        rightTv.text="管理"
        findViewById<Group>(R.id.group_bottom).visibility=View.VISIBLE
        isShowCheckBox=false
        mAdapter.setIsShowCheckBox(isShowCheckBox)
        //删除数据
        mAdapter.data.removeAll { deleteIds.contains(it.id) }
        mAdapter.notifyDataSetChanged()
        if(BaseUtils.isEmptyList(mAdapter.data)){
            val emptyView = EmptyView(this)
            emptyView.setEmptyImage(getDrawable(R.drawable.img_no_invoice))
            emptyView.setEmptyHint("暂无发票抬头")
            mAdapter.setEmptyView(emptyView)
        }
    }
}
