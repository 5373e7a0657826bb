/*
 * Lists a shop's goods categories and opens the goods list for the category the user taps. The
 * shop id travels in the arguments bundle and is read in initView. It is then used both for the
 * category request fired on first visibility and for navigation on item click. The presenter
 * answers through goodsTypes, which appends to mList, the list the adapter was built with, and
 * reports only the new rows.
 */
package com.calrifen.store.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.fragment.BaseFragment
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.GridSpacingItemDecoration
import com.calrifen.product.plant.GoodsCategoryData
import com.calrifen.product.plant.GoodsCategoryLevel1
import com.calrifen.store.R
import com.calrifen.store.adpater.GoodsTypeAdapter
import com.calrifen.store.contract.GoodsTypePresenter
import com.calrifen.store.contract.IGoodsTypeView

class GoodsTypeFragment : BaseFragment(), IGoodsTypeView {

    companion object {
        fun newInstance(shopId:Int):GoodsTypeFragment{
            var args = Bundle()
            var mFragment= GoodsTypeFragment()
            args.putInt("shopId",shopId)
            mFragment.arguments=args
            return mFragment
        }
    }

    private var shopId = 0

    override fun getLayoutId(): Int = R.layout.fragment_goods_type

    override fun initView() {
        // Missing arguments fall back to shop id 0, which is then sent with the request and the
        // navigation.
        shopId = arguments?.getInt("shopId") ?: 0
    }

    override fun initListener() {
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)

        val manager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The guard keeps the spacing decoration from being added a second time if afterCreate
        // runs again on the same RecyclerView.
        if (requireView().findViewById<RecyclerView>(R.id.recyclerView).itemDecorationCount == 0)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(decoration)

        getListener()
    }

    val adapter: GoodsTypeAdapter? by lazy {
        // Null when the fragment has no activity, in which case notifications and the click
        // listener are skipped.
        activity?.let { GoodsTypeAdapter(it,mList) }
    }

    private val shopPresenter: GoodsTypePresenter by lazy { GoodsTypePresenter(this) }

    private val decoration: GridSpacingItemDecoration by lazy { GridSpacingItemDecoration(1, BaseUtils.dip2px(activity, 10f), true) }

    val mList: MutableList<GoodsCategoryLevel1> = mutableListOf()

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        shopPresenter.getGoodsTypes(shopId)
    }

    override fun goodsTypes(data: GoodsCategoryData?) {
        data?.let {
            mList.addAll(it.list)
            val count = it.list.count()
            // Only the appended range is reported. With 3 rows shown and 4 arriving, itemCount 7
            // minus 4 gives start 3 and count 4. Null data leaves the list untouched.
            adapter?.notifyItemRangeInserted(adapter!!.itemCount - count, count)
        }
    }

    fun getListener() {
        adapter?.setOnItemClickListener { beanId, beanName ->
            ControllerFactory.getAppController().goToShopGoodsListActivity(
                shopId,
                beanId,
                beanName
            )
        }
    }

}
