/*
 * A bottom dialog for picking a goods specification from spec groups. The two-argument constructor
 * fills the header with the goods' default image, price, model and stock, then binds a
 * GoodsModelAdapter over the spec and SKU lists. Each selection callback refreshes the list,
 * records whether every spec group has a value, and either shows the matching SKU's image, price
 * and stock or restores the defaults. Both bottom buttons read that shared completeness flag.
 */
package com.calrifen.store.widget

import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.dialog.CustomBottomDialog
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.toast.ToastUtils
import com.obnolia.common.utils.ScreenUtils
import com.calrifen.product.plant.bean.GoodsDetailsB
import com.calrifen.product.plant.bean.LeftStoreModelB
import com.calrifen.store.R
import com.calrifen.store.adpater.GoodsModelAdapter

class SelectGoodsModelDialog:CustomBottomDialog{

    /**
     * Becomes true only once the adapter holds one selected id per spec group; the button handlers
     * rely on it.
     */
    private var goodsModelComplete = false
    private var goodsModelAdapter: GoodsModelAdapter? = null

    /**
     * Stays null when the constructor gets no goods details, so matchingSkuByIds then finds
     * nothing.
     */
    private var goodsModel: LeftStoreModelB? = null

    private var sku: LeftStoreModelB.SkuListBean? = null

    private val context:BaseActivity

    constructor(context: BaseActivity) : super(context) {
        this.context = context

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_select_goods_model
    }

    override fun initView() {
        val layoutParams = findViewById<ConstraintLayout>(R.id.content_layout).layoutParams
        // Fixes the content height at 80% of the screen, e.g. 1600 px on a 2000 px display,
        // whatever the list holds.
        layoutParams.height = (ScreenUtils.getScreenHeight() * 0.8).toInt()
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        findViewById<ConstraintLayout>(R.id.content_layout).layoutParams = layoutParams

        // Both buttons only toast while the selection is incomplete; a complete selection produces
        // no action here.
        findViewById<TextView>(R.id.btn_left).setOnClickListener {
            if (!goodsModelComplete) {
                ToastUtils.showToast(context, "请选择完整的商品规格",0)
            }
        }

        findViewById<TextView>(R.id.btn_right).setOnClickListener {
            if (!goodsModelComplete) {
                ToastUtils.showToast(context, "请选择完整的商品规格",0)
            }
        }
    }


    /**
     * With null goods details the dialog keeps just the base setup: no adapter is bound and the
     * completeness flag stays false.
     */
    constructor(context: BaseActivity, goodsDetailsB: GoodsDetailsB?, goodsModel: LeftStoreModelB) : this(context) {
        if (goodsDetailsB != null) {
            this.goodsModel = goodsModel

            GlideUtils.showImageView(context, goodsDetailsB.image_urls[0].image_url, findViewById(R.id.iv_select_popup))
            findViewById<TextView>(R.id.tv_select_popup_price).text = "¥" + goodsDetailsB.goods_price
            findViewById<TextView>(R.id.tv_select_pop_model).text = context.getString(R.string.txt_model_brand) + goodsDetailsB.goods_model
            findViewById<TextView>(R.id.tv_select_pop_stock).text = "库存：" + goodsDetailsB.total_store

            // With one spec group, each of its values is enabled only if some SKU uses it, since
            // no other selection can narrow the choice.
            if (goodsModel.specList.size == 1) {//只有一个规格时，根据sku决定规格值是否可选
                checkGoodsStockIfOneModel(goodsModel)
            }
            findViewById<RecyclerView>(R.id.rc_select_model).layoutManager = LinearLayoutManager(context)
            goodsModelAdapter = GoodsModelAdapter(goodsModel.specList, goodsModel.skuList) { groupPosition: Int, childPosition: Int ->

                goodsModelAdapter!!.notifyDataSetChanged()
                // Compares the count of selected ids with the count of spec groups, e.g. 2 of 3
                // chosen leaves this false.
                goodsModelComplete = (goodsModelAdapter!!.selectIds.size == goodsModel.specList.size)

                if (goodsModelComplete) {//都选择了
                    sku = matchingSkuByIds()
                    // When no SKU carries every selected id, the header keeps whatever it last
                    // showed.
                    if (sku != null){
                        sku?.let { GlideUtils.showImageView(context, it.imgUrl, findViewById(R.id.iv_select_popup)) }
                        findViewById<TextView>(R.id.tv_select_popup_price).text = "¥" + sku!!.price
                        findViewById<TextView>(R.id.tv_select_pop_stock).text = "库存：" + sku!!.store
                    }

                } else {//没有选择完整
                    GlideUtils.showImageView(context, goodsDetailsB.image_urls[0].image_url, findViewById(R.id.iv_select_popup))
                    findViewById<TextView>(R.id.tv_select_popup_price).text = "¥" + goodsDetailsB.goods_price
                    findViewById<TextView>(R.id.tv_select_pop_stock).text = "库存：" + goodsDetailsB.total_store
                }

            }
            findViewById<RecyclerView>(R.id.rc_select_model).adapter = goodsModelAdapter
        }
    }

    private fun checkGoodsStockIfOneModel(goodsModel: LeftStoreModelB) {
        goodsModel.specList[0].specValues
            .forEach { specValue ->
                specValue.statusValue = goodsModel.skuList.any { sku -> sku.specValueIds.contains(specValue.specValueId) }
            }
    }

    /**
     * Returns the first SKU whose spec value ids contain every selected id. For selections {a, b},
     * an SKU with [a, b] reaches a count of 2 and is returned. An SKU with [a, c] stops at 1 and
     * is skipped.
     */
    private fun matchingSkuByIds(): LeftStoreModelB.SkuListBean? {
        goodsModel?.skuList?.forEach { sku ->
            var selectSize = 0
            goodsModelAdapter?.selectIds?.forEach { (_, value) ->
                if (sku.specValueIds.contains(value)) {
                    selectSize++
                }
                // The check runs after each counted id, so a match returns as soon as the count
                // reaches the selection size.
                if (selectSize == goodsModelAdapter?.selectIds?.size)
                    return sku
            }
        }
        return null
    }

}
