/*
 * Shows a paged list of sign records for one state and list type, fetched through SignPresenter
 * and drawn by SignUpAdapter. afterCreate sets up the RecyclerView and listeners, then requests
 * page 1. Pull-to-refresh clears the list and reloads page 1, load-more asks for pageNum + 1, and
 * getSignListSuccess appends rows, stores the returned page and switches the empty view. Each item
 * tap runs CheckPermission.checkPermission with codes chosen from the item state and signUpType
 * before it navigates through the app controller. A RefreshSignData event, which this fragment
 * posts itself on the resume after a signing tap, clears the list and reloads it.
 */
package com.calrifen.mine.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.fragment.BaseFragment
import com.obnolia.common.manager.WrapContentLinearLayoutManager
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.GridSpacingItemDecoration
import com.calrifen.mine.R
import com.calrifen.mine.adapter.SignUpAdapter
import com.calrifen.mine.contract.ISignView
import com.calrifen.mine.contract.SignPresenter
import com.calrifen.product.permission.CheckPermission
import com.calrifen.product.plant.RefreshSignData
import com.calrifen.product.plant.SignListBean
import com.calrifen.product.plant.SignListInfoData
import kotlinx.android.synthetic.main.fragment_sign_up.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SignUpFragment : BaseFragment(),ISignView {
    companion object {
        /**
         * Puts state and type into the arguments bundle; initView reads them back, so they reach
         * the fields only once the view is initialized.
         */
        fun newInstance(state: Int, type: Int) = SignUpFragment().apply { arguments = Bundle().apply { putInt("state", state);putInt("type", type) } }
    }

    private var state = 0
    private var signUpType = 1
    /**
     * Set when a state-2 item opens its signing link; onResume consumes it to post a single
     * refresh event.
     */
    var isSign = false
    /**
     * The adapter holds this same list, so every change here must be followed by the matching
     * notify call or the RecyclerView falls out of step.
     */
    internal val mList: MutableList<SignListInfoData> by lazy { mutableListOf<SignListInfoData>() }
    /**
     * Built on first access, which happens in afterCreate after initView has set signUpType, so
     * the adapter sees the real type; it is null while no activity is attached.
     */
    private val adapter: SignUpAdapter? by lazy { activity?.let { SignUpAdapter(it,mList,signUpType) } }
    private val decoration by lazy { GridSpacingItemDecoration(1, BaseUtils.dip2px(activity,10f),true)}
    override fun getLayoutId() = R.layout.fragment_sign_up

    private val mPresenter: SignPresenter by lazy { SignPresenter(this) }
    /**
     * 1-based page last confirmed by the server; load-more requests the page after it.
     */
    private var pageNum = 1
    override fun initView() {
        state = arguments?.getInt("state") ?: 0
        signUpType = arguments?.getInt("type") ?: 1
        // Paired with the unregister in onDestroy so the bus does not keep a destroyed fragment.
        EventBus.getDefault().register(this)
    }

    override fun initListener() {

    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(activity)
        recyclerView.adapter = adapter
        // Stops the same spacing decoration from being added twice when the view is set up again,
        // which would double the gaps.
        if (recyclerView.itemDecorationCount == 0)recyclerView.addItemDecoration(decoration)
        getListener()
        mPresenter.getSignList(signUpType,state,pageNum)
    }

    private fun getListener() {
        refreshLayout.setOnRefreshListener {
            clearList()
            mPresenter.getSignList(signUpType,state,pageNum)
        }
        refreshLayout.setOnLoadMoreListener {
            // pageNum advances only when a response arrives, so a second load-more before then
            // asks for the same page again.
            mPresenter.getSignList(signUpType,state,pageNum + 1)
        }
        // Action depends on the sign state of the item and on the list type
        adapter?.setOnItemBlueClickListener {
            // State 1 opens the document or contract details, 2 opens signHref outside the app, 3
            // opens the dispatch list, and 4 opens the party screen only for type 1; other states
            // do nothing.
            when(mList[it].state){
                1->{
                    when(signUpType){
                        1-> {
                            CheckPermission.checkPermission(activity ,3,6,mList[it].signId){
                                ControllerFactory.getAppController().goToFileDetailsAcrivity(mList[it].pdfHref)
                            }
                        }
                        2-> {
                            CheckPermission.checkPermission(requireContext() ,6,6,mList[it].signId){
                                ControllerFactory.getAppController().goToContractDetails(mList[it].signId,"1")
                            }
                        }
                    }
                }
                2->{
                    isSign = true
                    // Permission code for signing: type 1 gives 4 and type 2 gives 6.
                    val type = when(signUpType){
                        1->4
                        2->6
                        else->-1
                    }
                    CheckPermission.checkPermission(activity ,type,6,mList[it].signId){
                        val uri = Uri.parse(mList[it].signHref)
                        // Implicit VIEW intent, so whichever installed app handles the URI shows
                        // the signing page.
                        val intent = Intent("android.intent.action.VIEW" ,uri)
                        startActivity(intent)
                    }
                }
                3->{
                    when(signUpType){
                        1->{
                            CheckPermission.checkPermission(activity ,3,6,mList[it].signId){
                                ControllerFactory.getAppController().goToPurchaseDispatchListActivity(mList[it].signId)
                            }
                        }
                        2->{
                            CheckPermission.checkPermission(activity ,5,6,mList[it].signId){
                                ControllerFactory.getAppController().goToSupplyDispatchListActivity(mList[it].signId)
                            }
                        }
                    }
                }
                4->{
                    when(signUpType){
                        1-> {
                            CheckPermission.checkPermission(activity ,4,6,mList[it].signId){
                                ControllerFactory.getAppController().goToAParty(mList[it].signId,"1",true,4097)
                            }
                        }
                    }
                }
            }
        }
        adapter?.setOnItemContractClickListener {
            val type = when(signUpType){
                1->3
                2->5
                else->-1
            }
            CheckPermission.checkPermission(activity ,type,6,mList[it].signId){
                ControllerFactory.getAppController().goToFileDetailsAcrivity(mList[it].pdfHref)
            }

        }
        adapter?.setOnItemMessageClickListener {
            val type = when(signUpType){
                1->3
                2->5
                else->-1
            }
            CheckPermission.checkPermission(activity ,type,6,mList[it].signId){
                // The chat opens only when the item has a non-empty hxUid.
                if (!BaseUtils.isEmptyStr(mList[it].hxUid)) {
                    ControllerFactory.getAppController().goToSingleChatActivity(mList[it].hxUid)
                }
            }

        }
        adapter?.setOnItemClickListener {
            // Type 1 checks enquiry access (3, 2, enquiryId), type 2 checks quote access (5, 3,
            // quotedPriceId); any other type passes -1 and an empty id.
            var type = -1
            var businessType = -1
            var businessId = ""
            when (signUpType) {
                1 -> {
                    type = 3
                    businessType = 2
                    businessId = mList[it].enquiryId
                }
                2 -> {
                    type = 5
                    businessType = 3
                    businessId = mList[it].quotedPriceId
                }
            }
            CheckPermission.checkPermission(activity, type, businessType, businessId){
                // Flips the list type for the details screen: type 1 passes 2, and anything else
                // passes 1.
                val tempType = if (signUpType == 1) 2 else  1
                ControllerFactory.getAppController().goToEnquiryDetails(mList[it].enquiryId,tempType,666)
            }
        }

    }

    override  fun getSignListSuccess(data: SignListBean) {
        refreshLayout.finishLoadMore()
        refreshLayout.finishRefresh()
        // A page-1 response replaces rows already shown instead of appending after them.
        if (data.pageNum == 1 && mList.isNotEmpty()) {
            clearList()
        }
        pageNum=data.pageNum
        val start = mList.size
        data.list?.let { mList.addAll(it) }
        // Reports the rows just appended as inserted after the rows already shown.
        adapter?.notifyItemRangeInserted(start, mList.size - start)
        // Only exact equality stops paging: with total 25, load-more turns off once 25 rows are
        // held and stays on at 20.
        if(data.total == mList.size ){
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // The empty group and the list swap visibility, so only one of them is ever shown.
        if(mList.isEmpty()){
            recyclerView.visibility = View.GONE
            groupEmpty.visibility = View.VISIBLE
        }else{
            groupEmpty.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }

     }

    private fun clearList(){
        // Turns load-more back on after an earlier no-more-data state, so paging can start again
        // from page 1.
        refreshLayout.setNoMoreData(false)
        pageNum = 1
        // The old size is captured before clearing, because notifyItemRangeRemoved needs the count
        // of rows that were removed.
        val num = mList.size
        mList.clear()
        adapter?.notifyItemRangeRemoved(0, num)
    }

    override fun onResume() {
        if (isSign){
            // Posting the event, rather than reloading directly, lets refreshSign and any other
            // subscriber on the bus reload.
            EventBus.getDefault().post(RefreshSignData())
            isSign = false

        }

        super.onResume()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, because the handler changes adapter data and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshSign(data:RefreshSignData){
        clearList()
        mPresenter.getSignList(signUpType,state,pageNum)
    }
}
