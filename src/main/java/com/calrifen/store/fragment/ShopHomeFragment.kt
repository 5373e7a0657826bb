/*
 * Shows a shop's home screen as one six-span grid: a title row, the hot-sale goods three per row,
 * a sort bar, then the home-page goods two per row. When the fragment first becomes visible it
 * asks the presenter for both lists. The presenter answers through shopHotSale and shopHomePage,
 * and isRequestFinish lets whichever answer arrives second set the span layout, refresh the whole
 * adapter and choose between the grid and the empty group. Picking a sort entry in the adapter
 * requests the home page again, and isFirstLoad makes shopHomePage replace only the tail of the
 * adapter on those reloads.
 */
package com.calrifen.store.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.fragment.BaseFragment
import com.obnolia.common.manager.WrapGridLayoutManager
import com.calrifen.product.plant.GoodsInfo
import com.calrifen.product.plant.GoodsListData
import com.calrifen.store.R
import com.calrifen.store.adpater.ShopHomeAdapter
import com.calrifen.store.contract.IShopHomeView
import com.calrifen.store.contract.ShopHomePresenter

class ShopHomeFragment : BaseFragment(), IShopHomeView {

    /**
     * Read from the arguments in initView, and stays 0 when no "shopId" argument is present.
     */
    private var shopId: Int = 0
    /**
     * Shared by both callbacks: it stays false until the first of the two responses arrives, so
     * the second response knows both lists are filled.
     */
    private var isRequestFinish = false
    private val hotSaleList = mutableListOf<GoodsInfo>()
    private val homePageList = mutableListOf<GoodsInfo>()
    /**
     * Null if the fragment has no activity when this is first read, which turns every adapter call
     * below into a no-op. The adapter gets both lists, which this fragment fills before notifying
     * it.
     */
    private val adapter by lazy {
        activity?.let { ShopHomeAdapter(it, hotSaleList, homePageList) }
    }
    private val shopPresenter: ShopHomePresenter by lazy { ShopHomePresenter(this) }

    /**
     * Six spans let a row hold either three items of 2 spans or two items of 3 spans.
     */
    private val manager: WrapGridLayoutManager by lazy { WrapGridLayoutManager(activity, 6) }

    companion object {
        /**
         * Stores the id under "shopId", the same key initView reads back.
         */
        fun newInstance(shopId: Int): ShopHomeFragment {
            val args = Bundle()
            val fragment = ShopHomeFragment()
            args.putInt("shopId", shopId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_home
    }

    override fun initView() {
        shopId = arguments?.getInt("shopId") ?: 0
    }

    override fun initListener() {
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // A zero change duration keeps the full-range notifyItemRangeChanged from fading rows in
        // and out.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator?.changeDuration = 0
        initLis()
    }

    fun initLis() {
        adapter?.setOnSelectNavigatorListener(object : ShopHomeAdapter.OnSelectNavigatorListener {
            override fun onSelect(index: Int) {
                // Only indices 0 to 3 send a request, and any other index is ignored.
                when (index) {
                    0 -> {
                        shopPresenter.shopHomePage(shopId, 1)
                    }
                    1 -> {
                        shopPresenter.shopHomePage(shopId, 2)
                    }
                    2 -> {
                        shopPresenter.shopHomePage(shopId, 4)
                    }
                    3 -> {
                        // A null adapter fails the check for false, so it takes the 6 branch just
                        // like a true result.
                        if (adapter?.isPriceDown() == false) {
                            shopPresenter.shopHomePage(shopId, 5)
                        } else {
                            shopPresenter.shopHomePage(shopId, 6)
                        }
                    }
                }
            }
        })

        adapter?.setOnGoodsItemClickListener {
            ControllerFactory.getAppController()
                .goToCommodityDetails(it.toString())
        }

    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        shopPresenter.shopHotSale(shopId)
        // The second argument is omitted here, so the presenter's default applies.
        shopPresenter.shopHomePage(shopId)
    }

    override fun shopHotSale(data: GoodsListData?) {
        // The first response to arrive only stores its data. Layout and notification wait for the
        // second one.
        if (!isRequestFinish) {
            isRequestFinish = true
            data?.list?.run {
                hotSaleList.addAll(this)
            }
            // Pad with empty items so the hot sale rows of three are filled
            when ((6 - hotSaleList.size) % 3) {
                1 -> hotSaleList.add(GoodsInfo())
                2 -> {
                    hotSaleList.add(GoodsInfo())
                    hotSaleList.add(GoodsInfo())
                }
            }

        } else {
            data?.list?.run {
                hotSaleList.addAll(this)
            }
            // The span lookup is built only now, when both lists are known, because its ranges
            // depend on hotSaleList.size.
            initRecyclerView()
            adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)
            if (adapter?.itemCount == 0) {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                requireView().findViewById<Group>(R.id.groupEmpty).visibility = View.VISIBLE
            } else {
                requireView().findViewById<Group>(R.id.groupEmpty).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
                    View.VISIBLE
            }
        }
    }

    private var isFirstLoad = true

    override fun shopHomePage(data: GoodsListData?) {
        // Home-page items sit at the end of the adapter, after the hot-sale title, the hot-sale
        // goods and the sort bar, so a reload removes the old ones and inserts the new ones there.
        if (!isFirstLoad) {
            // The old count is taken before clearing because the removed range must match what the
            // adapter last showed. With 6 hot-sale items, removal starts at position 8.
            val count = homePageList.size
            homePageList.clear()
            adapter?.notifyItemRangeRemoved(hotSaleList.size + 2, count)
        }
        if (!isRequestFinish) {
            isRequestFinish = true
            data?.list?.run {
                homePageList.addAll(this)
            }

        } else {
            data?.list?.run {
                homePageList.addAll(this)
            }
            adapter?.run {
                if (isFirstLoad) {
                    initRecyclerView()
                    adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)
                    if (adapter?.itemCount == 0) {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
                            View.GONE
                        requireView().findViewById<Group>(R.id.groupEmpty).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<Group>(R.id.groupEmpty).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
                            View.VISIBLE
                    }
                } else {
                    // Only the tail range is inserted here. The hot-sale part above it is left
                    // unchanged.
                    notifyItemRangeInserted(hotSaleList.size + 2, homePageList.size)
                }

            }
        }
        // Set after any response, even one that arrived first, so every later call takes the
        // remove-and-insert path.
        isFirstLoad = false

    }

    private fun initRecyclerView() {
        // Drops the old lookup's cached span indices before it is replaced, because the list sizes
        // have changed.
        manager.spanSizeLookup?.invalidateSpanIndexCache()
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when {
                    // With 6 hot-sale items, positions 0 and 7 take all 6 spans, positions 1 to 6
                    // take 2 spans each (three per row), and positions 8 onward take 3 spans each
                    // (two per row).
                    position == 0 || position == hotSaleList.size + 1 -> 6
                    1 <= position && hotSaleList.size >= position -> 2
                    else -> 3
                }
            }
        }
    }

}
