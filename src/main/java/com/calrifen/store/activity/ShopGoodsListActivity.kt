/*
 * Shows one shop's goods as a paged, sortable, searchable list and lets the user add an item to
 * the cart from it. The shop id, category id and name come from the CommonForm launch parameter,
 * and every request goes through ShopGoodsPresenter, which answers through the IShopGoodsView
 * callbacks, chiefly shopGoodsList. The sort code type, the current keyword and pageNum are shared
 * state read by each list request, so tab clicks, search, refresh and load-more all fetch with the
 * same filter. Adding to the cart is a chain: goods detail, then spec list, then a model-selection
 * dialog whose callbacks build an AddShoppingCarB for the presenter.
 */
package com.calrifen.store.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.log.MLog
import com.obnolia.common.manager.WrapContentLinearLayoutManager
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.ScreenUtils
import com.obnolia.common.utils.SpannableStringUtils
import com.obnolia.common.view.MyTransitionPagerTitleView
import com.calrifen.product.plant.GoodsInfo
import com.calrifen.product.plant.GoodsListData
import com.calrifen.product.plant.bean.AddShoppingCarB
import com.calrifen.product.plant.bean.CartListGoodsItemB
import com.calrifen.product.plant.bean.GoodsDetailsB
import com.calrifen.product.plant.bean.LeftStoreModelB
import com.calrifen.store.R
import com.calrifen.store.adpater.ShopGoodsListAdapter
import com.calrifen.store.contract.IShopGoodsView
import com.calrifen.store.contract.ShopGoodsPresenter
import com.calrifen.store.listener.ISelectModelDialogListener
import com.calrifen.store.widget.SelectModelCustomDialog

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ShopGoodsListActivity : BaseActivity(), IShopGoodsView {
    private var shopId = 0
    private var categoryId = 0
    private var selectModelDialog: SelectModelCustomDialog? = null
    /**
     * Detail of the goods whose add-cart button was last tapped; set by getCommoditySuccessData
     * and read by the dialog callbacks, so it must be stored before the dialog is built.
     */
    private var goodsDetailsB: GoodsDetailsB? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_goodslist
    }

    val navigator by lazy {
        CommonNavigator(this)
    }

    /**
     * Tab labels in display order; the tab at index 3 is the one that switches between sort codes
     * 5 and 6 and shows a direction icon.
     */
    private val mTabTitles = mutableListOf("综合", "销量", "上新", "价格")

    private val mList = mutableListOf<GoodsInfo>()
    private val adapter: ShopGoodsListAdapter by lazy { ShopGoodsListAdapter(this, mList) }

    private val shopPresenter: ShopGoodsPresenter by lazy { ShopGoodsPresenter(this) }
    private var shopName: String = ""

    /**
     * Page number of the last page received; set from the response in shopGoodsList and reset to 1
     * by clearList, and load-more asks for pageNum + 1.
     */
    private var pageNum = 1
    override fun initView() {
        val form = getParam() as CommonForm?
        if (form == null || form.shopId == 0) {
            MLog.e("ShopGoodsListActivity ：检查传递参数！！")
            finish()
            return
        }
        shopId = form.shopId
        categoryId = form.typeId
        shopName = form.name
        findViewById<TextView>(R.id.txt_top_center).text = form.name
        findViewById<View>(R.id.view_top_left).setOnClickListener {
            finish()
        }

        initTab()

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = WrapContentLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // First fetch, made before any tab or search input, so the remaining arguments take the
        // presenter's default values.
        shopPresenter.getGoodsList(shopId, categoryId = categoryId)
    }

    override fun initListener() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Clearing resets pageNum to 1 first, so the refresh request below asks for the first
            // page.
            clearList()
            shopPresenter.getGoodsList(shopId, type, pageNum, categoryId = categoryId, keyword = keyword)

        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // Asks for the page after the last one received, keeping the current sort type,
            // category and keyword.
            shopPresenter.getGoodsList(shopId, type, pageNum + 1, categoryId = categoryId, keyword = keyword)
        }
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action triggers a fetch; returning true consumes it,
                // and any other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clearList()
                    shopPresenter.getGoodsList(shopId, type, categoryId = categoryId, keyword = keyword)
                    BaseUtils.hideKeyBoard(this@ShopGoodsListActivity)
                    return true
                }
                return false
            }
        })
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Keeps keyword in step with each edit, so refresh, load-more and tab clicks also
                // filter by the typed text, even before search is pressed.
                keyword = s.toString()
            }

        })
        adapter.setOnGoodsItemClickListener {
            // The clicked item's id, as a string, opens the commodity details screen.
            ControllerFactory.getAppController().goToCommodityDetails(it.toString())
        }
        adapter.setOnGoodsItemAddCartClickListener {
            // Starts the add-to-cart chain: the detail response arrives in
            // getCommoditySuccessData, which then requests the spec list.
            shopPresenter.goodsDetail(it.toString())
        }
    }

    /**
     * Sort code sent with each list request; starts at 1, matching the first tab selected in
     * initTab.
     */
    private var type = 1
    /**
     * Direction flag for the tab at index 3; flipped by that tab's click handler before
     * initTabData reads it.
     */
    private var isPriceDown = true
    /**
     * Maps a tab index to its sort code: 0 to 1, 1 to 2, 2 to 4, 3 to 5 or 6 by isPriceDown,
     * anything else to 1. The list is not cleared here; the response carrying pageNum 1 clears the
     * old items in shopGoodsList.
     */
    fun initTabData(index: Int) {
        type = when (index) {
            0 -> {
                1
            }
            1 -> {
                2
            }
            2 -> {
                4
            }
            3 -> {
                if (isPriceDown) 5 else 6
            }
            else -> {
                1
            }
        }
        shopPresenter.getGoodsList(shopId, type, categoryId = categoryId, keyword = keyword)
    }


    private fun initTab() {
        findViewById<MagicIndicator>(R.id.magicIndicator).setBackgroundColor(Color.WHITE)
        navigator.isAdjustMode = true //平分
        navigator.setReselectWhenLayout(false)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTabTitles.size
            }

            // No indicator is drawn; the selected tab shows only through its title color.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = MyTransitionPagerTitleView(context)
                titleView.minScale = 1.0f //关闭放大
                titleView.setBold(true)
                titleView.selectedColor = ContextCompat.getColor(this@ShopGoodsListActivity, R.color.color_search_result)
                titleView.normalColor = ContextCompat.getColor(this@ShopGoodsListActivity, R.color.color_title_light)
                titleView.textSize = 14f//设置字号
                titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                titleView.gravity = Gravity.CENTER
                // The tab at index 3 starts with a gray icon to the right of its label until it is
                // first tapped.
                if (index == 3) {
                    val drawable = ContextCompat.getDrawable(this@ShopGoodsListActivity, R.drawable.icon_gray_goods)
                    val spannablePrice = SpannableStringUtils.setRightImage(
                        this@ShopGoodsListActivity,
                        drawable, mTabTitles[index]
                    )
                    titleView.text = spannablePrice
                } else {
                    titleView.text = mTabTitles[index]

                }

                titleView.setOnClickListener {
                    // If the current sort is 5, a tap switches to the up icon and code 6; from any
                    // other sort, 6 included, it shows the down icon and code 5. So tapping this
                    // tab from another tab gives 5, tapping again gives 6, a third time 5.
                    if (type == 5 && index == 3) {
                        val drawable = ContextCompat.getDrawable(this@ShopGoodsListActivity, R.drawable.icon_blue_up)
                        val spannableUp = SpannableStringUtils.setRightImage(
                            this@ShopGoodsListActivity,
                            drawable, mTabTitles[index]
                        )
                        titleView.text = spannableUp
                        isPriceDown = false
                    } else if (index == 3) {
                        val drawable = ContextCompat.getDrawable(this@ShopGoodsListActivity, R.drawable.icon_blue_down)
                        val spannableDown = SpannableStringUtils.setRightImage(
                            this@ShopGoodsListActivity,
                            drawable, mTabTitles[index]
                        )
                        titleView.text = spannableDown
                        isPriceDown = true
                    }
                    // Updates the selected and normal colors before the request is sent.
                    navigator.onPageSelected(index)
                    initTabData(index)
                }

                return titleView
            }
        }

        findViewById<MagicIndicator>(R.id.magicIndicator).navigator = navigator
        // Marks the first tab selected at start so the colors match type = 1.
        navigator.onPageSelected(0)
    }

    override fun shopGoodsList(data: GoodsListData?) {
        // Both finish calls run on each response, null included, so the refresh header and
        // load-more footer stop spinning even when no data arrives.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        data?.let {
            // A first-page response replaces the list; this is what removes old items after a tab
            // change, which does not call clearList.
            if (data.pageNum == 1 && !mList.isNullOrEmpty()) {
                clearList()
            }
            pageNum = data.pageNum
            // The insert notice covers only the new rows: with 10 items held and 10 received it
            // becomes notifyItemRangeInserted(10, 10). A null list gives a zero-length range.
            val start = mList.size
            data.list?.let { mList.addAll(it) }
            adapter.notifyItemRangeInserted(start, mList.size - start)
            // When the count held equals the server total, load-more is turned off; for example a
            // total of 25 is reached after receiving 10, 10 and 5 items.
            if (data.total == mList.size) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
            }
            // The empty group replaces the list only when nothing is held after this response.
            if (mList.isNullOrEmpty()) {
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                findViewById<Group>(R.id.groupEmpty).visibility = View.VISIBLE
            } else {
                findViewById<Group>(R.id.groupEmpty).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            }
        }
    }

    private fun clearList() {
        // Re-enables load-more, which finishLoadMoreWithNoMoreData may have turned off.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
        pageNum = 1
        // The size is read before clearing because the removal notice needs the old item count.
        val size = mList.size
        mList.clear()
        adapter.notifyItemRangeRemoved(0, size)
    }


    private var keyword = ""
    /**
     * Last step of the add-to-cart chain; a null spec-list response opens no dialog.
     */
    override fun specList(leftStoreModelB: LeftStoreModelB?) {
        if (leftStoreModelB != null) {
            createMedelDialog(leftStoreModelB)
        }
    }

    override fun getCommoditySuccessData(goodsDetailsB: GoodsDetailsB) {
        this.goodsDetailsB = goodsDetailsB
        // Stores the detail before asking for specs so the dialog callbacks can read shop id,
        // goods name and spu id from it.
        shopPresenter.specList(goodsDetailsB.spu_id)
    }

    private fun createMedelDialog(leftStoreModelB: LeftStoreModelB) {
        // Kept in a field so both add-cart paths can dismiss the dialog after sending the request.
        selectModelDialog = SelectModelCustomDialog(
            this,
            leftStoreModelB.specList,
            leftStoreModelB.skuList,
            goodsDetailsB, 3,
            object : ISelectModelDialogListener {

                override fun omModelDisplayListener(model: String, specValueIds: MutableList<Int>, select_number: String) {
                }

                override fun onAddCartListener(spec: String, skuID: String, imgUrl: String, price: String, num: String) {
                    //有规格加入购物车
                    addCart(spec, skuID, imgUrl, price, num)
                }

                override fun onModelBuyingListener(cartListGoodsItemB: CartListGoodsItemB, num: String) {

                }

                override fun onAddCartNoSku(num: String) {
                    //没有规格加入购物车
                    if (BaseUtils.isEmptyList(leftStoreModelB.skuList)) return
                    // Goods without specs use only the first SKU; an empty list or an empty first
                    // entry sends nothing and leaves the dialog open.
                    val skuListBean = leftStoreModelB.skuList[0]
                    if (BaseUtils.isEmptyObj(skuListBean)) return
                    val addShoppingCarB = AddShoppingCarB()
                    addShoppingCarB.shopId = goodsDetailsB!!.shop_id.toString()
                    addShoppingCarB.skuId = skuListBean.skuId.toString()
                    addShoppingCarB.goodsName = goodsDetailsB!!.goods_name
                    addShoppingCarB.imgUrl = skuListBean.imgUrl
                    addShoppingCarB.spuId = goodsDetailsB?.spu_id.toString()
                    // num must hold a decimal integer; toInt throws NumberFormatException
                    // otherwise.
                    addShoppingCarB.num = num.toInt()
                    addShoppingCarB.price = skuListBean.price
                    // The shop name here comes from the launch form, while addCart takes it from
                    // the goods detail.
                    addShoppingCarB.shopName = shopName

                    shopPresenter.addCart(addShoppingCarB)
                    selectModelDialog?.dismiss()
                }

                override fun onBuyingNoSku(num: String) {
                }
            }).apply {
            // The dialog body is sized to 80% of the screen height.
            setLinearLayoutHeight((ScreenUtils.getScreenHeight() * 0.8).toFloat())
            show()
        }
    }


    private fun addCart(spec: String, skuID: String, imgUrl: String, price: String, num: String) {
        // With no goods detail stored, nothing is sent and the dialog stays open.
        goodsDetailsB?.let {
            val addShoppingCarB = AddShoppingCarB()
            addShoppingCarB.shopId = it.shop_id.toString()
            addShoppingCarB.skuId = skuID
            // The chosen spec text is stored as the cart item's category; price and image come
            // from the dialog's selection, not from the detail.
            addShoppingCarB.goodsCategory = spec
            addShoppingCarB.goodsName = it.goods_name
            addShoppingCarB.imgUrl = imgUrl
            addShoppingCarB.spuId = goodsDetailsB?.spu_id.toString()
            addShoppingCarB.num = num.toInt()
            addShoppingCarB.price = price
            addShoppingCarB.shopName = it.shop_name
            shopPresenter.addCart(addShoppingCarB)
            selectModelDialog!!.dismiss()
        }
    }
}
