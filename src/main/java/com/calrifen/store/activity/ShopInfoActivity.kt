/*
 * Shows one shop's details under a transparent status bar, using the CommonForm passed in as the
 * launch parameter. If that form carries serialized ShopDetail JSON, the details are parsed and
 * shown at once. Otherwise the presenter fetches them and calls back getShopDetailSuccess. Both
 * paths end in setShopInfo, which fills the views and stores the detail that the goods-list and
 * share listeners read later; until it arrives, sharing does nothing and the goods list gets a
 * null shop name.
 */
package com.calrifen.store.activity

import androidx.constraintlayout.widget.ConstraintLayout

import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.plant.ShopDetail
import com.calrifen.store.R
import com.calrifen.store.contract.IShopView
import com.calrifen.store.contract.ShopPresenter
import com.calrifen.store.widget.ShareCommodityBottomDialog

import kotlinx.android.synthetic.main.activity_shop_info.*

class ShopInfoActivity : BaseActivity(), IShopView {
    private var shopId = 0
    private var shopDetail: ShopDetail? = null
    private var shareDialog: ShareCommodityBottomDialog? = null
    // Created only on first use, so no presenter is built when the form already contains the shop
    // data.
    private val presenter by lazy {
        ShopPresenter(this)
    }

    override fun initView() {
        val decorView = window.decorView
        decorView.systemUiVisibility = 0
        makeStatusBarTransparent(this@ShopInfoActivity)
        initToolbar()
        // A missing form or a shopId of 0 closes the screen before any request is sent or any view
        // is filled.
        val cf: CommonForm = getParam() as CommonForm
        if (!BaseUtils.isEmptyObj(cf)) {
            if (cf.shopId == 0) {
                finish()
                return
            }
        } else {
            finish()
            return
        }
        shopId = cf.shopId
        // An empty data string means the caller passed only the id, so the detail has to be loaded
        // through the presenter.
        if (cf.data.isEmpty()) {
            presenter.getShopDetail(cf.shopId)
        } else {
            shopDetail = BaseUtils.getGsonObject(cf.data, ShopDetail::class.java)
            shopDetail?.let {
                setShopInfo(it)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_info
    }

    override fun initListener() {
        tvShopGoods.setOnClickListener {
            ControllerFactory.getAppController().goToShopGoodsListActivity(shopId, 0, shopDetail?.shopName)
        }
        ivShare.setOnClickListener {
            initShareCommodity()
        }
        ivBack.setOnClickListener {
            finish()
        }
    }

    override fun getShopDetailSuccess(t: ShopDetail) {
        setShopInfo(t)
    }

    private fun setShopInfo(t: ShopDetail) {
        // Stored here so the click listeners in initListener see the latest detail, whichever path
        // delivered it.
        shopDetail = t
        GlideUtils.showImageViewFit(this@ShopInfoActivity, t.imageUrl, ivHead, R.drawable.img_shop_head_default)
        tvName.text = t.shopName
        tvShopNum.text = t.shopNumber
        tvShopArea.text = t.area
        tvShopTime.text = t.createTime
        tvCompanyName.text = t.companyName
        tvShopScope.text = t.businessScope
    }

    private fun initShareCommodity() {
        shopDetail?.let {
            // The share title is read back from the tvName view rather than from the detail, so it
            // matches whatever setShopInfo displayed.
            val dialog = ShareCommodityBottomDialog(this, it.jumpUrl, BaseUtils.getEditText(tvName), it.imageUrl, 0, null)
            dialog.setShareText("我在蓝鲸市集发现了一个不错的店铺，快来看看吧")
            dialog.show()
            shareDialog = dialog
        }
    }

    private fun initToolbar() {
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // Spacer height is the status bar height plus 6 dp converted to pixels, which keeps the
        // header content below the transparent status bar.
        layoutParams.height = BaseUtils.getStatusBarHeight(this@ShopInfoActivity) + BaseUtils.dip2px(this@ShopInfoActivity, 6f)
        space.layoutParams = layoutParams
    }
}
