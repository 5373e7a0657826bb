/*
 * Presents a bottom-sheet dialog where a shopper picks one value per spec row and a quantity, then
 * adds the matching SKU to the cart or buys it. The constructor fills the header (image, price,
 * model, stock) from goods-level data or from the chosen SKU, greys out sold-out values when there
 * is a single spec row, and builds an adapter whose selection listener is the SkuDataProcess
 * singleton. The dialog registers itself as that singleton's listener, so spec taps flow from the
 * adapter to SkuDataProcess and back into the callback methods here, which refresh the header and
 * forward greying changes to the adapter. Button clicks check login and selection state, then
 * report to the ISelectModelDialogListener.
 */
package com.calrifen.store.widget;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.dialog.CustomBottomDialog;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.listener.CustomEditChangeListener;
import com.obnolia.common.listener.CustomNumberKeyListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.bean.CartListGoodsItemB;
import com.calrifen.product.plant.bean.GoodsDetailsB;
import com.calrifen.product.plant.bean.LeftStoreModelB;
import com.calrifen.store.R;
import com.calrifen.store.adpater.RvSelectPopAdapter;
import com.calrifen.store.listener.ISelectModelDialogListener;

import java.util.List;

/**
 * Acts both as the click handler for its own buttons and as the SkuDataProcess listener that the
 * constructor registers, so the processor can update this dialog's header and adapter.
 */
public class SelectModelCustomDialog extends CustomBottomDialog implements View.OnClickListener, SkuDataProcess.SkuDataProcessListener {

    /**
     * The same list reference is handed to the adapter, so flags written here by setUnableClick
     * are what the adapter draws.
     */
    private List<LeftStoreModelB.SpecListBean> specListBS;       //规格列表
    /**
     * Every SKU of the goods; used to look up image, price, model and stock for a selected spec
     * value.
     */
    private List<LeftStoreModelB.SkuListBean> skuOriginalList;
    private GoodsDetailsB goodsDetailsB;                         //提示框内容
    private RvSelectPopAdapter adapter;                          //规格适配器

    private ImageView iv_select_popup;                                                  //展示图
    private TextView tvPopPrice, tvPopModel, tvPopStock, tvSkuSet, tvNumReduce, tvNumAdd,  //价格，型号，库存，数量增减
            tvAddCart, tvBuying, tvAddCartDeter, tvBuyingDeter;                         //加入购物车 立即购买
    private View ivClose;                                                                     //关闭按钮
    private EditText tv_select_number;                                                        //数量
    private RecyclerView rc_select_model;                                                     //滑动出来的规格


    private boolean isSelectFormat = false;                 //判断是否是已选规格
    private ISelectModelDialogListener listener;            //回调监听
    /**
     * Chooses which action buttons introducedGuide shows; values other than 1, 3 or 4 leave button
     * visibility untouched.
     */
    private int index = 1;                               //是我的集市添加购物车 还是选中购买 1表示集市 3表示购买
    private LinearLayout ll_parent;                         //item 规格框大小
    private BaseActivity activity;

    /**
     * Requires the views to be bound by the time super returns, because introducedGuide touches
     * the action buttons right after.
     */
    public SelectModelCustomDialog(BaseActivity activity, List<LeftStoreModelB.SpecListBean> specListBS, List<LeftStoreModelB.SkuListBean> skuList,
                                   GoodsDetailsB goodsDetailsB, int value,
                                   ISelectModelDialogListener onSelectedListener) {
        super(activity);

        this.listener = onSelectedListener;
        skuOriginalList = skuList;
        this.index = value;
        introducedGuide(this.index);
        // Registering before any adapter exists means spec taps routed through the singleton land
        // on this dialog's callbacks.
        SkuDataProcess.getInstance().setListener(this);

        // With no spec rows but at least one SKU, the header shows the first SKU; checkParams then
        // fails on the empty spec list and construction ends.
        if (BaseUtils.isEmptyList(specListBS) && !BaseUtils.isEmptyList(skuList)) {                     //假数据的显示与交互
            LeftStoreModelB.SkuListBean skuListBean = skuList.get(0);
            setGoodsAttribute(activity, skuListBean.getImgUrl(), String.valueOf(skuListBean.getPrice()), skuListBean.getModel(), String.valueOf(skuListBean.getStore()));
        }
        // When any check fails the constructor stops here, leaving activity, specListBS,
        // goodsDetailsB and the adapter unset; only the header from the branch above may have been
        // filled.
        if (checkParams(specListBS, skuList, goodsDetailsB)) return;

        this.activity = activity;
        this.specListBS = specListBS;
        this.goodsDetailsB = goodsDetailsB;

        // Header first, then sold-out flags, then the adapter, so the adapter is built from spec
        // values whose status has already been set.
        setBasicAttributes(activity, specListBS);
        setOnlyOneLineChange(specListBS, skuList);
        setDataClickListener(activity);

    }

