/*
 * Shows a searchable, paged grid of devices that can be narrowed by a category picked from a
 * second list, and opens a device's detail screen on tap. The refresh layout drives every list
 * fetch. A refresh resets pageNum to 1 and a load-more advances it, and both ask the presenter for
 * that page using the current categoryId and search text. Results come back through
 * onDeviceMakeListResponse, which replaces or appends depending on pageNum.
 * onDeviceClassifyResponse flattens the category tree into the picker list, and one flag decides
 * which of the two lists is visible.
 */
package com.calrifen.store.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.view.EmptyView
import com.calrifen.product.plant.DeviceBean
import com.calrifen.product.plant.DeviceClassifyBean
import com.calrifen.store.R
import com.calrifen.store.adpater.DeviceAdapter
import com.calrifen.store.adpater.DeviceClassifyAdapter
import com.calrifen.store.presenter.DeviceMakePresenter
import com.calrifen.store.presenter.IDeviceMakeView
import kotlinx.android.synthetic.main.activity_device_make.*

class DeviceMakeActivity : BaseActivity(), IDeviceMakeView {


    // When true, the category picker is shown in place of the device grid; updateViews reads it to
    // set both visibilities.
    private var showDeviceClassify = false
    // 1-based page index. Only page 1 replaces the adapter data, so it must be reset before any
    // fresh query.
    private var pageNum = 1
    // Starts empty and is set only from a non-group picker row; it is sent unchanged with every
    // list request.
    private var categoryId = ""

    private val adapter: DeviceAdapter by lazy {
        DeviceAdapter()
    }

    private val deviceClassifyAdapter: DeviceClassifyAdapter by lazy {
        DeviceClassifyAdapter()
    }

    private val mPresenter: DeviceMakePresenter by lazy {
        DeviceMakePresenter(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_device_make


    override fun initListener() {

        head_layout.findViewById<ImageView>(R.id.iv_top_left).setOnClickListener {
            BaseUtils.hideKeyBoard(this)
            finish()
        }

        tv_device_classify.setOnClickListener {
            showDeviceClassify = !showDeviceClassify
            updateViews()
        }

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request so the response is appended rather than
                // replacing the grid.
                pageNum += 1
                mPresenter.getDeviceMakeList(categoryId, tv_serch.text.toString(), pageNum)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to page 1 makes the response replace the grid. resetNoMoreData
                // re-enables load-more after an earlier short page turned it off.
                pageNum = 1
                refreshLayout.resetNoMoreData()
                mPresenter.getDeviceMakeList(categoryId, tv_serch.text.toString(), pageNum)
            }
        })

        // Only the search action starts a query: it closes the picker and calls autoRefresh, which
        // runs onRefresh from page 1 with the new text. Every editor action hides the keyboard and
        // is reported as handled.
        tv_serch.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                showDeviceClassify = false
                updateViews()
                refreshLayout.autoRefresh()
            }

            BaseUtils.hideKeyBoard(this)

            return@setOnEditorActionListener true
        }

        adapter.setOnItemClickListener { _, _, position ->
            ControllerFactory.getAppController().goToDeviceDetailActivity((adapter.data[position] as DeviceBean).id)
        }

        // Group header rows do nothing when tapped. A child row stores its category, shows its
        // name on the toggle, closes the picker and reloads from page 1.
        deviceClassifyAdapter.setOnItemClickListener { _, _, position ->
            val deviceClassifyBean = deviceClassifyAdapter.data[position] as DeviceClassifyBean
            if (!deviceClassifyBean.isGroup) {
                categoryId = deviceClassifyBean.categoryId
                tv_device_classify.text = deviceClassifyBean.categoryName
                showDeviceClassify = false
                updateViews()
                refreshLayout.autoRefresh()
            }
        }

    }

    private fun updateViews() {
        if (showDeviceClassify) {
            refreshLayout.visibility = View.GONE
            rl_device_classify.visibility = View.VISIBLE
        } else {
            refreshLayout.visibility = View.VISIBLE
            rl_device_classify.visibility = View.GONE
        }
    }

    override fun initView() {
        head_layout.findViewById<TextView>(R.id.middle_view).text = getString(R.string.txt_device_make)
        rl_device.layoutManager = GridLayoutManager(this, 2)
        rl_device.adapter = adapter
        rl_device_classify.layoutManager = LinearLayoutManager(this)
        rl_device_classify.adapter = deviceClassifyAdapter
    }


    // Loads the first device page through autoRefresh and also requests the category tree; the two
    // responses arrive through separate callbacks.
    override fun getData() {
        super.getData()
        refreshLayout.autoRefresh()
        mPresenter.getDeviceClassify()
    }

    override fun onDeviceMakeListResponse(list: List<DeviceBean>) {
        // Both indicators are finished because either a refresh or a load-more may have issued
        // this request.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        if (pageNum == 1) {
            adapter.setNewData(list)
        } else {
            adapter.addData(list)
        }

        // A page with fewer than 20 items is taken as the last one. For example, 12 items turns
        // off load-more until the next refresh resets it.
        if (list.size < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }

        // The empty view is attached only when the adapter holds no items after this response has
        // been applied.
        if (BaseUtils.isEmptyList(adapter.data)) {
            val emptyView = EmptyView(this)
            emptyView.setEmptyImage(getDrawable(R.drawable.bg_empty_default))
            emptyView.setEmptyHint("没有找到相关的设备")
            adapter.emptyView = emptyView
        }
    }


    // Builds a flat list: first an entry with only a name, then each top-level category marked as
    // a group followed by its children. This lets the picker show headers inline and lets the
    // click handler skip them.
    override fun onDeviceClassifyResponse(list: List<DeviceClassifyBean>) {
        val mDeviceClassifyList = ArrayList<DeviceClassifyBean>()
        mDeviceClassifyList.add(DeviceClassifyBean(categoryName = "全部设备"))
        for (e in list) {
            e.isGroup = true
            mDeviceClassifyList.add(e)
            e.children?.let {
                mDeviceClassifyList.addAll(it)
            }
        }

        deviceClassifyAdapter.setNewData(mDeviceClassifyList)

    }

}
