/*
 * Shows one shop's goods in a two-column grid under four sort tabs, and pages results in through a
 * presenter. newInstance puts the shop id in the arguments and initView reads it back. afterCreate
 * then builds the tabs and the grid and wires refresh, load-more and item clicks, and the first
 * request waits until the fragment is first visible. The presenter answers through shopGoodsList,
 * which appends rows to mList, the list the adapter shows. pageNum and type hold the last page
 * received and the current sort code, and refresh, load-more and tab taps all reuse them.
 */
package com.calrifen.store.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.fragment.BaseFragment
import com.obnolia.common.manager.WrapGridLayoutManager
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.GridSpacingItemDecoration
import com.obnolia.common.utils.SpannableStringUtils
import com.obnolia.common.view.MyTransitionPagerTitleView
import com.calrifen.product.plant.GoodsInfo
import com.calrifen.product.plant.GoodsListData
import com.calrifen.product.plant.bean.GoodsDetailsB
import com.calrifen.product.plant.bean.LeftStoreModelB
import com.calrifen.store.R
import com.calrifen.store.adpater.ShopGoodsAdapter
import com.calrifen.store.contract.IShopGoodsView
import com.calrifen.store.contract.ShopGoodsPresenter

import kotlinx.android.synthetic.main.fragment_shop_goods.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ShopGoodsFragment : BaseFragment(), IShopGoodsView {

    override fun getLayoutId() = R.layout.fragment_shop_goods

    /**
     * Stays 0 until initView reads the argument, so requests made before then use 0.
     */
    private var shopId = 0

    /**
     * The order matters: initTabData maps each index to a sort code, and index 3 is the price tab
     * that carries an arrow icon.
     */
    val mTabTitles = mutableListOf("综合", "销量", "上新", "价格")
    val navigator: CommonNavigator by lazy {
        CommonNavigator(activity)
    }
    private val mList: MutableList<GoodsInfo> = arrayListOf()
    /**
     * This is null if no activity is attached on first access. It shares mList, so every change to
     * mList needs a matching notify call.
     */
    val adapter: ShopGoodsAdapter? by lazy {
        activity?.let {
            ShopGoodsAdapter(it, mList)
        }
    }
    private val shopPresenter: ShopGoodsPresenter by lazy {
        ShopGoodsPresenter(this)
    }
    /**
     * The last page number the server reported. Load-more asks for pageNum + 1, and this only
     * moves forward when a response arrives.
     */
    private var pageNum = 1
    /**
     * The sort code last sent: 1, 2 or 4 for the first three tabs, and 5 or 6 for price.
     */
    var type = 1
    /**
     * Chooses between price codes 5 and 6. The price tab's click handler flips it before
     * initTabData reads it.
     */
    var isPriceDown = true

    companion object {

        fun newInstance(shopId: Int): ShopGoodsFragment {
            val args = Bundle()
            val fragment = ShopGoodsFragment()
            args.putInt("shopId", shopId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        // Falls back to 0 when the fragment has no arguments.
        shopId = arguments?.getInt("shopId") ?: 0
    }

    override fun initListener() {
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        initTab()
        val manager = WrapGridLayoutManager(activity, 2)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                BaseUtils.dip2px(activity, 10F), true
            )
        )
        // This runs after the adapter is attached, so the click listener lands on the same adapter
        // the grid uses.
        getListener()
    }

    private fun getListener() {
        refreshLayout.setOnRefreshListener {
            // clearList resets pageNum to 1, so refresh requests the first page in the current
            // sort.
            clearList()
            shopPresenter.getGoodsList(shopId, type, pageNum)
        }
        refreshLayout.setOnLoadMoreListener {
            shopPresenter.getGoodsList(shopId, type, pageNum + 1)
        }
        adapter?.setOnGoodsItemClickListener {
            ControllerFactory.getAppController().goToCommodityDetails("$it")
        }
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        shopPresenter.getGoodsList(shopId)
    }

    override fun shopGoodsList(data: GoodsListData?) {
        // Both indicators stop whichever one started, even when data is null.
        refreshLayout.finishLoadMore()
        refreshLayout.finishRefresh()
        data?.let {
            // A page-1 response replaces the shown rows, for example after a tab switch, because
            // rows from the old sort are removed before new ones are appended.
            if (it.pageNum == 1 && mList.isNotEmpty()) {
                clearList()
            }
            pageNum = it.pageNum
            // With 20 rows shown and 10 arriving, start is 20 and the insert range is (20, 10).
            val start = mList.size
            it.list?.let { goods ->
                mList.addAll(goods)
            }
            adapter?.apply {
                // Reports the rows just appended, starting at the old end of the list.
                this.notifyItemRangeInserted(start, mList.size - start)
            }
            // With total 25, this fires after pages of 10, 10 and 5. The check is exact equality,
            // so no-more is only set when the counts match exactly.
            if (it.total == mList.size) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            if (mList.isEmpty()) {
                recyclerView.visibility = View.GONE
                groupEmpty.visibility = View.VISIBLE
            } else {
                groupEmpty.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }
    }

    fun initTabData(index: Int) {
        // Maps the tab index to a sort code: index 3 with isPriceDown false gives 6. Unknown
        // indexes fall back to 1.
        val type = when (index) {
            0 -> {
                //综合
                1
            }
            1 -> {
                //销量
                2
            }
            2 -> {
                //上新
                4
            }
            3 -> {
                //价格
                if (isPriceDown) 5 else 6
            }
            else -> 1
        }
        this.type = type
        // Nothing is cleared here. The old rows go when the response reports page 1.
        shopPresenter.getGoodsList(shopId, type)
    }

    private fun clearList() {
        // Lets load-more work again after an earlier no-more-data state.
        refreshLayout.setNoMoreData(false)
        pageNum = 1
        // The count is taken before clearing so the removal notice covers every old row.
        val count = mList.size
        mList.clear()
        adapter?.apply {
            this.notifyItemRangeRemoved(0, count)
        }
    }


    private fun initTab() {
        magicIndicator.setBackgroundColor(Color.WHITE)
        navigator.isAdjustMode = true
        navigator.isReselectWhenLayout = false
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTabTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null means no indicator is drawn under the tabs.
                return null
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = MyTransitionPagerTitleView(context)
                titleView.minScale = 1.0f
                titleView.setBold(true)
                // Uses color 0 when no activity is attached.
                titleView.selectedColor =
                    activity?.let { ContextCompat.getColor(it, R.color.color_search_result) }
                        ?: 0
                titleView.normalColor =
                    activity?.let { ContextCompat.getColor(it, R.color.color_title_light) } ?: 0
                titleView.textSize = 14F
                titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                titleView.gravity = Gravity.CENTER
                if (index == 3) {
                    titleView.text = SpannableStringUtils.setRightImage(
                        activity,
                        activity?.let { ContextCompat.getDrawable(it, R.drawable.icon_gray_goods) }
                        , mTabTitles[index]
                    )
                } else {
                    titleView.text = mTabTitles[index]
                }
                titleView.setOnClickListener {
                    // The price tab alternates direction. The first tap gives a down arrow and
                    // code 5, the second gives an up arrow and code 6, and the third sees code 6
                    // rather than 5, so it goes back to down and 5.
                    if (type == 5 && index == 3) {
                        titleView.text = SpannableStringUtils.setRightImage(
                            activity,
                            activity?.let { ContextCompat.getDrawable(it, R.drawable.icon_blue_up) }
                            , mTabTitles[index]
                        )
                        isPriceDown = false
                    } else if (index == 3) {
                        titleView.text = SpannableStringUtils.setRightImage(
                            activity,
                            activity?.let {ContextCompat.getDrawable(it, R.drawable.icon_blue_down) }
                            , mTabTitles[index]
                        )
                        isPriceDown = true
                    }
                    // Marks the tab selected before the request is sent.
                    navigator?.onPageSelected(index)
                    initTabData(index)
                }
                return titleView
            }
        }
        magicIndicator.navigator = navigator
        // Selecting tab 0 at start matches the initial type of 1.
        navigator?.onPageSelected(0)
    }

    /**
     * This view callback and the next have empty bodies here.
     */
    override fun specList(leftStoreModelB: LeftStoreModelB?) {
    }

    override fun getCommoditySuccessData(goodsDetailsB: GoodsDetailsB) {
    }
}
