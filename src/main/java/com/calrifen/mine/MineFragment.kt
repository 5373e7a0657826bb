/*
 * Shows the user's profile header, one banner image and a paged two-column grid of recommended
 * goods, and sends taps on its entries to other screens. afterCreate registers with EventBus,
 * fills the header from the current user, wires the clicks and the grid, then asks MinePresenter
 * for the banner and page 1 of recommendations, whose results come back through the IMineView
 * overrides. mList, pageNum and the adapter are shared by the load-more listener,
 * getMoreRecommendSuccess and clearList. An avatar change runs through takePicture, uploadAvatar,
 * uploadAvatarResult, updateInformation and onUpdatePersonInfoSuccess, and uploadB carries the
 * uploaded file between the last two steps.
 */
package com.calrifen.mine

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.activity.CropActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.callback.RequestDataCallback
import com.obnolia.common.base.fragment.BaseCameraFragment
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.base.model.EventBusModel
import com.obnolia.common.base.model.UploadB
import com.obnolia.common.base.model.eventBus.SignNoticeEvent
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.manager.WrapGridLayoutManager
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.GridSpacingItemDecoration
import com.calrifen.mine.activity.InvoiceActivity
import com.calrifen.mine.activity.ReceiveAddressActivity
import com.calrifen.mine.adapter.RecommendGoodsAdapter
import com.calrifen.mine.iview.IMineView
import com.calrifen.mine.presenter.MinePresenter
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.BannerP
import com.calrifen.product.plant.GoodsInfo
import com.calrifen.product.plant.GoodsListData
import com.calrifen.product.plant.UserAuthP
import com.calrifen.product.plant.bean.BannerB
import com.calrifen.product.plant.bean.UserSimpleB

