/*
 * Shows a paged, searchable list of enquiries with a delivery-location filter and two sort
 * headers, where only one sort is active at a time. Every change to a filter, sort or search term
 * updates the fields below and then calls refreshLayout.autoRefresh(). That runs onRefresh, which
 * resets pageNum to 1 and asks the presenter for that page. Scrolling down runs onLoadMore, which
 * requests the next page. Results arrive in onEnquiryListResp, which uses pageNum to decide
 * between replacing and appending rows, and stops further loading when a page is short.
 */
package com.calrifen.store.activity

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.view.EmptyView
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.EnquiryListItem
import com.calrifen.product.plant.bean.SaleAreaListB
import com.calrifen.store.R
import com.calrifen.store.adpater.EnquiryListAdapter
import com.calrifen.store.presenter.EnquiryListPresenter
import com.calrifen.store.presenter.IEnquiryListView
import com.calrifen.store.widget.SelectLocationPopWindow
import kotlinx.android.synthetic.main.activity_search_enquiry_list.*

class EnquiryListActivity : BaseActivity(), IEnquiryListView {

    // Index of the page last requested; onEnquiryListResp treats 1 as a fresh list and any other
    // value as a page to append.
    private var pageNum: Int = 1

    private val mAdapter by lazy { EnquiryListAdapter() }

