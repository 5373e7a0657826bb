/*
 * Shows one product's detail screen: an image banner, price, stock and sales text, a list of
 * introduction images, and dialogs for choosing a spec, viewing parameters and sharing. The goods
 * id comes from the passed CommonForm, or else from the launching link. initView asks the
 * presenter for details, and the presenter answers through getCommoditySuccessData and specList,
 * which fill goodsDetailsB and leftStoreModelB. The select, add-to-cart and buy buttons all open
 * one spec dialog in mode 1, 3 or 4. If specs are not loaded yet, the first tap fetches them and
 * specList opens the dialog with the saved mode. An EventBus event with code 300 drops the cached
 * specs and dialog and reloads the details.
 */
package com.calrifen.store.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoaderInterface
import com.youth.banner.transformer.DefaultTransformer
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.base.model.EventBusModel
import com.obnolia.common.utils.BaseUtils
import com.obnolia.common.utils.ScreenUtils
import com.calrifen.product.controller.ProductionControllerImp
import com.calrifen.product.permission.CheckPermission
import com.calrifen.product.plant.CartListP
import com.calrifen.product.plant.bean.AddShoppingCarB
import com.calrifen.product.plant.bean.CartListGoodsItemB
import com.calrifen.product.plant.bean.GoodsDetailsB
import com.calrifen.product.plant.bean.LeftStoreModelB
import com.calrifen.store.R
import com.calrifen.store.SmsObserver
import com.calrifen.store.adpater.IntroduceAdapter
import com.calrifen.store.iview.ICommodityDetailsView
import com.calrifen.store.listener.ISelectModelDialogListener
import com.calrifen.store.presenter.CommodityDetailsPresenter
import com.calrifen.store.widget.SelectModelCustomDialog
import com.calrifen.store.widget.ShareCommodityBottomDialog
import com.calrifen.store.widget.SpatCustomBottomDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 商品详情
 */
class GoodsDetailsActivity : BaseActivity(), ICommodityDetailsView, View.OnClickListener {

    /**
     * Time between banner slides, passed to setDelayTime in getCommoditySuccessData.
     */
    private val mBannerDelayTime = 3000

    /**
     * Reads the "id" query parameter of the intent's data URI, so a link ending in ?id=42 gives
     * "42". It falls back to "0" when there is no intent, no data URI or no such parameter.
     */
    private val goodsH5Id: String by lazy {
        val intent = intent
        if (intent != null) {
            intent.data?.getQueryParameter("id") ?: "0"
        } else {
            "0"
        }
    }

    /**
     * The CommonForm data wins when present; otherwise the link id is used, so the value is never
     * null. It must be numeric wherever it is converted with toInt, as in initSelectModelPopup.
     */
    private val mGoodsId: String by lazy {
        val param = getParam() as CommonForm?
        param?.data ?: goodsH5Id
    }

    /**
     * Created on first use. It is registered on the SMS content URI in onRequestPermissionsResult
     * and unregistered in onDestroy.
     */
    private val smsObserver: SmsObserver by lazy {
        SmsObserver(Handler(), this, object : SmsObserver.onSendSMSListener {
            override fun onShareSuccess() {
            }
        })
    }

    /**
     * The share icon inside the top bar layout; initView sets its image and initListener sets its
     * click handler.
     */
    private val rightImg: ImageView by lazy {
        findViewById<View>(R.id.top_layout).findViewById(R.id.iv_top_right) as ImageView
    }
    /**
     * Shared with mIntroduceAdapter, so getCommoditySuccessData refills this same list in place
     * instead of replacing it.
     */
    private var mIntroduceImgList = ArrayList<GoodsDetailsB.IntroductionImagesBean>()

    private val mIntroduceAdapter: IntroduceAdapter by lazy {
        IntroduceAdapter(this, mIntroduceImgList)
    }
    private val mPresenter: CommodityDetailsPresenter by lazy {
        CommodityDetailsPresenter(this)
    }

    /**
     * Null means specs are not loaded, or were dropped by updateStock; initSelectModelPopup then
     * fetches them instead of opening the dialog.
     */
    private var leftStoreModelB: LeftStoreModelB? = null
    /**
     * Null until the first details response, so every click handler and dialog callback that reads
     * it checks it first.
     */
    private var goodsDetailsB: GoodsDetailsB? = null
    var selectModelDialog: SelectModelCustomDialog? = null

