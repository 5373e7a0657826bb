/*
 * Pages through the user's invoices in a refresh layout that supports pull-to-refresh and
 * load-more. A refresh sets pageNum to 1 and load-more increments it. The presenter fetches that
 * page and calls onInvoiceListResponse, which uses pageNum to decide whether to replace or append
 * the rows. A page with fewer than 20 items turns off further load-more. The header's right button
 * opens invoice title management. A row child click opens order details, and a row click opens the
 * invoice detail for that invoice's id.
 */
package com.calrifen.mine.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.view.EmptyView
import com.calrifen.mine.R
import com.calrifen.mine.adapter.InvoiceAdapter
import com.calrifen.mine.presenter.IInvoiceView
import com.calrifen.mine.presenter.InvoicePresenter
import com.calrifen.product.plant.InvoiceBean
import kotlinx.android.synthetic.main.activity_invoice_list.*

//获取我的发票列表
class InvoiceActivity : BaseActivity(), IInvoiceView {

    private val mAdapter: InvoiceAdapter by lazy { InvoiceAdapter() }
    private val mPresenter: InvoicePresenter by lazy { InvoicePresenter(this) }
    private val rightBtn: TextView by lazy {
        head_view.findViewById<TextView>(R.id.tv_top_right)
    }
    // Page number of the latest request. onInvoiceListResponse reads it, so it must name the page
    // being fetched when the response arrives.
    private var pageNum: Int = 1

    override fun initListener() {
        head_view.findViewById<ImageView>(R.id.iv_top_left).setOnClickListener { finish() }
        rightBtn.setOnClickListener { goTo(InvoiceTitleActivity::class.java) }
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum=1
                // Turns load-more back on after an earlier short page marked the list as having no
                // more data.
                refreshLayout.resetNoMoreData()
                mPresenter.getInvoiceList(pageNum)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The increment happens before the request, so the response sees the page it asked
                // for. Starting from 1, the first load-more requests page 2.
                mPresenter.getInvoiceList(++pageNum)
            }
        })
        // Calls onRefresh through the listener set just above, so the first page is loaded here.
        refreshLayout.autoRefresh()
        // Child clicks open the order linked to the invoice, using its mainId and orderType rather
        // than its id.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            ControllerFactory.getAppController().goToOrderDetails(
                (mAdapter.data[position] as InvoiceBean).mainId,
                (mAdapter.data[position] as InvoiceBean).orderType
            )
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val form = CommonForm()
            form.mainId = (mAdapter.data[position] as InvoiceBean).id
            goTo(InvoiceDetailActivity::class.java, form)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_list
    }

    override fun initView() {
        (head_view.findViewById<View>(R.id.middle_view) as TextView).text =
            getString(R.string.txt_my_bill)
        rightBtn.setTextColor(ContextCompat.getColor(this, R.color.color_018bfb))
        rightBtn.text = getString(R.string.txt_invoice_title_manager)
        rv_incoice.layoutManager = LinearLayoutManager(this)
        rv_incoice.adapter = mAdapter
    }

    override fun onInvoiceListResponse(list: List<InvoiceBean>?) {
        // Both finish calls run whether a refresh or a load-more started the request.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // A null list leaves the rows unchanged, but the empty-view check below still runs.
        if (list != null) {
            if(pageNum==1){
                mAdapter.setNewData(list)

            }else{
                mAdapter.addData(list)
            }
            // 20 is taken as the page size. For example, a page returning 12 items marks the end
            // of the data.
            if (list.size < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        // The empty view is set only when no rows remain after this response.
        if (mAdapter.data.size == 0) {
            mAdapter.emptyView = EmptyView(this).apply {
                setEmptyImage(getDrawable(R.drawable.img_no_invoice))
                setEmptyHint("暂无发票信息")
            }
        }
    }
}