    /**
     * Lets a caller switch between browse, add-to-cart-confirm and buy-confirm modes after the
     * dialog exists; the buttons are reshown at once.
     */
    public void setIndex(int index) {
        this.index = index;
        introducedGuide(this.index);
    }


    /**
     * Sold-out greying is applied only when there is exactly one spec row, since a single value
     * then identifies a whole SKU.
     */
    private void setOnlyOneLineChange(List<LeftStoreModelB.SpecListBean> specListBS, List<LeftStoreModelB.SkuListBean> skuList) {
        if (BaseUtils.getListSize(specListBS) == 1) {
            setUnableClick(skuList);
        }
    }

    /**
     * For a single spec row, the header starts from the goods-level data, and a selected value
     * then fills it from its matching SKU.
     */
    private void setOnlyOneLineChangeUI(BaseActivity activity, List<LeftStoreModelB.SpecListBean> specListBS) {
        // Each row first resets the header to goods-level data; a selected value then overwrites
        // it, and if several values are selected the last one wins.
        for (LeftStoreModelB.SpecListBean specListBean : specListBS) {
            setOriginalData();
            for (LeftStoreModelB.SpecListBean.SpecValuesBean specValuesBean : specListBean.getSpecValues()) {          //这个是设置只有一行规格的时候就没有选择规格UI的变化
                // When no value is selected, the selection text is left as it was and the header
                // keeps the goods-level data.
                if (specValuesBean.isSelect) {
                    setSelectInText(specValuesBean.getSpecValue());
                    setUIChangeAfterClick(activity, specValuesBean);
                }
            }
        }
    }

    /**
     * The adapter reports taps to SkuDataProcess rather than to this dialog, and the processor
     * answers through the listener callbacks below.
     */
    private void setDataClickListener(BaseActivity activity) {
        rc_select_model.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RvSelectPopAdapter();
        adapter.setData(specListBS);
        adapter.setSkuListBean(skuOriginalList);
        adapter.setSelectedListener(SkuDataProcess.getInstance());
        rc_select_model.setAdapter(adapter);
    }