import kotlinx.android.synthetic.main.fragment_mine.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseCameraFragment(), IMineView ,View.OnClickListener{

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView() {}

    override fun initListener() {}

    /**
     * Created on first use, with this fragment passed in as the view it reports to.
     */
    val minePresenter by lazy { MinePresenter(this) }
    val mList: MutableList<GoodsInfo> by lazy { arrayListOf<GoodsInfo>() }
    /**
     * Built from the host activity on first access and null when no activity is attached, which is
     * why every use goes through a safe call. It holds the same mList instance, so rows are
     * changed in mList first and the adapter is then notified.
     */
    val adapter by lazy {
        activity?.let {
            RecommendGoodsAdapter(it, mList)
        }
    }
    /**
     * Holds the last page a success callback confirmed, not the page requested. Only
     * getMoreRecommendSuccess and clearList change it.
     */
    var pageNum = 1
    private var banner: BannerB? = null
    var avatarPath: String? = null//头像地址
    var globalUser: UserSimpleB? = null
    var uploadB: UploadB? = null
    /**
     * Two columns with 10dp spacing converted to pixels. Lazy, so the same instance is reused.
     */
    private val decoration by lazy {
        GridSpacingItemDecoration(2, BaseUtils.dip2px(activity, 10f), true)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        // Must run before any posted event can reach the @Subscribe methods below. It is paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this)
        initUserData()
        iv_user_avatar.setOnClickListener(this)
        iv_setting.setOnClickListener(this)//设置
        tv_inquiry.setOnClickListener(this)
        tv_purchase_sign.setOnClickListener(this)
        tv_quotation_hint.setOnClickListener(this)
        tv_go_look.setOnClickListener(this)
        tv_quotation.setOnClickListener(this)
        tv_supply_sign.setOnClickListener(this)//供应商报名
        tv_order.setOnClickListener(this)
        tv_address.setOnClickListener(this) //收货地址
        tv_custom.setOnClickListener(this)//我的询单
        tv_shop_cart.setOnClickListener(this)//购物车
        tv_authentication_data.setOnClickListener(this)
        tv_my_bill.setOnClickListener(this)//我的账单
        tv_company.setOnClickListener(this)
        tv_user_name.setOnClickListener(this)//个人信息
        tv_company_data.setOnClickListener(this)
        recyclerView.layoutManager = WrapGridLayoutManager(activity, 2)

        recyclerView.adapter = adapter
        // Adding a second decoration would stack the spacing, so it is added only when none is
        // present.
        if (recyclerView.itemDecorationCount == 0) {
            //只添加一次ItemDecoration
            recyclerView.addItemDecoration(decoration)
        }
        // The two requests are independent, so the banner and the list can fill in either order.
        minePresenter.getBanner()
        minePresenter.moreRecommend(pageNum)
        getListener()


    }

    /**
     * 上拉加载和 点击事件
     */
    fun getListener() {

        // With pageNum 3 this requests page 4. If no success callback follows, pageNum stays 3 and
        // the next pull asks for page 4 again.
        refreshLayout.setOnLoadMoreListener {
            minePresenter.moreRecommend(pageNum + 1)
        }
        //跳转链接
        ivRecommend.setOnClickListener {
            // Does nothing until getBannerSuccess has stored a banner.
            banner?.let {
                ControllerFactory.getAppController().goToPage(it.href)
            }
        }
        //商品详情
        adapter?.setOnGoodsItemClickListener {
            ControllerFactory.getAppController().goToCommodityDetails(it.toString())
        }
    }


    /**
     * 更多推荐数据
     */
    override fun getMoreRecommendSuccess(data: GoodsListData?) {
        // Both are called so that whichever spinner is running, load-more or refresh, stops.
        refreshLayout.finishLoadMore()
        refreshLayout.finishRefresh()
        data?.let {
            // Page 1 means a fresh load, so the old rows are removed first and the new page
            // replaces them instead of being appended.
            if (it.pageNum == 1) {
                //刷新需要重新布局
                if (!mList.isNullOrEmpty()) {
                    clearList()
                }
            }
            pageNum = it.pageNum
            // If 20 rows are shown and the page brings 10, start is 20 and the adapter is told
            // about 10 rows at positions 20 to 29.
            val start = mList.size
            it.list?.let {
                mList.addAll(it)
            }
            adapter?.apply {
                // Reports the rows just appended, starting at the old end of the list.
                notifyItemRangeInserted(start, mList.size - start)
            }

            // Load-more is closed only when the loaded count equals the server total exactly, for
            // example total 30 after three pages of 10.
            if (it.total == mList.size) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun getBannerSuccess(data: BannerP?) {
        // A null response or list counts as size 0, which hides the banner.
        val size = data?.list?.size ?: 0
        if (size > 0) {
            ivRecommend.visibility = View.VISIBLE
            // Only the first entry is displayed, and it is kept for the click handler.
            banner = data?.list?.get(0)
            GlideUtils.showImageView(activity, banner?.url, ivRecommend)
        } else {
            //如果没有轮播图，直接设置为隐藏
            ivRecommend.visibility = View.GONE
        }
    }

    override fun uploadAvatarResult(isSuccess: Boolean, uploadB: UploadB?) {
        // On failure or an empty result, the avatar from globalUser is restored, replacing the
        // local preview set in onClick. This relies on globalUser being non-null.
        if (!isSuccess || BaseUtils.isEmptyObj(uploadB)) {
            GlideUtils.showImageView(activity, globalUser!!.headImgUrl, iv_user_avatar)
        } else {
            // Kept so that onUpdatePersonInfoSuccess can copy its id and url into the user once
            // the profile update succeeds.
            this.uploadB = uploadB
            minePresenter
                .updateInformation(
                    uploadB?.id,
                    globalUser?.username,
                    globalUser?.nickName,
                    globalUser?.sex
                )
        }
        // Cleared on both paths, so a stale path never survives the upload attempt.
        avatarPath = null
    }

    /**
     * type repeats the argument given to getUserAuth: 0 comes from the company-data tap and 1 from
     * tv_company through goToActivity(0).
     */
    override fun getUserAuthSuccess(type: Int, userAuthP: UserAuthP?) {
        when (type) {
            0 -> {//去认证资料
                if (BaseUtils.isEmptyStr(userAuthP?.orgId)) {
                    showToast("您当前还没有加入公司")
                } else {
                    ControllerFactory.getAppController()
                        .goToSupplierData(userAuthP?.orgId?.toInt() ?: 0)

                }
            }
            1 -> {//去创建企业或者选择企业
                // Stops if the activity is gone or the auth data or enterprise info is missing.
                if (BaseUtils.activityIsDestory(this.activity) || BaseUtils.isEmptyObj(userAuthP)
                    || BaseUtils.isEmptyObj(userAuthP?.enterpriseInfo)
                ) {
                    return
                }

                val enterpriseInfo = userAuthP?.enterpriseInfo
                // If either flag is 1, the create-company page opens with the admin flag and
                // whether isShow is 1. Otherwise the company chooser opens.
                if (enterpriseInfo?.isShow == 1 || enterpriseInfo?.companyAuth == 1) {
                    ControllerFactory.getAppController()
                        .goToCreateCompanyPage(enterpriseInfo.isAdmin, enterpriseInfo.isShow == 1)
                } else {
                    ControllerFactory.getAppController().goToCompanyChoosePage()
                }
            }

        }
    }

    override fun onUpdatePersonInfoSuccess() {
        // Copies the uploaded file's id and url into the cached user, then stores it back in the
        // controller so that its current user carries the new avatar.
        globalUser?.headImg = uploadB?.id
        globalUser?.headImgUrl = uploadB?.url
        ProductionControllerImp.getInstance().serCurrentUser(globalUser)
    }

    private fun initUserData() {
        // If no user is stored, the not-logged-in text and placeholder avatar are shown.
        globalUser = ProductionControllerImp.getInstance().currentUser
        if (BaseUtils.isEmptyObj(globalUser)) {
            tv_user_name.text = getResString(R.string.txt_never_login)
            iv_user_avatar.setImageResource(R.drawable.img_unlogin_avatar)
        } else {
            tv_user_name.text = BaseUtils.getString(globalUser?.nickName)
            GlideUtils.showImageView(
                activity, globalUser?.headImgUrl, R.drawable.img_unlogin_avatar, iv_user_avatar
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact request-code and result-code pair reloads the header.
        if (requestCode == 4098
            && resultCode == 4098
        ) {
            initUserData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUserData(model: EventBusModel) {
        if (!BaseUtils.isEmptyObj(model)) {
            // Only code 8 reloads the header. Other codes are ignored.
            if (model.code == 8) {
                initUserData()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quotationData(data: SignNoticeEvent) {
        // Counts of zero or less, including the -1 this fragment posts itself, leave the hint
        // unchanged. Hiding it happens in the tv_go_look branch.
        if (data.count > 0) {
            groupQuotationMsg.visibility = View.VISIBLE
            tv_quotation_hint.text = "收到" + data.count + "条新的报价信息"
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 清除数据
     */
    private fun clearList() {
        // Resets the no-more-data state so load-more works again after a refresh. It also reports
        // the removal using the old size before the list is refilled.
        refreshLayout.setNoMoreData(false)
        pageNum = 1
        val oldsize = mList.size
        mList.clear()
        adapter?.let {
            it.notifyItemRangeRemoved(0, oldsize)
        }
    }

    override fun onClick(type: View?) {

        //设置不需要登录，其余需要登录
        if (type?.id == R.id.iv_setting || ProductionControllerImp.getInstance().hasLogin()) {
            when (type?.id) {
                R.id.iv_user_avatar -> {
                    // The image is picked with CropActivity for cropping. A non-empty path is
                    // previewed locally at once and then uploaded.
                    takePicture(object : RequestDataCallback<String>() {
                        override fun dataCallback(obj: String?) {
                            if (!BaseUtils.isEmptyStr(obj)) {
                                avatarPath = obj
                                GlideUtils.showImageView(
                                    context, avatarPath, iv_user_avatar
                                )
                                minePresenter.uploadAvatar(activity as BaseActivity?, avatarPath)
                            }
                        }
                    },
                        CropActivity::class.java,
                        CAMERA_STYLE_MENU
                    )
                }
                R.id.tv_user_name -> {
                    ControllerFactory.getAppController().goToPersonInfoActivity(1)
                }
                R.id.iv_setting -> {//设置
                    goTo(SettingActivity::class.java)
                }
                R.id.tv_inquiry -> {//询价
                    ControllerFactory.getAppController().goToInquiryOrderActivity()
                }
                R.id.tv_purchase_sign -> {//采购方报名
                    ControllerFactory.getAppController().goToSignUpActivity(1)
                }
                R.id.tv_go_look -> {//查看订单
                    //清除数据
                    val signModel = SignNoticeEvent(-1)
                    EventBus.getDefault().post(signModel)
                    ControllerFactory.getAppController().goToPurchaseOrder()
                    groupQuotationMsg.visibility = View.GONE
                }
                R.id.tv_quotation -> {
                    ControllerFactory.getAppController().goToMyOfferActivity()
                }
                R.id.tv_supply_sign -> {//供应商报名
                    ControllerFactory.getAppController().goToSignUpActivity(2)
                }
                R.id.tv_order -> {//我的订单
                    getController().goToMyOder(0)
                }
                R.id.tv_address -> {//收货地址
                    goToActivity(3)
                }
                R.id.tv_custom -> {//我的询单
                    getController().goToMyOder(0, 2)
                }
                R.id.tv_shop_cart -> { //购物车
                    ControllerFactory.getAppController().goShoppingCarPage()
                }
                R.id.tv_my_bill -> {//我的账单
                    goToActivity(2)
                }
                R.id.tv_company -> goToActivity(0)
                R.id.tv_authentication_data -> goToActivity(1)
                R.id.tv_company_data -> minePresenter.getUserAuth(0)

            }
        } else {
            ControllerFactory.getAppController().goLoginPage()
        }
    }

    /**
     * Maps 0 to company create/choose, 1 to authentication, 2 to invoices and 3 to addresses.
     * Other values do nothing, and login is checked again before any of them.
     */
    private fun goToActivity(type: Int) {
        if (!ProductionControllerImp.getInstance().hasLogin()) {
            ControllerFactory.getAppController().goLoginPage()
        } else {
            when (type) {
                0 -> { //创建或选择企业
                    minePresenter.getUserAuth(1)
                }
                1 -> { //认证资料
                    ControllerFactory.getAppController().goToAuthenticationPage(0)
                }
                2 -> { //发票
                    goTo(InvoiceActivity::class.java)
                }
                3 -> {//收货地址
                    goTo(ReceiveAddressActivity::class.java, CommonForm())
                }
            }
        }

    }

}
