/*
 * Shows one shop's page, using a shop id taken from the passed CommonForm or, failing that, from
 * the deep link's "shopId" query parameter. initView resolves the id, lays out the status-bar
 * spacer and the three-tab pager, then asks the presenter for shop details. The presenter calls
 * back into getShopDetailSuccess, which stores shopDetail. The more-menu, search, customer-service
 * and share handlers read that stored value. Until it arrives, the handlers fall back to null or
 * empty values, or do nothing.
 */
package com.calrifen.store.activity

import android.content.Context
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.fragment.BaseFragment
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.view.MyTransitionPagerTitleView
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.plant.ShopDetail
import com.calrifen.store.R
import com.calrifen.store.adpater.StoreGoodsTabAdapter
import com.calrifen.store.contract.IShopView
import com.calrifen.store.contract.ShopPresenter
import com.calrifen.store.dialog.ShopMorePopup
import com.calrifen.store.fragment.GoodsTypeFragment
import com.calrifen.store.fragment.ShopGoodsFragment
import com.calrifen.store.fragment.ShopHomeFragment
import com.calrifen.store.widget.ShareCommodityBottomDialog

import kotlinx.android.synthetic.main.activity_shop.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ShopActivity : BaseActivity(), IShopView {

    override fun getLayoutId(): Int {
        return R.layout.activity_shop
    }

    /**
     * Created on first use in initView, with this activity as the IShopView that receives
     * getShopDetailSuccess.
     */
    private val presenter: ShopPresenter by lazy { ShopPresenter(this) }
    var shopId = 0
    /**
     * Stays null until the presenter's success callback, so every reader below null-checks it.
     */
    var shopDetail: ShopDetail? = null

    // Shop id passed as the "shopId" query parameter of a deep link
    private val shopH5Id by lazy {
        // Yields 0 when there is no data URI, no parameter, or a non-integer value; for example
        // "?shopId=abc" gives 0.
        intent?.data?.getQueryParameter("shopId")?.toIntOrNull() ?: 0
    }

    override fun initView() {
        window.decorView
                .systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        makeStatusBarTransparent(this)
        val form = getParam() as CommonForm?
        shopId = form?.shopId ?: shopH5Id
        Log.e("TAG", "initView: ${intent?.data}")
        initToolbar()
        // Must run after shopId is assigned, because building the adapter first touches
        // mFragments, which passes shopId into each fragment.
        bindAdapter()
        presenter.getShopDetail(shopId)
        // Shows the form's name at once, or null without a form; getShopDetailSuccess later
        // overwrites it with the server's name.
        tvShopName.text = form?.shopName

    }

    override fun initListener() {
        ivMore.setOnClickListener {
            ShopMorePopup(this).setShareClickListener {
                initShareCommodity()
            }.setInfoClickListener {
                // Shop info receives the loaded detail as a Gson JSON string, or an empty string
                // if details have not loaded yet.
                val shopDetailStr = if (this@ShopActivity.shopDetail != null) BaseUtils.getGsonString(this@ShopActivity.shopDetail) else ""
                ControllerFactory.getAppController().goToShopInfoActivity(shopId, shopDetailStr)
            }.showAsDropDown(ivMore)
        }
        tvSearch.setOnClickListener {
            // shopName is null here if details have not loaded.
            ControllerFactory.getAppController().goToShopGoodsListActivity(shopId, 0, shopDetail?.shopName)
        }
        ivService.setOnClickListener {
            // Tapping does nothing until shop details have loaded.
            val it1 = shopDetail ?: return@setOnClickListener
            // A logged-out user is sent to login. A logged-in user opens a chat only when hxUid is
            // non-empty; otherwise nothing happens.
            if (ProductionControllerImp.getInstance().hasLogin()) {
                if (!BaseUtils.isEmptyStr(it1.hxUid))
                    ControllerFactory.getAppController().goToSingleChatActivity(it1.hxUid)
            } else {
                ControllerFactory.getAppController().goLoginPage()
            }
        }
        ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Presenter callback: records the detail for the click handlers and refreshes name, area and
     * avatar, with a default image as placeholder.
     */
    override fun getShopDetailSuccess(t: ShopDetail) {
        shopDetail = t
        tvShopName.text = t.shopName
        tvArea.text = "所在地区：${t.area}"
        GlideUtils.showImageViewFit(
                this,
                t.imageUrl,
                ivHead,
                R.drawable.img_shop_head_default
        )
    }


    private lateinit var navigator: CommonNavigator
    /**
     * Tab i shows mTabTitles[i] above mFragments[i], so both lists must keep the same order and
     * length; getCount uses this list's size.
     */
    val mTabTitles: MutableList<String> = mutableListOf("首页", "所有商品", "商品分类")

    /**
     * Lazy so the fragments are built only when the adapter is first used, after shopId is set.
     */
    private val mFragments: List<BaseFragment> by lazy {
        mutableListOf<BaseFragment>().apply {
            add(ShopHomeFragment.newInstance(shopId))
            add(ShopGoodsFragment.newInstance(shopId))
            add(GoodsTypeFragment.newInstance(shopId))
        }
    }

    private val adapter by lazy {
        StoreGoodsTabAdapter(
                supportFragmentManager,
                mFragments
        )
    }

    private fun bindAdapter() {
        navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = MyTransitionPagerTitleView(context)
                titleView.minScale = 1f
                titleView.setBold(true)
                titleView.normalColor = ContextCompat.getColor(this@ShopActivity, R.color.color_80ffffff)
                titleView.selectedColor = ContextCompat.getColor(this@ShopActivity, R.color.color_white)
                titleView.textSize = 16f
                titleView.text = mTabTitles[index]
                titleView.setBold(true)
                titleView.setOnClickListener {
                    // Tapping a title jumps the pager to that tab's page.
                    viewPager.currentItem = index
                }
                return titleView

            }

            override fun getCount(): Int {
                return mTabTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(getResColor(R.color.color_white))
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // Sizes are given in dp and converted to pixels; MODE_EXACTLY makes the line
                // exactly 32dp wide rather than matching the title width.
                indicator.lineWidth = UIUtil.dip2px(this@ShopActivity, 32.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(this@ShopActivity, 2.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(this@ShopActivity, 5.0).toFloat()
                indicator.yOffset = UIUtil.dip2px(this@ShopActivity, 3.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }
        }

        viewPager.adapter = adapter
        mi_choose.navigator = navigator
        // Keeps the indicator's scroll and selection in step with the pager's page changes.
        ViewPagerHelper.bind(mi_choose, viewPager)
    }

    private fun initToolbar() {
        val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The spacer spans the status bar height plus 6dp, so content starts below the transparent
        // status bar set in initView.
        lp.height = BaseUtils.getStatusBarHeight(this) + BaseUtils.dip2px(this@ShopActivity, 6f)
        space.layoutParams = lp
    }

    private var shareDialog: ShareCommodityBottomDialog? = null
    fun initShareCommodity() {
        // Sharing does nothing until shop details have loaded; the created dialog is kept in
        // shareDialog.
        shopDetail?.let {
            shareDialog = ShareCommodityBottomDialog(this,
                    it.jumpUrl,
                    BaseUtils.getEditText(tvShopName),
                    it.imageUrl, 0, null).apply {
                setShareText("我在中商商城发现了一个不错的店铺，快来看看吧")
                show()
            }
        }
    }
}