    // An empty string means no location filter; otherwise it holds the id of the chosen city.
    private var deliveryAddressId: String = ""
    // After any header tap, only one of these two sort fields is nonzero. The value 1 is shown
    // with the down icon and 2 with the up icon.
    private var deadlineOrder: Int = 0//报价截止时间排序。0为不排序
    private var publicTimeOrder: Int = 1//发布时间排序。0为不排序
    // Created lazily and bound to this view; every list request passes the current filter fields
    // through it.
    private val mPresenter by lazy { EnquiryListPresenter(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_enquiry_list
    }

    override fun initView() {
        rl_enquiry.layoutManager = LinearLayoutManager(this)
        rl_enquiry.adapter = mAdapter
    }

    override fun initListener() {
        iv_back.setOnClickListener {
            BaseUtils.hideKeyBoard(this)
            finish()
        }
        tv_delivery_address.setOnClickListener {
            val popupWindow = SelectLocationPopWindow(this,
                object : SelectLocationPopWindow.OnChooseLocationListener {
                    override fun onClickSure(
                        province: SaleAreaListB.ListBean,
                        city: SaleAreaListB.ListBean.CitiesBean
                    ) {
                        tv_delivery_address.text = city.name
                        deliveryAddressId = city.id
                        setTextViewUi(
                            tv_delivery_address,
                            R.drawable.icon_arrow_down_blue,
                            R.color.color_018bfb
                        )
                        // Reloads from page 1 so that the new city id is applied to the whole list
                        // rather than to the next page only.
                        refreshLayout.autoRefresh()
                    }

                    override fun onClickReset() {
                        // Reset restores the placeholder label and clears the id, so the next
                        // request carries no location filter.
                        tv_delivery_address.text = "交货地"
                        deliveryAddressId = ""
                        setTextViewUi(
                            tv_delivery_address,
                            R.drawable.icon_arrow_down_gray,
                            R.color.color_061e3a
                        )
                        refreshLayout.autoRefresh()
                    }

                    override fun onShow() {
                        setTextViewUi(
                            tv_delivery_address,
                            R.drawable.icon_arrow_down_blue,
                            R.color.color_018bfb
                        )
                    }

                    // When the popup closes without a choice, the header's colour shows whether a
                    // location filter is still active: grey when the id is empty, blue otherwise.
                    override fun onDismiss() {
                        if (BaseUtils.isEmptyStr(deliveryAddressId)) {
                            setTextViewUi(
                                tv_delivery_address,
                                R.drawable.icon_arrow_down_gray,
                                R.color.color_061e3a
                            )
                        } else {
                            setTextViewUi(
                                tv_delivery_address,
                                R.drawable.icon_arrow_down_blue,
                                R.color.color_018bfb
                            )
                        }
                    }
                })
            popupWindow.showAsDropDown(it)
        }
        tv_enquiry_end_time.setOnClickListener {
            // Cycles 0→1, 1→2 and 2→1, so taps alternate between down and up and never turn the
            // sort off. The value returns to 0 only when the other header is tapped or a search
            // resets it. For example, from 0 the first tap gives 1, the second 2 and the third 1.
            deadlineOrder = when (deadlineOrder) {
                0 -> {
                    setTextViewUi(
                        tv_enquiry_end_time,
                        R.drawable.icon_option_down,
                        R.color.color_018bfb
                    )
                    1
                }
                1 -> {
                    setTextViewUi(tv_enquiry_end_time, R.drawable.icon_option_up, R.color.color_018bfb)
                    2
                }
                2 -> {
                    setTextViewUi(
                        tv_enquiry_end_time,
                        R.drawable.icon_option_down,
                        R.color.color_018bfb
                    )
                    1
                }
                else -> deadlineOrder
            }
            // Turns off the publish-time sort and greys its header, so the request carries a
            // single active ordering.
            publicTimeOrder = 0
            setTextViewUi(tv_publish_time, R.drawable.icon_option, R.color.color_061e3a)
            refreshLayout.autoRefresh()
        }
        tv_publish_time.setOnClickListener {
            // Uses the same 0→1→2→1 cycle as the deadline header; the sort that was sorting before
            // is cleared below.
            publicTimeOrder = when (publicTimeOrder) {
                0 -> {
                    setTextViewUi(
                        tv_publish_time,
                        R.drawable.icon_option_down,
                        R.color.color_018bfb
                    )
                    1
                }
                1 -> {
                    setTextViewUi(tv_publish_time, R.drawable.icon_option_up, R.color.color_018bfb)
                    2
                }
                2 -> {
                    setTextViewUi(
                        tv_publish_time,
                        R.drawable.icon_option_down,
                        R.color.color_018bfb
                    )
                    1
                }
                else -> publicTimeOrder
            }
            deadlineOrder = 0
            setTextViewUi(tv_enquiry_end_time, R.drawable.icon_option, R.color.color_061e3a)
            refreshLayout.autoRefresh()
        }
        // A search first returns the location, deadline and publish-time settings to their
        // defaults, then refreshes with the typed text. Returning false leaves the editor's own
        // action handling in place.
        et_search_content.setOnEditorActionListener { v, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                deadlineOrder = 0
                publicTimeOrder = 1
                deliveryAddressId = ""
                tv_delivery_address.text = "交货地"
                setTextViewUi(
                    tv_delivery_address,
                    R.drawable.icon_arrow_down_gray,
                    R.color.color_061e3a
                )
                setTextViewUi(tv_enquiry_end_time, R.drawable.icon_option, R.color.color_061e3a)
                setTextViewUi(tv_publish_time, R.drawable.icon_option, R.color.color_061e3a)
                BaseUtils.hideKeyBoard(this)
                refreshLayout.autoRefresh()
            }
            false
        }
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // resetNoMoreData re-enables load-more, which a short page may have disabled
                // during the previous query.
                pageNum = 1
                refreshLayout.resetNoMoreData()
                mPresenter.getEnquiryList(
                    deliveryAddressId,
                    deadlineOrder,
                    publicTimeOrder,
                    pageNum,
                    et_search_content.text.toString()
                )
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Adds one to the page number before the request, so the response sees a page
                // other than 1 and appends its rows.
                pageNum += +1
                refreshLayout.resetNoMoreData()
                mPresenter.getEnquiryList(
                    deliveryAddressId,
                    deadlineOrder,
                    publicTimeOrder,
                    pageNum,
                    et_search_content.text.toString()
                )
            }
        })

        // Starts the first load when the screen opens, using the default publish-time sort of 1.
        refreshLayout.autoRefresh()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val enquiryListItem = mAdapter.data[position]
            // Users who are not logged in are sent to the login page instead of the detail screen.
            if (ProductionControllerImp.getInstance().hasLogin()) {
                // The code 666 is the request code that onActivityResult checks to decide whether
                // to reload.
                ControllerFactory.getAppController()
                    .goToEnquiryDetails(enquiryListItem.enquiryId, 1, 666)
            } else {
                ControllerFactory.getAppController().goLoginPage()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the list from page 1 only when the detail screen opened with code 666 returns
        // RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 666) {
            refreshLayout.autoRefresh()
        }
    }

    override fun onEnquiryListResp(list: List<EnquiryListItem>?) {
        // Both indicators are finished because this callback does not know whether a refresh or a
        // load-more made the request. A null list leaves the rows unchanged.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        list?.let {
            if (pageNum == 1)
                mAdapter.setNewData(it)
            else
                mAdapter.addData(it)

            // A page with fewer than 20 items is taken as the last one. For example, 12 items stop
            // load-more, while exactly 20 keep it enabled.
            if (it.size < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            // The empty view is attached only when the adapter holds no rows after this response.
            if (mAdapter.data.size == 0) {
                val emptyView = EmptyView(this)
                emptyView.setEmptyImage(getDrawable(R.drawable.bg_empty_default))
                emptyView.setEmptyHint("暂无内容")
                mAdapter.setEmptyView(emptyView)
            }
            // Hides the filter and sort group while the list is empty and shows it again once rows
            // exist.
            group_option.visibility = if (mAdapter.data.size == 0) View.GONE else View.VISIBLE
        }
    }

    fun setTextViewUi(tv: TextView, drawableId: Int, textColorId: Int) {
        tv.setTextColor(ContextCompat.getColor(this, textColorId))
        // The bounds must be set from the drawable's minimum size, because setCompoundDrawables
        // uses the bounds as they are. Without them the icon would not appear.
        val drawable = ContextCompat.getDrawable(this, drawableId)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        // Puts the icon at the end (right) of the text and removes any other compound drawables.
        tv.setCompoundDrawables(null, null, drawable, null)
    }
}