    /**
     * Last dialog mode asked for: 1 from tv_select_model, 3 from tv_add_shop_car, 4 from tv_buy.
     * specList reuses it after an asynchronous spec fetch.
     */
    var index = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_details
    }

    override fun initView() {
        // Registration is needed for updateStock to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this)

        // An empty id shows a toast and loads nothing, so the screen stays blank.
        if (!TextUtils.isEmpty(mGoodsId)) {
            mPresenter.goodsDetail(mGoodsId)
        } else {
            showToast("商品id异常")
        }

        rightImg.setImageResource(R.drawable.icon_shareshangpin)

        // The layout manager is set before the adapter, so the list can lay out the introduction
        // images once data arrives.
        findViewById<RecyclerView>(R.id.rv_goods_introduce).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_goods_introduce).adapter = mIntroduceAdapter
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_select_model).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_select_model_spat).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_shop).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_service).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_customized).setOnClickListener(this)


        findViewById<TextView>(R.id.tv_add_shop_car).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_buy).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_customized_label).setOnClickListener(this)

        rightImg.setOnClickListener(this)

        setLeftPic(R.drawable.icon_back_black) { v: View? -> onBackPressed() }
    }

    override fun onStart() {
        super.onStart()
        // Banner auto-play runs only between onStart and onStop, which stops the slide timer while
        // the screen is hidden.
        findViewById<Banner>(R.id.bn_cdt_details).startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        findViewById<Banner>(R.id.bn_cdt_details).stopAutoPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Unregisters the SMS observer created for the share flow.
        contentResolver.unregisterContentObserver(smsObserver)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Code 6 matches the request in the share dialog's onBeforeSend. Only the first result
            // is checked, which belongs to READ_SMS, the first permission in the requested array.
            6 -> if (grantResults[0] != PackageManager.PERMISSION_GRANTED) showToast("请允许短信相关权限") else {
                // On grant, the observer watches the SMS provider and its descendant URIs (the
                // true argument), and the pending share SMS is sent again through sendSMS.
                contentResolver.registerContentObserver(Uri.parse("content://sms"), true, smsObserver)
                if (shareDialog != null) {
                    shareDialog!!.sendSMS()
                }
            }
            else -> {
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun addCartSuccess() {
        showToast("添加购物车成功")
    }

    //商品规格默认商品列表
    override fun specList(leftStoreModelB: LeftStoreModelB?) {
        // Stored even when null. A non-null list finishes the fetch-then-open round trip that
        // initSelectModelPopup began, opening the dialog with the mode saved in index.
        this.leftStoreModelB = leftStoreModelB
        if (leftStoreModelB != null) {
            initSelectModelPopup(index)
        }
    }

    //商品详情数据
    @SuppressLint("SetTextI18n")
    override fun getCommoditySuccessData(goodsDetailsB: GoodsDetailsB) {
        this.goodsDetailsB = goodsDetailsB

        if (goodsDetailsB.image_urls != null) {
            // The banner and its click handler both use these plain URL strings.
            val urls = goodsDetailsB.image_urls.map {
                it.image_url
            }
            findViewById<Banner>(R.id.bn_cdt_details).setBannerAnimation(DefaultTransformer::class.java)
                .setImages(urls)
                .setImageLoader(object : ImageLoaderInterface<ImageView?> {
                    override fun createImageView(context: Context?): ImageView {
                        return ImageView(context)
                    }

                    override fun displayImage(context: Context, path: Any, imageView: ImageView?) {
                        // No image is loaded once BaseUtils reports the hosting activity
                        // destroyed.
                        if (!BaseUtils.isDestory(context as Activity?)) {
                            imageView!!.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            Glide.with(context as Activity).load(path)
                                .into(imageView)
                        }
                    }
                })
                .setDelayTime(mBannerDelayTime)
                .setOnBannerListener { it -> controller.goImageDetailActivity(urls[it] as String) }
                .start()
        }

        // Price priority is priceRange, then goods_price, then empty. For example, priceRange
        // "10-20" is shown after the money_fu prefix, and goods_price is ignored.
        var mPrice = ""
        if (!BaseUtils.isEmptyStr(goodsDetailsB.priceRange)) {
            mPrice = goodsDetailsB.priceRange
        } else if (!BaseUtils.isEmptyStr(goodsDetailsB.goods_price)) {
            mPrice = goodsDetailsB.goods_price
        }
        findViewById<TextView>(R.id.tv_goods_price).text = getString(R.string.money_fu) + mPrice
        findViewById<TextView>(R.id.tv_goods_name).text = goodsDetailsB.goods_name
        findViewById<TextView>(R.id.tv_goods_brand).text = getResString(R.string.txt_model_brand) + goodsDetailsB.goods_model
        findViewById<TextView>(R.id.tv_goods_stock).text = "库存：" + goodsDetailsB.total_store.toString()
        findViewById<TextView>(R.id.tv_details_sales_volume).text = "销量：" + goodsDetailsB.total_sales_volume.toString()
        findViewById<TextView>(R.id.tv_goods_address).text = goodsDetailsB.area

        // Clearing and refilling the shared list keeps the adapter pointed at the same instance
        // before notifyDataSetChanged.
        mIntroduceImgList.clear()
        mIntroduceImgList.addAll(goodsDetailsB.introduction_images)
        mIntroduceAdapter!!.notifyDataSetChanged()

        // Goods type 2 shows the customization entry points. The hint text and icon appear only
        // when customized_instructions is non-empty.
        if (goodsDetailsB.goods_type == 2) {
            findViewById<TextView>(R.id.tv_customized_label).visibility = View.VISIBLE
            if (!TextUtils.isEmpty(goodsDetailsB.customized_instructions)) {
                findViewById<TextView>(R.id.tv_customized_hint).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_customized).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_customized_hint).text = goodsDetailsB.customized_instructions
            }
            findViewById<TextView>(R.id.tv_customized).visibility = View.VISIBLE
        }
    }


    private fun initSelectModelPopup(index: Int) {
        // Saving the mode first lets specList reopen the dialog in the same mode after a fetch.
        this.index = index
        if (leftStoreModelB != null) {
            // The dialog is built once and reused until a stock update discards it. Later calls
            // only switch its mode through setIndex, so the spec and sku lists are the ones held
            // when it was created.
            if (selectModelDialog == null) {
                createMedelDialog()
            }
            selectModelDialog?.setIndex(index)

            if (!selectModelDialog!!.isShowing) {
                selectModelDialog!!.show()
            }
        } else {
            // No specs yet, so they are requested and the dialog opens later from specList. The id
            // must parse as an Int here.
            mPresenter.specList(mGoodsId.toInt())
        }
    }


    private fun createMedelDialog() {
        // Callers reach this only when leftStoreModelB is non-null. goodsDetailsB may still be
        // null and is passed as is.
        selectModelDialog = SelectModelCustomDialog(this, leftStoreModelB!!.specList, leftStoreModelB!!.skuList, goodsDetailsB, index, object : ISelectModelDialogListener {
            //选择规格 数量
            override fun omModelDisplayListener(model: String, specValueIds: List<Int>, select_number: String) {
                // An empty model string leaves the previous selection label unchanged.
                if (!BaseUtils.isEmptyStr(model)) findViewById<TextView>(R.id.tv_select_model).text = model
            }

            //立即购买
            override fun onModelBuyingListener(cartListGoodsItemB: CartListGoodsItemB, num: String) {
                immediatePurchase(cartListGoodsItemB, num)
            }

            override fun onAddCartListener(spec: String, skuID: String, imgUrl: String, price: String, num: String) {
                addCart(spec, skuID, imgUrl, price, num)
            }

            //没有sku为空，添加购物车
            override fun onAddCartNoSku(num: String) {
                // The no-sku callbacks fall back to the first sku entry and do nothing when the
                // sku list is empty.
                if (BaseUtils.isEmptyList(leftStoreModelB!!.skuList)) {
                    return
                }
                val bean = leftStoreModelB!!.skuList[0]
                if (!BaseUtils.isEmptyObj(bean)) {
                    val addShoppingCarB = AddShoppingCarB()
                    addShoppingCarB.shopId = goodsDetailsB!!.shop_id.toString()
                    addShoppingCarB.skuId = bean.skuId.toString()
                    addShoppingCarB.setGoodsName(goodsDetailsB!!.goods_name)
                    addShoppingCarB.imgUrl = bean.imgUrl
                    addShoppingCarB.setSpuId(mGoodsId)
                    // num must be an integer string, because toInt throws on anything else.
                    addShoppingCarB.setNum(num.toInt())
                    addShoppingCarB.price = bean.price
                    addShoppingCarB.setShopName(goodsDetailsB!!.shop_name)
                    mPresenter.addCart(addShoppingCarB)
                    selectModelDialog!!.dismiss()
                }
            }

            //没有sku为空，立即购买
            override fun onBuyingNoSku(num: String) {
                if (BaseUtils.isEmptyList(leftStoreModelB!!.skuList)) {
                    return
                }
                val bean = leftStoreModelB!!.skuList[0]
                // The confirm-order screen takes a list of shops, each holding a list of goods, so
                // one item is wrapped in one shop.
                val cartListGoodsItemBS = ArrayList<CartListGoodsItemB>()
                val listShopItemBS = ArrayList<CartListP.CartListShopItemB>()
                val cartListShopItemB = CartListP.CartListShopItemB()
                val cartListGoodsItemB = CartListGoodsItemB()

                if (!BaseUtils.isEmptyObj(bean)) {
                    cartListShopItemB.setShopName(goodsDetailsB!!.shop_name)
                    cartListShopItemB.setShopId(goodsDetailsB!!.shop_id)
                    cartListGoodsItemB.setGoodsName(goodsDetailsB!!.goods_name)
                    cartListGoodsItemB.setImgUrl(bean.imgUrl)
                    cartListGoodsItemB.setPrice(bean.price.toDouble())
                    cartListGoodsItemB.setModel(bean.model)
                    cartListGoodsItemB.setSkuId(bean.skuId)
                    cartListGoodsItemB.setNum(num.toInt())
                    cartListGoodsItemB.expected_delivery_time = goodsDetailsB?.expected_delivery_time
                    cartListGoodsItemBS.add(cartListGoodsItemB)
                    cartListShopItemB.setGoodsDetails(cartListGoodsItemBS)
                    listShopItemBS.add(cartListShopItemB)
                }
                // The shop list is serialized with Gson and passed as a string, and false is
                // passed as the second argument, as in immediatePurchase.
                ControllerFactory.getAppController().goToConfirmOrderActivity(BaseUtils.getGsonString(listShopItemBS), false)
                selectModelDialog!!.dismiss()
            }
        })

        // Dialog height is 80% of the screen, so a 2000-pixel screen gives 1600.
        selectModelDialog!!.setLinearLayoutHeight((ScreenUtils.getScreenHeight() * 0.8).toFloat())
    }

    //添加购物车
    private fun addCart(strings: String, id: String, imgUrl: String, price: String, num: String) {
        goodsDetailsB?.let {
            val addShoppingCarB = AddShoppingCarB()
            addShoppingCarB.shopId = it.shop_id.toString()
            addShoppingCarB.skuId = id
            addShoppingCarB.goodsCategory = strings
            addShoppingCarB.setGoodsName(it.goods_name)
            addShoppingCarB.imgUrl = imgUrl
            addShoppingCarB.setSpuId(mGoodsId)
            addShoppingCarB.setNum(num.toInt())
            addShoppingCarB.price =  price
            addShoppingCarB.setShopName(it.shop_name)
            mPresenter.addCart(addShoppingCarB)
            selectModelDialog!!.dismiss()
        }
    }

    //立即购买
    fun immediatePurchase(cartListGoodsItemB: CartListGoodsItemB, num: String) {
        // Fills shop and goods fields into the item supplied by the dialog and wraps it in a
        // single-shop list. The dialog is dismissed before the permission check, and the
        // confirm-order screen opens only from CheckPermission's callback with code 2.
        goodsDetailsB?.let {
            val cartListGoodsItemBS = ArrayList<CartListGoodsItemB>()
            val listShopItemBS = ArrayList<CartListP.CartListShopItemB>()
            val cartListShopItemB = CartListP.CartListShopItemB()
            cartListShopItemB.setShopName(it.shop_name)
            cartListShopItemB.setShopId(it.shop_id)
            cartListGoodsItemB.setGoodsName(it.goods_name)
            cartListGoodsItemB.setNum(num.toInt())
            cartListGoodsItemBS.add(cartListGoodsItemB)
            cartListShopItemB.setGoodsDetails(cartListGoodsItemBS)

            cartListGoodsItemB.expected_delivery_time = it.expected_delivery_time
            listShopItemBS.add(cartListShopItemB)
            selectModelDialog!!.dismiss()

            CheckPermission.checkPermission(this, 2) { ControllerFactory.getAppController().goToConfirmOrderActivity(BaseUtils.getGsonString(listShopItemBS), false) }
        }
    }

    /**
     * 分享商品
     */
    var shareDialog: ShareCommodityBottomDialog? = null

    /**
     * Requires loaded details; taps before the first response do nothing.
     */
    private fun initShareCommodity() {
        goodsDetailsB?.let {
            // A second tap while the share dialog is showing is ignored. Without any image, the
            // share image url is left empty.
            if (shareDialog != null && shareDialog!!.isShowing) {
                return
            }
            // The goods name is read back from the displayed TextView, not from goodsDetailsB.
            shareDialog =
                ShareCommodityBottomDialog(this, it.shareUrl, BaseUtils.getEditText(findViewById<TextView>(R.id.tv_goods_name)), it.image_urls?.firstOrNull()?.image_url ?: "", 0, object : ShareCommodityBottomDialog.onSmsPermissionListener {
                    override fun onBeforeSend(): Boolean {
                        // Both SMS permissions are needed. Returning false stops this send, and
                        // onRequestPermissionsResult with code 6 resumes it through sendSMS once
                        // the permissions are granted.
                        val hasPermission = checkGroupPermissions(arrayOf(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS))
                        if (!hasPermission) {
                            requestGroupPermissions(arrayOf(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS), 6)
                            return false
                        }
                        return true
                    }

                    override fun onAfterSend() {}
                }
                )
            shareDialog!!.show()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateStock(model: EventBusModel) {
        // Event code 300 reloads the details, which brings in fresh stock, and closes the spec
        // dialog first so it does not show outdated values. The dialog and specs are dropped so
        // the next open fetches them again.
        if (!BaseUtils.isEmptyObj(model) && model.code == 300) {
            if (selectModelDialog != null) {
                selectModelDialog?.dismiss()
            }
            selectModelDialog = null
            leftStoreModelB = null
            mPresenter.goodsDetail(mGoodsId)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            //选择
            R.id.tv_select_model -> initSelectModelPopup(1)
            //规格
            R.id.tv_select_model_spat -> {
                // A new parameters dialog is built on each tap, and only when the parameter list
                // is non-empty.
                goodsDetailsB?.let {
                    if (!BaseUtils.isEmptyList(it.parameters)) {
                        val spatModelDialog = SpatCustomBottomDialog(this, it.parameters)
                        spatModelDialog.setLinearLayoutHeight((ScreenUtils.getScreenHeight() * 0.8).toFloat())
                        spatModelDialog.show()
                    }
                }
            }
            //店铺
            R.id.tv_shop -> {
                // Opens the shop with the id and name from the loaded details.
                goodsDetailsB?.let {
                    ControllerFactory.getAppController().goToShopActivity(it.shop_id, it.shop_name)
                }
            }
            //客服
            R.id.tv_service -> {
                goodsDetailsB?.let {
                    // Logged-out users go to login. Logged-in users open a chat only when hx_uid
                    // is non-empty; otherwise nothing happens.
                    if (ProductionControllerImp.getInstance().hasLogin()) {
                        if (!BaseUtils.isEmptyStr(it.hx_uid)) {
                            ControllerFactory.getAppController().goToSingleChatActivity(it.hx_uid)
                        }
                    } else {
                        ControllerFactory.getAppController().goLoginPage()
                    }
                }
            }
            //加入购物车
            R.id.tv_add_shop_car -> initSelectModelPopup(3)
            //立即购买
            R.id.tv_buy -> if (!BaseUtils.isEmptyObj(goodsDetailsB) && goodsDetailsB!!.total_store > 0) {  //库存足够
                initSelectModelPopup(4)
            } else {
                showToast("库存不足")
            }
            R.id.tv_customized, R.id.tv_customized_label ->
                //（跳去定制）
                if (ProductionControllerImp.getInstance().hasLogin()) {
                    // Opens the customization screen with goodsDetailsB serialized to JSON.
                    ControllerFactory.getAppController().goToGoodsCustomized(BaseUtils.getGsonString(goodsDetailsB))
                } else {
                    ControllerFactory.getAppController().goLoginPage()
                }
            //分享
            R.id.iv_top_right -> initShareCommodity()
        }
    }
}