    /**
     * Marks every spec value whose id appears in a zero-stock SKU as unavailable; for example, a
     * SKU with ids [12] and stock 0 sets setStatusValue(false) on value 12.
     */
    private void setUnableClick(List<LeftStoreModelB.SkuListBean> skuList) {
        for (LeftStoreModelB.SkuListBean skuBean : skuList) {
            List<Integer> specValueIds = skuBean.getSpecValueIds();
            for (Integer skuBeanId : specValueIds) {
                // Stock is checked per SKU, so SKUs with any stock above zero leave their values
                // untouched.
                if (skuBean.getStore() == 0) {
                    for (LeftStoreModelB.SpecListBean specListBean : specListBS) {
                        for (LeftStoreModelB.SpecListBean.SpecValuesBean specValuesBean : specListBean.getSpecValues()) {
                            if (skuBeanId == specValuesBean.getSpecValueId()) {
                                specValuesBean.setStatusValue(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true to abort construction; the goods-detail checks follow the isEmptyObj check on
     * goodsDetailsB, so short-circuiting stops before its getters run when it is empty.
     */
    private boolean checkParams(List<LeftStoreModelB.SpecListBean> specListBS, List<LeftStoreModelB.SkuListBean> skuList, GoodsDetailsB goodsDetailsB) {
        return BaseUtils.isEmptyList(specListBS) ||
                BaseUtils.isEmptyList(skuList) ||
                BaseUtils.isEmptyObj(goodsDetailsB) ||
                BaseUtils.isEmptyList(goodsDetailsB.getImage_urls()) ||
                BaseUtils.isEmptyStr(goodsDetailsB.getShop_name()) ||
                goodsDetailsB.getShop_id() <= 0;
    }


    /**
     * The float height is truncated by the cast (480.7 becomes 480) and width is forced to
     * MATCH_PARENT; nothing happens before initView has bound ll_parent.
     */
    public void setLinearLayoutHeight(float height) {
        if (ll_parent != null) {
            ViewGroup.LayoutParams layoutParams = ll_parent.getLayoutParams();
            layoutParams.height = (int) height;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ll_parent.setLayoutParams(layoutParams);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setBasicAttributes(BaseActivity activity, List<LeftStoreModelB.SpecListBean> specListBS) {
        // Three cases: a single row uses the one-row UI, no properties from SkuDataProcess shows
        // goods-level data, and otherwise the current selection decides the header.
        if (BaseUtils.getListSize(specListBS) == 1) {                 //判断是否有多行规格 只有一行规格
            setOnlyOneLineChangeUI(activity, specListBS);

        } else if (BaseUtils.isEmptyList(SkuDataProcess.getProperties(this.specListBS))) {
            setOriginalData();
        } else {
            // Reached for multiple spec rows that already carry properties.
            setAlreadyChoosed(activity);
        }

    }
    //后台返回的是正常数据

    private void setAlreadyChoosed(BaseActivity activity) {
        // Finds the SKU that the current multi-row selection resolves to.
        LeftStoreModelB.SkuListBean skuListBean =
                SkuDataProcess.getInstance().skuIdSelect(specListBS, skuOriginalList);
        // The header is replaced only when a SKU was found and it has an image URL; otherwise the
        // previous header stays.
        if (!BaseUtils.isEmptyObj(skuListBean) && !BaseUtils.isEmptyStr(skuListBean.getImgUrl())) {
            setGoodsAttribute(activity, skuListBean.getImgUrl(), String.valueOf(skuListBean.getPrice()), skuListBean.getModel(), String.valueOf(skuListBean.getStore()));
        }
        // The selection text is set even when no SKU matched, so it always reflects the chosen
        // values.
        String tvSelected = SkuDataProcess.getInstance().setParamsAddCart(specListBS);
        setSelectInText(tvSelected);
    }
    //参数为非空时执行，产品图片为空的异常情况,判断只有一行规格多行规格的变化 ，UI交互

    private void setUIChangeAfterClick(BaseActivity activity, LeftStoreModelB.SpecListBean.SpecValuesBean specValuesBean) {
        // Only the first spec value id of each SKU is compared, which suffices for a single spec
        // row; every match overwrites the header, so the last matching SKU wins.
        for (LeftStoreModelB.SkuListBean skuListBean : skuOriginalList) {            //只有一个规格值 并且是单行规格
            if (!BaseUtils.isEmptyList(skuListBean.getSpecValueIds()) && specValuesBean.getSpecValueId() == skuListBean.getSpecValueIds().get(0)) {
                setGoodsAttribute(activity, skuListBean.getImgUrl(), String.valueOf(skuListBean.getPrice()), skuListBean.getModel(), String.valueOf(skuListBean.getStore()));
            }
        }
    }

    /**
     * Each field changes only when its new value is non-empty, so a missing image or stock keeps
     * what is already shown.
     */
    private void setGoodsAttribute(BaseActivity activity, String imgUrl, String price, String model, String store) {
        if (!BaseUtils.isEmptyStr(imgUrl))
            GlideUtils.showImageView(activity, imgUrl, iv_select_popup);
        if (!BaseUtils.isEmptyStr(price)) tvPopPrice.setText(BaseUtils.getPriceTwoDecimalPlaces(price));
        if (!BaseUtils.isEmptyStr(model)) tvPopModel.setText(model);
        if (!BaseUtils.isEmptyStr(store)) tvPopStock.setText(store);
    }

    @SuppressLint("SetTextI18n")
    private void setSelectInText(String tvSelected) {
        // Wraps the text in Chinese quotes after the "selected" prefix; empty input yields empty
        // quotes.
        if (!BaseUtils.isEmptyStr(tvSelected)) tvSkuSet.setText("已选“" + tvSelected + "”");
        else tvSkuSet.setText("已选“”");
    }

    private void introducedGuide(int index) {
        // 1 shows add-cart and buy, 3 shows only the add-cart confirm button, 4 shows only the buy
        // confirm button.
        switch (index) {
            case 1:                             //我的集市加入购物车购买
                tvAddCart.setVisibility(View.VISIBLE);
                tvBuying.setVisibility(View.VISIBLE);
                tvAddCartDeter.setVisibility(View.GONE);
                tvBuyingDeter.setVisibility(View.GONE);
                break;
            case 3:                             //加入购物车确定
                tvAddCart.setVisibility(View.GONE);
                tvBuying.setVisibility(View.GONE);
                tvAddCartDeter.setVisibility(View.VISIBLE);
                tvBuyingDeter.setVisibility(View.GONE);
                break;
            case 4:                             //点击购买确定购买
                tvAddCart.setVisibility(View.GONE);
                tvBuying.setVisibility(View.GONE);
                tvAddCartDeter.setVisibility(View.GONE);
                tvBuyingDeter.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.linear_popup_select_model;
    }

    @Override
    protected void initView() {
        iv_select_popup = findViewById(R.id.iv_select_popup);
        tvPopPrice = findViewById(R.id.tv_select_popup_price);
        tvPopModel = findViewById(R.id.tv_select_pop_model);
        tvPopStock = findViewById(R.id.tv_select_pop_stock);
        ivClose = findViewById(R.id.iv_select_close);//关闭按钮
        rc_select_model = findViewById(R.id.rc_select_model);
        tvNumReduce = findViewById(R.id.tv_select_number_reduce);
        tv_select_number = findViewById(R.id.tv_select_number);
        tvNumAdd = findViewById(R.id.tv_select_number_add);
        tvAddCart = findViewById(R.id.tv_select_model_add_cart);
        tvBuying = findViewById(R.id.tv_select_model_buying);
        tvAddCartDeter = findViewById(R.id.tv_select_model_add_cart_determine);
        tvSkuSet = findViewById(R.id.tv_selected_specifications);
        tvBuyingDeter = findViewById(R.id.tv_select_model_buying_determine);

        ll_parent = findViewById(R.id.ll_parent);
        // Digit entry is governed by CustomNumberKeyListener; the range rules live in inputNum.
        tv_select_number.setKeyListener(new CustomNumberKeyListener());
        initListener();

    }

    /**
     * This dialog is set as click listener first; clickDel and clickAdd then replace it on the
     * reduce and add buttons, so onClick never sees those two ids. Swapping the order would undo
     * the stepper handlers.
     */
    private void initListener() {
        ivClose.setOnClickListener(this);
        tvNumReduce.setOnClickListener(this);
        tvNumAdd.setOnClickListener(this);
        tvAddCartDeter.setOnClickListener(this);
        tvAddCart.setOnClickListener(this);
        tvBuying.setOnClickListener(this);
        tvBuyingDeter.setOnClickListener(this);
        inputNum();
        clickDel();
        clickAdd();
    }

    /**
     * Increments only while quantity is below the stock shown in the header; with stock 5,
     * pressing at 4 gives 5 and updateQuantityOperator(5) disables add.
     */
    private void clickAdd() {
        tvNumAdd.setOnClickListener(v -> {
            String editText_store = BaseUtils.getEditText(tvPopStock);
            String edittext_select = BaseUtils.getEditText(tv_select_number);
            // Empty quantity or stock text means nothing to compare against, so the press is
            // ignored.
            if (BaseUtils.isEmptyStr(edittext_select) || BaseUtils.isEmptyStr(editText_store)) return;
            int select = Integer.parseInt(edittext_select);
            if (select < Integer.parseInt(editText_store)) { //要小于是稍微点后就变成1包含了
                String str = String.valueOf(Integer.parseInt(edittext_select) + 1);
                tv_select_number.setText(str);
                // Keeps the cursor at the end of the new number.
                tv_select_number.setSelection(str.length());
                updateQuantityOperator(Integer.parseInt(edittext_select) + 1);
            }
        });
    }

    /**
     * Decrements only above 1, so 2 goes to 1 and further presses do nothing; the reduce button
     * stays enabled at 1, but this guard keeps the count from going lower.
     */
    private void clickDel() {
        tvNumReduce.setOnClickListener(v -> {
            String edittext_store = tvPopStock.getText().toString();
            String edittext_select = BaseUtils.getEditText(tv_select_number);
            if (BaseUtils.isEmptyStr(edittext_select) || BaseUtils.isEmptyStr(edittext_store)) return;
            int select = Integer.parseInt(edittext_select);
            if (select > 1) {                                                 //在大于1的情况下才会去操作
                String str = String.valueOf(select - 1);
                tv_select_number.setText(str);
                tv_select_number.setSelection(str.length());
                updateQuantityOperator(Integer.parseInt(edittext_select) - 1);
            }
        });
    }

    /**
     * After each edit the quantity is forced back into range by resetting it to 1.
     */
    private void inputNum() {
        tv_select_number.addTextChangedListener(new CustomEditChangeListener() {
            @Override
            public void afterTextChangedListener(Editable s) {
                String editText_store = BaseUtils.getEditText(tvPopStock);
                String edittext_select = BaseUtils.getEditText(tv_select_number);
                if (BaseUtils.isEmptyStr(edittext_select) || BaseUtils.isEmptyStr(editText_store))
                    return;
                // Zero or a negative entry becomes 1.
                if (Integer.parseInt(edittext_select) < 1) {
                    tv_select_number.setText("1");
                }

                // An entry above stock also becomes 1; with stock 3, typing 7 gives 1. Skipping
                // "1" matters because setText fires this watcher again, and with stock 0 the value
                // 1 would otherwise be reset to 1 without end.
                if (Integer.parseInt(edittext_select) > Integer.parseInt(editText_store) && !"1".equals(edittext_select)) {
                    tv_select_number.setText("1");
                }
            }
        });
    }

    /**
     * 更新数量操作方法
     */
    private void updateQuantityOperator(int quantity) {
        String editText_store = BaseUtils.getEditText(tvPopStock);
        if (quantity < 1) {
            tvNumReduce.setEnabled(false);
            tvNumAdd.setEnabled(true);
        } else if (quantity >= Integer.parseInt(editText_store)) {
            tvNumReduce.setEnabled(true);
            tvNumAdd.setEnabled(false);
        } else {
            tvNumAdd.setEnabled(true);
            tvNumReduce.setEnabled(true);
        }
        // The number field itself always stays editable.
        tv_select_number.setEnabled(true);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The add-cart and add-cart-confirm buttons run the same steps, and so do the buy and
        // buy-confirm buttons; introducedGuide decides which pair is visible.
        int id = v.getId();
        if (id == R.id.iv_select_close) {
            // Selections in the adapter are cleared on close only when isSelectFormat is set.
            if (isSelectFormat) adapter.clearSelectData();
            dismiss();
        } else if (id == R.id.tv_select_model_add_cart_determine) {
            // A user who is not logged in is sent to the login page and nothing else happens.
            if (!ProductionControllerImp.getInstance().hasLogin()) {
                CommonForm formData = new CommonForm();
                formData.setData("11");
                ControllerFactory.getAppController().goLoginPage();
                return;
            }
            // With no spec rows there is no SKU to resolve, so only the typed quantity is
            // reported, and only when a listener exists.
            if (BaseUtils.getListSize(specListBS) == 0) {          //没有参数
                if (BaseUtils.isEmptyStr(BaseUtils.getEditText(tv_select_number))
                        || BaseUtils.isEmptyObj(listener)) return;
                listener.onAddCartNoSku(BaseUtils.getEditText(tv_select_number));

            } else {
                // Proceeds only when SkuDataProcess.isEmptyAndZero returns true for the quantity
                // field and the spec rows.
                if (SkuDataProcess.getInstance().isEmptyAndZero(tv_select_number, specListBS)) {
                    checkAuthAddCart();
                }
            }

        } else if (id == R.id.tv_select_model_buying_determine) {
            if (!ProductionControllerImp.getInstance().hasLogin()) {
                CommonForm formData = new CommonForm();
                formData.setData("11");
                ControllerFactory.getAppController().goLoginPage();
                return;
            }
            // Unlike the add-cart branch, this path does not check the listener before using it.
            if (BaseUtils.getListSize(specListBS) == 0) {          //没有参数
                if (BaseUtils.isEmptyStr(BaseUtils.getEditText(tv_select_number))) return;
                listener.onBuyingNoSku(BaseUtils.getEditText(tv_select_number));
            } else {
                if (SkuDataProcess.getInstance().isEmptyAndZero(tv_select_number,
                        specListBS)) {
                    checkAuth();
                }
            }
        } else if (id == R.id.tv_select_model_add_cart) {
            if (!ProductionControllerImp.getInstance().hasLogin()) {
                CommonForm formData = new CommonForm();
                formData.setData("11");
                ControllerFactory.getAppController().goLoginPage();
                return;
            }
            if (BaseUtils.getListSize(specListBS) == 0) {          //没有参数
                if (BaseUtils.isEmptyStr(BaseUtils.getEditText(tv_select_number)) || BaseUtils.isEmptyObj(listener)) return;
                listener.onAddCartNoSku(BaseUtils.getEditText(tv_select_number));
            } else {
                if (SkuDataProcess.getInstance().isEmptyAndZero(tv_select_number,
                        specListBS)) {
                    checkAuthAddCart();
                }
            }

        } else if (id == R.id.tv_select_model_buying) {
            if (!ProductionControllerImp.getInstance().hasLogin()) {
                CommonForm formData = new CommonForm();
                formData.setData("11");
                ControllerFactory.getAppController().goLoginPage();
                return;
            }
            if (BaseUtils.getListSize(specListBS) == 0) {          //没有参数
                if (BaseUtils.isEmptyStr(BaseUtils.getEditText(tv_select_number))) return;
                listener.onBuyingNoSku(BaseUtils.getEditText(tv_select_number));
            } else {
                if (SkuDataProcess.getInstance().isEmptyAndZero(tv_select_number, specListBS)) {
                    checkAuth();
                }

            }
        }
    }

    /**
     * With more than one row the SKU is resolved from the full selection; with exactly one row
     * (zero rows never reach here) the cart item from getCartListGoodsItemB supplies category, SKU
     * id, image and price.
     */
    private void checkAuthAddCart() {  //加入购物车执行的步骤
        if (BaseUtils.getListSize(specListBS) > 1) {
            // Nothing is reported unless SkuDataProcess.isAddCartAndCheckAuth accepts the current
            // selection.
            if (SkuDataProcess.getInstance().isAddCartAndCheckAuth(specListBS)) {
                LeftStoreModelB.SkuListBean skuListBean = SkuDataProcess.getInstance().skuIdSelect(specListBS, skuOriginalList);
                String tvSelected = SkuDataProcess.getInstance().setParamsAddCart(specListBS);

                listener.onAddCartListener(tvSelected,
                        String.valueOf(skuListBean.getSkuId()), skuListBean.getImgUrl(), skuListBean.getPrice(), BaseUtils.getEditText(tv_select_number));
            }
        } else {
            if (!BaseUtils.isEmptyObj(SkuDataProcess.getInstance().getCartListGoodsItemB(specListBS, skuOriginalList))) {
                CartListGoodsItemB cartListGoodsItemBS = SkuDataProcess.getInstance().getCartListGoodsItemB(specListBS, skuOriginalList);
                listener.onAddCartListener(cartListGoodsItemBS.getGoodsCategory(),
                        String.valueOf(cartListGoodsItemBS.getSkuId()), cartListGoodsItemBS.getImgUrl(), String.valueOf(cartListGoodsItemBS.getPrice()), BaseUtils.getEditText(tv_select_number));
            }
        }
        // The dialog closes whether or not a cart item was reported.
        dismiss();
    }

    /**
     * Builds the buy item with cartListGoods; in the one-row case getCartListGoodsItemB is used
     * only to decide whether a valid item exists.
     */
    private void checkAuth() {          //立即购买执行的步骤
        if (BaseUtils.getListSize(specListBS) > 1) {
            if (SkuDataProcess.getInstance().isAddCartAndCheckAuth(specListBS)) {
                CartListGoodsItemB cartListGoodsItemBS = SkuDataProcess.getInstance().cartListGoods(specListBS, skuOriginalList);
                if (!BaseUtils.isEmptyObj(cartListGoodsItemBS)) {
                    listener.onModelBuyingListener(cartListGoodsItemBS, BaseUtils.getEditText(tv_select_number));
                }
            }
        } else {
            if (!BaseUtils.isEmptyObj(SkuDataProcess.getInstance().getCartListGoodsItemB(specListBS, skuOriginalList))) {
                CartListGoodsItemB cartListGoodsItemBS2 = SkuDataProcess.getInstance().cartListGoods(specListBS, skuOriginalList);
                listener.onModelBuyingListener(cartListGoodsItemBS2, BaseUtils.getEditText(tv_select_number));
            } else {
                // On a one-row lookup failure a toast is shown and the dialog stays open so
                // another value can be picked; the multi-row path closes even when nothing was
                // reported.
                RuntimeData.getInstance().getCurrentActivity().showToast("数据有误，不能加入立即购买");
                return;
            }
        }
        dismiss();
    }

    /**
     * Assumes goodsDetailsB is set and its image list non-empty, which checkParams requires before
     * any header is built from it.
     */
    private void setOriginalData() {        //没有参数的时候执行
        GlideUtils.showImageView(getContext(), goodsDetailsB.getImage_urls().get(0).getImage_url(), iv_select_popup);
        tvPopPrice.setText(BaseUtils.getPriceTwoDecimalPlaces(goodsDetailsB.getGoods_price()));//价格
        tvPopModel.setText(goodsDetailsB.getGoods_model());//型号
        if (!BaseUtils.isEmptyStr(String.valueOf(goodsDetailsB.getTotal_store()))) {
            tvPopStock.setText(String.valueOf(goodsDetailsB.getTotal_store()));
        }
    }

    @Override
    public void skuListBean(String imgUrl, String price, String model, String sotre) {
        setGoodsAttribute(activity, imgUrl, price, model, sotre);
    }

    @Override
    public void originalSku() {
        setOriginalData();
        setSelectInText("");
    }

    @Override
    public void selectInSkuText(String tvSelected) {
        setSelectInText(tvSelected);
    }

    @Override
    public void omModelDisplayListener(String tvSelected, List<Integer> specValueIds) {
        setSelectInText(tvSelected);
        listener.omModelDisplayListener(tvSelected, specValueIds, BaseUtils.getEditText(tv_select_number));
    }

    @Override
    public void noParam() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setResetDataList(LeftStoreModelB.SpecListBean.SpecValuesBean valuesBean, int valuesBeanSpecId) {
        adapter.setResetDataList(valuesBean, valuesBeanSpecId);
    }

    @Override
    public void clearEndPutTheAsh(List<Integer> skuSelectedED, LeftStoreModelB.SpecListBean.SpecValuesBean valuesBean) {
        adapter.clearEndPutTheAsh(skuSelectedED, valuesBean);
    }

    @Override
    public void setHavePutTheAsh(List<Integer> skuIDSelects, LeftStoreModelB.SpecListBean.SpecValuesBean spec) {
        adapter.setHavePutTheAsh(skuIDSelects, spec);
    }

    @Override
    public void setPutTheAsh(List<Integer> skuEdSelectIDs) {
        adapter.setPutTheAsh(skuEdSelectIDs);
    }

    @Override
    public void clearPutTheAsh() {
        adapter.clearPutTheAsh();
    }

    @Override
    public void twoPutTheAsh(List<Integer> twoSkuIDSelects) {
        adapter.twoPutTheAsh(twoSkuIDSelects);
    }

    @Override
    public void twoSPutTheAsh(List<Integer> paramSkuIDSelects, LeftStoreModelB.SpecListBean.SpecValuesBean param) {
        adapter.twosPutTheAsh(paramSkuIDSelects, param);
    }

}
