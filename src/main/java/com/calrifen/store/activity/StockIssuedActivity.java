/*
 * Drives a form that publishes a new stock listing, or edits an existing one when the launch form
 * carries a ProductDetailP. initView reads the launch form and binds views, initListener wires
 * clicks and then runs initData, and initData fits the layout to productType and, when editing,
 * refills it through setData. Category, model, place, unit and time pickers load their lists
 * lazily through the presenter; each callback caches its result and opens the picker, and the
 * picks land in shared fields such as categoryId, modelId, sparePartsId and placeOfStock.
 * Submitting runs uploadImage, which uploads new local images and then calls stockIssued to check
 * every field, build a StockIssuedP and hand it to the presenter; stockIssuedSuccess then closes
 * the screen.
 */
package com.calrifen.store.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.MultipleUploadB;
import com.obnolia.common.base.model.UploadB;
import com.obnolia.common.base.model.UploadP;
import com.obnolia.common.dialog.CommonDialog;
import com.obnolia.common.listener.CustomUploadListener2;
import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.DecimalInputTextWatcher;
import com.obnolia.common.view.TakePictureTypeDialog;
import com.calrifen.product.helper.TimerSelectHelper;
import com.calrifen.product.plant.ProductCategoryP;
import com.calrifen.product.plant.ProductDetailP;
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.product.plant.StockIssuedP;
import com.calrifen.product.plant.UnitListP;
import com.calrifen.product.plant.bean.SaleAreaListB;
import com.calrifen.product.plant.form.StockIssuedForm;
import com.calrifen.store.R;
import com.calrifen.store.adpater.ProductTargetsAdapter;
import com.calrifen.store.adpater.UploadImageAdapter;
import com.calrifen.store.iview.IStockIssuedView;
import com.calrifen.store.presenter.StockIssuedPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * describe：现货发布
 */
public class StockIssuedActivity extends BaseActivity implements OnItemClickListener, IStockIssuedView, View.OnClickListener {
    /**
     * Created on first use by getPresenter, which every later request goes through.
     */
    private StockIssuedPresenter presenter;

    //选择图片
    private int productType;
    private RecyclerView rv_image;
    /**
     * Entries are server banner URLs (filled by setData) or local paths (added by
     * onActivityResult); the adapter was built on this same list, so it is changed in place and
     * then notified.
     */
    private ArrayList<String> imageList;//展示的图片数据
    /**
     * Rebuilt by uploadImage right before each stockIssued call; stockIssued sends the ids of
     * these entries as the banners JSON.
     */
    private ArrayList<UploadB> uploadImageList;//上传的图片数据
    /**
     * Its type decides what uploadImage does: setData sets 2 so existing banner ids are reused,
     * and any new pick in onActivityResult sets 1.
     */
    private UploadImageAdapter uploadImageAdapter;
    //选择品类
    private LinearLayout ll_product_category;
    private EditText et_product_category;
    /**
     * Null until the first successful fetch; while it is null a category tap asks the presenter
     * again instead of opening the picker.
     */
    private ProductCategoryP productCategoryP;
    //选择型号
    private LinearLayout ll_product_model;
    private EditText et_product_model;
    private View v_product_model;
    /**
     * Null means the next model tap fetches specs for the current categoryId; clearModelSelection
     * nulls it whenever a new category is chosen.
     */
    private ProductSpecsP productSpecsP;
    //配件分类
    private LinearLayout ll_product_targets;
    private EditText et_product_targets;
    private View v_product_targets;
    private RecyclerView rv_targets;
    /**
     * The same list instance backs productTargetsAdapter, so it is cleared and refilled in place
     * and then notified. stockIssued reads the value each item holds.
     */
    private List<ProductSpecsP.TargetsBean> targetsBeanList;
    private ProductTargetsAdapter productTargetsAdapter;
    //存货地
    private LinearLayout ll_place_of_stock;
    private TextView tv_place_of_stock;
    private EditText et_place_of_stock;
    /**
     * Cached address tree for the place picker; it is only stored when the server returns a
     * non-empty list.
     */
    private SaleAreaListB saleAreaListB;
    //规格
    private LinearLayout ll_product_specs;
    private EditText et_product_specs;
    private View v_product_specs;
    private RecyclerView rv_specs;
    /**
     * Backs productSpecsAdapter in the same in-place way as targetsBeanList.
     */
    private List<ProductSpecsP.TargetsBean> specsBeanList;
    private ProductTargetsAdapter productSpecsAdapter;
    //生产时间
    private LinearLayout ll_production_time;
    private EditText et_production_time;
    private View v_production_time;
    //单位
    private View ll_unit;
    private TextView tv_unit;
    private LinearLayout ll_unit_price;
    private LinearLayout ll_price_type;
    private View iv_unit;
    private EditText et_manufacturer;
    private EditText et_brand;
    //价格
    private View ll_price_addition;
    private LinearLayout ll_pay_type;
    private EditText et_price;
    private EditText et_price1;
    private EditText et_price2;
    private TextView tv_price_addition_unit;
    private TextView tv_price_unit;
    private TextView tv_price1_unit;
    private TextView tv_price2_unit;
    private EditText et_price_addition;
    private ImageView iv_price1;
    private ImageView iv_price2;
    private ImageView iv_price3;
    //支付类型
    private LinearLayout ll_pay_type1;
    private LinearLayout ll_pay_type2;
    private LinearLayout ll_pay_type3;
    private LinearLayout ll_pay_type4;
    private LinearLayout ll_pay_type5;
    private ImageView iv_pay_type1;
    private ImageView iv_pay_type2;
    private ImageView iv_pay_type3;
    private ImageView iv_pay_type4;
    private ImageView iv_pay_type5;
    //税率
    private EditText et_taxRate;
    //是否包邮
    private ImageView iv_freight;
    private EditText et_freight;
    //联系人
    private EditText et_linkMan;
    private EditText et_tel;
    private EditText et_remarks;
    private TextView tv_complete;

    /**
     * Non-null only when editing. It decides whether defaults are applied in initData, whether
     * setResult is called on success, and how uploadImage builds the banners.
     */
    private ProductDetailP productDetailP;
    /**
     * Zero means no category has been chosen; the model tap and stockIssued both refuse to go on
     * while it is zero.
     */
    private int categoryId;
    /**
     * Set by the model picker or by auto-fill when specs hold exactly one model; stockIssued only
     * requires it for type 1.
     */
    private int modelId;
    /**
     * Unit id from the unit list; stockIssued sends it and requires it only for type 3.
     */
    private int sparePartsId;

    /**
     * City id from the address picker, or the saved value when editing; stockIssued requires it to
     * be non-empty.
     */
    private String placeOfStock;
    /**
     * True for aluminium goods. It hides the price-addition row, makes the addition optional, and
     * makes stockIssued send product type 4 while the layout behaves as type 2.
     */
    private boolean isSelectLv;
    /**
     * Cached unit list; showUnit reads from it by the picked index, so it must be set before the
     * picker opens.
     */
    private UnitListP unitListP;
    /**
     * Id of the product being edited, left at 0 for a new listing, and always sent as the
     * StockIssuedP id.
     */
    private int id_2;
    private EditText et_stock;

    /**
     * Lazy, so the first call from any path (initData, a click or the submit) creates the
     * presenter and every later call reuses it.
     */
    @Override
    protected StockIssuedPresenter getPresenter() {
        if (presenter == null) {
            presenter = new StockIssuedPresenter(this);
        }
        return presenter;
    }

    /**
     * Besides returning the layout, it sets the soft-input mode so the keyboard pans the window
     * over the long form instead of resizing it.
     */
    @Override
    protected int getLayoutId() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_stock_issued;
    }

    @Override
    protected void initView() {
        // The launch parameter comes from BaseActivity's getParam; it may be null when the screen
        // opens with nothing.
        StockIssuedForm stockIssuedForm = (StockIssuedForm) getParam();
        // A missing form or a type of 0 falls back to type 1, so productType is never 0 after
        // this.
        if (stockIssuedForm == null || stockIssuedForm.getProductType() == 0) {
            productType = 1;
        } else {
            productType = stockIssuedForm.getProductType();
            // Only a form that carries detail data switches the screen into edit mode; the type
            // alone does not.
            if (stockIssuedForm.getProductDetailP() != null) {
                productDetailP = stockIssuedForm.getProductDetailP();
            }
            // Example: a form with type 4 leaves productType at 2 and isSelectLv true, so the
            // type-2 layout is used while stockIssued still submits type 4.
            if (productType == 4) {//铝
                productType = 2;
                isSelectLv = true;
            }
        }
        setTitle("现货发布");
        // The back arrow goes through onBackPressed, so it also asks for confirmation before
        // leaving.
        setLeftPic(R.drawable.icon_back_black, v -> onBackPressed());

        rv_image = findViewById(R.id.rv_image);

        ll_product_category = findViewById(R.id.ll_product_category);
        et_product_category = findViewById(R.id.et_product_category);

        ll_product_model = findViewById(R.id.ll_product_model);
        et_product_model = findViewById(R.id.et_product_model);

        ll_product_targets = findViewById(R.id.ll_product_targets);
        et_product_targets = findViewById(R.id.et_product_targets);

        ll_place_of_stock = findViewById(R.id.ll_place_of_stock);
        tv_place_of_stock = findViewById(R.id.tv_place_of_stock);
        et_place_of_stock = findViewById(R.id.et_place_of_stock);

        ll_unit = findViewById(R.id.ll_unit);
        iv_unit = findViewById(R.id.iv_unit);
        tv_unit = findViewById(R.id.tv_unit);
        tv_price_unit = findViewById(R.id.tv_price_unit);
        tv_price1_unit = findViewById(R.id.tv_price1_unit);
        tv_price2_unit = findViewById(R.id.tv_price2_unit);
        tv_price_addition_unit = findViewById(R.id.tv_price_addition_unit);

        rv_specs = findViewById(R.id.rv_specs);

        rv_targets = findViewById(R.id.rv_targets);

        et_manufacturer = findViewById(R.id.et_manufacturer);

        et_brand = findViewById(R.id.et_brand);

        et_price = findViewById(R.id.et_price);
        et_price1 = findViewById(R.id.et_price1);
        et_price_addition = findViewById(R.id.et_price_addition);
        et_price2 = findViewById(R.id.et_price2);
        iv_price1 = findViewById(R.id.iv_price1);
        iv_price2 = findViewById(R.id.iv_price2);
        iv_price3 = findViewById(R.id.iv_price3);
        ll_price_addition = findViewById(R.id.ll_price_addition);

        ll_pay_type = findViewById(R.id.ll_pay_type);
        ll_pay_type1 = findViewById(R.id.ll_pay_type1);
        ll_pay_type2 = findViewById(R.id.ll_pay_type2);
        ll_pay_type3 = findViewById(R.id.ll_pay_type3);
        ll_pay_type4 = findViewById(R.id.ll_pay_type4);
        ll_pay_type5 = findViewById(R.id.ll_pay_type5);
        iv_pay_type1 = findViewById(R.id.iv_pay_type1);
        iv_pay_type2 = findViewById(R.id.iv_pay_type2);
        iv_pay_type3 = findViewById(R.id.iv_pay_type3);
        iv_pay_type4 = findViewById(R.id.iv_pay_type4);
        iv_pay_type5 = findViewById(R.id.iv_pay_type5);

        et_taxRate = findViewById(R.id.et_taxRate);

        iv_freight = findViewById(R.id.iv_freight);
        et_freight = findViewById(R.id.et_freight);

        et_linkMan = findViewById(R.id.et_linkMan);
        et_tel = findViewById(R.id.et_tel);
        et_remarks = findViewById(R.id.et_remarks);

        tv_complete = findViewById(R.id.tv_complete);

        et_stock = findViewById(R.id.et_stock);

        ll_production_time = findViewById(R.id.ll_production_time);
        et_production_time = findViewById(R.id.et_production_time);
        ll_unit_price = findViewById(R.id.ll_unit_price);
        ll_price_type = findViewById(R.id.ll_price_type);

        ll_product_specs = findViewById(R.id.ll_product_specs);
        et_product_specs = findViewById(R.id.et_product_specs);
        v_product_specs = findViewById(R.id.v_product_specs);
        v_product_targets = findViewById(R.id.v_product_targets);
        v_production_time = findViewById(R.id.v_production_time);
        v_product_model = findViewById(R.id.v_product_model);

        //保留数字位数的输入
        et_stock.addTextChangedListener(new DecimalInputTextWatcher(et_stock, 8, 2));
        et_price.addTextChangedListener(new DecimalInputTextWatcher(et_price, 8, 2));
        et_taxRate.addTextChangedListener(new DecimalInputTextWatcher(et_taxRate, 2, 2));

    }

    /**
     * Each label row and its EditText are both registered, and a click on the EditText forwards to
     * its row through performClick, so onClick only holds the logic once per picker.
     */
    @Override
    protected void initListener() {
        ll_product_category.setOnClickListener(this);
        et_product_category.setOnClickListener(this);

        ll_product_model.setOnClickListener(this);
        et_product_model.setOnClickListener(this);

        ll_product_targets.setOnClickListener(this);
        et_product_targets.setOnClickListener(this);

        ll_place_of_stock.setOnClickListener(this);
        et_place_of_stock.setOnClickListener(this);

        ll_production_time.setOnClickListener(this);
        et_production_time.setOnClickListener(this);

        ll_unit.setOnClickListener(this);

        iv_price1.setOnClickListener(this);
        iv_price2.setOnClickListener(this);
        iv_price3.setOnClickListener(this);

        ll_pay_type1.setOnClickListener(this);
        ll_pay_type2.setOnClickListener(this);
        ll_pay_type3.setOnClickListener(this);
        ll_pay_type4.setOnClickListener(this);
        ll_pay_type5.setOnClickListener(this);

        iv_freight.setOnClickListener(this);

        tv_complete.setOnClickListener(this);

        // initData is called from here and uses the view fields that initView assigned, so it must
        // not run before them.
        initData();
    }

    /**
     * Builds the three lists and their adapters, then hides the parts of the form that the current
     * productType does not use, and last refills the form when editing.
     */
    private void initData() {
        specsBeanList = new ArrayList<>();
        rv_specs.setLayoutManager(new LinearLayoutManager(this));
        // Specs and targets share one adapter class; the second constructor argument tells the two
        // uses apart.
        productSpecsAdapter = new ProductTargetsAdapter(specsBeanList, 0);
        rv_specs.setAdapter(productSpecsAdapter);

        targetsBeanList = new ArrayList<>();
        rv_targets.setLayoutManager(new LinearLayoutManager(this));
        productTargetsAdapter = new ProductTargetsAdapter(targetsBeanList, 1);
        rv_targets.setAdapter(productTargetsAdapter);

        imageList = new ArrayList<>();
        uploadImageList = new ArrayList<>();
        // Images are shown in a five-column grid; this activity is passed in as the item listener,
        // so thumbnail and delete taps come back to onItemClick.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        rv_image.setLayoutManager(layoutManager);
        uploadImageAdapter = new UploadImageAdapter(this, imageList, this);
        rv_image.setAdapter(uploadImageAdapter);

        // Type 2 hides model, production time, the unit arrow, the unit-price row and the whole
        // payment section. Type 3 hides model and targets, relabels the place field as place of
        // production and hides price type and payment options 2 and 3. Type 1 hides specs,
        // production time, the unit arrow, price type and payment option 5.
        switch (productType) {
            case 2:
                hideView(ll_product_model);
                hideView(v_product_model);
                hideView(ll_production_time);
                hideView(v_production_time);
                hideView(iv_unit);
                hideView(ll_unit_price);
                // Defaults apply only to a new listing, because setData selects the saved price
                // type and payment types instead.
                if (productDetailP == null) {
                    selectPrice(iv_price2);
                }
                hideView(ll_pay_type);
                break;
            case 3:
                hideView(ll_product_model);
                hideView(v_product_model);
                hideView(ll_product_targets);
                hideView(rv_targets);
                hideView(v_product_targets);
                tv_place_of_stock.setText("生产地");
                et_place_of_stock.setHint("请选择生产地");
                hideView(ll_price_type);
                if (productDetailP == null) {
                    iv_pay_type4.setSelected(true);
                }
                hideView(ll_pay_type2);
                hideView(ll_pay_type3);
                if (productDetailP == null) {
                    // isInit true with isShow false makes the callback preset the first unit
                    // without opening the picker, so a new type-3 listing starts with a unit.
                    getPresenter().getUnitList(true, false);
                }
                break;
            case 1:
                hideView(ll_product_specs);
                hideView(rv_specs);
                hideView(v_product_specs);
                hideView(ll_production_time);
                hideView(v_production_time);
                hideView(iv_unit);
                hideView(ll_price_type);
                if (productDetailP == null) {
                    iv_pay_type4.setSelected(true);
                }
                hideView(ll_pay_type5);
                break;
        }

        // Runs after the layout switch, so the saved values replace anything set there and rows
        // that setData hides again stay hidden.
        if (productDetailP != null) {
            setData();
        }
    }

    /**
     * 编辑数据初始化
     */
    private void setData() {
        // Restoring the ids lets stockIssued pass its category, model and id checks without the
        // user picking again.
        id_2 = productDetailP.getId();
        categoryId = productDetailP.getCategoryId();
        if (!BaseUtils.isEmptyStr(productDetailP.getProductName())) {
            et_product_category.setText(productDetailP.getProductName());
        }
        if (productDetailP.getModel() != null) {
            modelId = productDetailP.getModel().getId();
            if (!BaseUtils.isEmptyStr(productDetailP.getModel().getName())) {
                et_product_model.setText(productDetailP.getModel().getName());
            }
        }

        // These EditTexts are placeholders for when no spec list is loaded; the saved lists are
        // shown instead, just as getProductSpecs does.
        hideView(et_product_specs);
        hideView(et_product_targets);

        if (!BaseUtils.isEmptyList(productDetailP.getSpec())) {
            specsBeanList.clear();
            specsBeanList.addAll(productDetailP.getSpec());
            productSpecsAdapter.notifyDataSetChanged();
        }
        if (!BaseUtils.isEmptyList(productDetailP.getTargets())) {
            targetsBeanList.clear();
            targetsBeanList.addAll(productDetailP.getTargets());
            productTargetsAdapter.notifyDataSetChanged();
        }

        // The saved stock is written as text, so it passes the stock check on submit unchanged.
        et_stock.setText(productDetailP.getStock().toString());

        if (productDetailP.getPlaceOfStock() != null) {
            placeOfStock = productDetailP.getPlaceOfStock();
        }
        if (!BaseUtils.isEmptyStr(productDetailP.getPlaceOfStockName())) {
            et_place_of_stock.setText(productDetailP.getPlaceOfStockName());
        }
        if (!BaseUtils.isEmptyStr(productDetailP.getPublicTime())) {
            et_production_time.setText(productDetailP.getPublicTime());
        }
        if (!BaseUtils.isEmptyStr(productDetailP.getManufacturer())) {
            et_manufacturer.setText(productDetailP.getManufacturer());
        }
        if (!BaseUtils.isEmptyStr(productDetailP.getBrand())) {
            et_brand.setText(productDetailP.getBrand());
        }
        // Server URLs go into imageList and the adapter type becomes 2, so a submit without new
        // picks reuses these banner ids instead of uploading anything.
        if (!BaseUtils.isEmptyList(productDetailP.getBanners())) {
            for (ProductDetailP.BannersBean bannersBean : productDetailP.getBanners()) {
                imageList.add(bannersBean.getImageUrl());
            }
            uploadImageAdapter.setType(2);
            uploadImageAdapter.notifyDataSetChanged();
        }

        // Only type 2 has the price-type choice. Saved type 1 fills the base price and addition,
        // type 2 fills et_price2 and type 3 only selects the option. Any other type fills the
        // single et_price field.
        if (productType == 2) {
            switch (productDetailP.getPriceType()) {
                case 1:
                    selectPrice(iv_price1);
                    if (!BaseUtils.isEmptyStr(productDetailP.getBasePrice())) {
                        et_price1.setText(productDetailP.getBasePrice());
                    }
                    if (!BaseUtils.isEmptyStr(productDetailP.getBonusFee())) {
                        et_price_addition.setText(productDetailP.getBonusFee());
                    }
                    break;
                case 2:
                    selectPrice(iv_price2);
                    et_price2.setText(productDetailP.getUnitPrice().toString());
                    break;
                case 3:
                    selectPrice(iv_price3);
                    break;
            }
        } else {
            et_price.setText(productDetailP.getUnitPrice().toString());
        }
        // Aluminium never shows the addition row, whatever price type was saved.
        if (isSelectLv) {
            hideView(ll_price_addition);
        }

        // In edit mode no payment type was preselected, so each saved id turns its option on
        // through the toggle. An id listed twice would toggle back off, unless it is the only
        // selection.
        if (!BaseUtils.isEmptyList(productDetailP.getPaymentType())) {
            for (ProductDetailP.SpecBean specBean : productDetailP.getPaymentType()) {
                switch (specBean.getId()) {
                    case 1:
                        selectPayType(iv_pay_type1);
                        break;
                    case 2:
                        selectPayType(iv_pay_type2);
                        break;
                    case 3:
                        selectPayType(iv_pay_type3);
                        break;
                    case 4:
                        selectPayType(iv_pay_type4);
                        break;
                    case 5:
                        selectPayType(iv_pay_type5);
                        break;
                }
            }
        }

        if (!BaseUtils.isEmptyStr(productDetailP.getTaxRate())) {
            et_taxRate.setText(productDetailP.getTaxRate());
        }

        // Freight state 1 maps to the selected toggle; any other saved value leaves it off, which
        // stockIssued sends back as state 2.
        if (productDetailP.getFreightState() == 1) {
            iv_freight.setSelected(true);
        } else {
            iv_freight.setSelected(false);
        }
        if (!BaseUtils.isEmptyStr(productDetailP.getFreightExplain())) {
            et_freight.setText(productDetailP.getFreightExplain());
        }

        if (!BaseUtils.isEmptyStr(productDetailP.getLinkMan())) {
            et_linkMan.setText(productDetailP.getLinkMan());
        }
        if (!BaseUtils.isEmptyStr(productDetailP.getTel())) {
            et_tel.setText(productDetailP.getTel());
        }

        if (!BaseUtils.isEmptyStr(productDetailP.getRemarks())) {
            et_remarks.setText(productDetailP.getRemarks());
        }

        // This checks the saved product's own type, not productType. A type-3 item with a
        // spare-parts unit restores both sparePartsId and the unit label; otherwise only the plain
        // unit label is restored.
        if (productDetailP.getProductType() == 3 && productDetailP.getSpareParts() != null && productDetailP.getSpareParts().getUnit() != null) {
            sparePartsId = productDetailP.getSpareParts().getId();
            setUnit(productDetailP.getSpareParts().getUnit());
        } else if (productDetailP.getUnit() != null) {
            setUnit(productDetailP.getUnit());
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Pickers with cached data open at once. Without data, the presenter is called and the
        // matching success callback caches the result and opens the picker.
        int i = v.getId();
        if (i == R.id.ll_product_category) {
            if (productCategoryP == null) {
                getPresenter().getCategoryList();
            } else {
                showCategory();
            }
        } else if (i == R.id.et_product_category) {
            ll_product_category.performClick();
        }else if (i == R.id.ll_product_model) {
            // The model list depends on the category, so nothing is fetched until categoryId is
            // set.
            if (categoryId == 0) {
                showToast("请先选择产品");
                return;
            }
            if (productSpecsP == null) {
                getPresenter().getProductSpecs(categoryId, productType);
            } else {
                // A cached spec result with no models opens nothing.
                if (!BaseUtils.isEmptyList(productSpecsP.getModels())) {
                    showProductSelector();
                }
            }
        }else if (i == R.id.et_product_model) {
            ll_product_model.performClick();
        }else if (i == R.id.ll_place_of_stock) {
            if (saleAreaListB == null) {
                getPresenter().getAddress();
            } else {
                showAddress();
            }
        }else if (i == R.id.et_place_of_stock) {
            ll_place_of_stock.performClick();
        }else if (i == R.id.ll_production_time) {
            showTime();
        }else if (i == R.id.et_production_time) {
            ll_production_time.performClick();
        }else if (i == R.id.ll_unit) {
            // Only type 3 picks its unit; for other types the unit comes from the category specs
            // in getProductSpecs.
            if (productType != 3) {
                return;
            }
            if (unitListP == null) {
                // A new listing asks with isInit true, so the first unit is preset if none was set
                // yet. Edit mode passes false so the saved unit stays until the user picks.
                if (productDetailP == null) {
                    getPresenter().getUnitList(true, true);
                } else {
                    getPresenter().getUnitList(false, true);
                }
            } else {
                showUnit();
            }
        }else if (i == R.id.iv_price1) {
            selectPrice(iv_price1);
        }else if (i == R.id.iv_price2) {
            selectPrice(iv_price2);
        }else if (i == R.id.iv_price3) {
            selectPrice(iv_price3);
        }else if (i == R.id.ll_pay_type1) {
            // Options 1 and 2 exclude each other: tapping one clears the other first. Example:
            // with 1 selected, tapping 2 clears 1 and selects 2. Options 3 to 5 toggle freely.
            iv_pay_type2.setSelected(false);
            selectPayType(iv_pay_type1);
        }else if (i == R.id.ll_pay_type2) {
            iv_pay_type1.setSelected(false);
            selectPayType(iv_pay_type2);
        }else if (i == R.id.ll_pay_type3) {
            selectPayType(iv_pay_type3);
        }else if (i == R.id.ll_pay_type4) {
            selectPayType(iv_pay_type4);
        }else if (i == R.id.ll_pay_type5) {
            selectPayType(iv_pay_type5);
        }else if (i == R.id.iv_freight) {
            // Selected means freight state 1 on submit, where the explanation is optional;
            // unselected makes the explanation required.
            iv_freight.setSelected(!iv_freight.isSelected());
        }else if (i == R.id.tv_complete) {
            // Submitting always starts with the images; stockIssued runs only once the banner ids
            // are ready.
            uploadImage();
        }

    }

    /**
     * 型号有且仅有一个时直接获取
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void getProductSpecs(ProductSpecsP productSpecsP) {
        // Responses that arrive after the screen is destroyed, or that are null, are ignored so no
        // views are touched.
        if (BaseUtils.activityIsDestory(StockIssuedActivity.this)) return;
        if (productSpecsP == null) return;
        this.productSpecsP = productSpecsP;
        // Example: a spec result with exactly one model fills the model field and modelId at once;
        // the picker below still opens, so the user can confirm it.
        if (!BaseUtils.isEmptyList(productSpecsP.getModels()) && productSpecsP.getModels().size() == 1) {
            et_product_model.setText(productSpecsP.getModels().get(0).getName());
            modelId = productSpecsP.getModels().get(0).getId();
        }

        // The loaded lists replace the placeholders that clearModelSelection showed.
        hideView(et_product_specs);
        hideView(et_product_targets);

        // Both lists are cleared even when the new result has none, so rows from an earlier
        // category never stay.
        specsBeanList.clear();
        if (!BaseUtils.isEmptyList(productSpecsP.getSpecs())) {
            specsBeanList.addAll(productSpecsP.getSpecs());
        }
        productSpecsAdapter.notifyDataSetChanged();
        targetsBeanList.clear();
        if (!BaseUtils.isEmptyList(productSpecsP.getTargets())) {
            targetsBeanList.addAll(productSpecsP.getTargets());
        }
        productTargetsAdapter.notifyDataSetChanged();

        // Type 3 keeps the unit from the unit list; the other types take the unit label from the
        // category specs.
        if (productType != 3) {
            String unit = BaseUtils.getString(productSpecsP.getUnit());
            setUnit(unit);
        }
        showProductSelector();
    }

    /**
     * 上传图片监听
     */
    @Override
    public void onItemClick(View view, int position) {
        // The thumbnail opens a camera or album chooser, and the close icon deletes the image at
        // that position.
        int i = view.getId();
        if (i == R.id.iv_avatar) {//选择图片
            TakePictureTypeDialog.Builder builder = new TakePictureTypeDialog.Builder(this);
            builder.setOnItemListener(new TakePictureTypeDialog.onItemListener() {
                @Override
                public void CamearListener(DialogInterface dialog) {
                    // Camera and album both use request code 200, which onActivityResult checks
                    // for.
                    ControllerFactory.getAppController().multipleCamera(StockIssuedActivity.this, 200);
                    dialog.dismiss();
                }

                @Override
                public void AlbumListener(DialogInterface dialog) {
                    // The current imageList is passed to the album picker, and onActivityResult
                    // replaces the whole list with the album result.
                    ControllerFactory.getAppController().multipleSelectPic(StockIssuedActivity.this, 200, 10, imageList);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }else if (i == R.id.iv_close) {//删除图片
            // In type 2 the banner list is trimmed at the same index, which keeps it in line with
            // imageList; the type-2 path of uploadImage then sends only the banners that are left.
            imageList.remove(position);
            if (uploadImageAdapter.getType() == 2) {
                productDetailP.getBanners().remove(position);
            }
            uploadImageAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 存货地点数据获取成功
     */
    @Override
    public void getAddressSuccess(SaleAreaListB saleAreaListB) {
        // An empty address result is not cached, so the next tap on the place row fetches again.
        if (BaseUtils.activityIsDestory(StockIssuedActivity.this)) return;
        if (saleAreaListB == null || BaseUtils.isEmptyList(saleAreaListB.getList())) return;
        this.saleAreaListB = saleAreaListB;
        showAddress();
    }

    /**
     * 产品分类数据获取成功
     */
    @Override
    public void getCategorySuccess(ProductCategoryP productCategoryP) {
        // An empty category result is not cached, so the next tap retries the fetch.
        if (BaseUtils.activityIsDestory(StockIssuedActivity.this)) return;
        if (productCategoryP == null || BaseUtils.isEmptyList(productCategoryP.getList())) return;
        this.productCategoryP = productCategoryP;
        showCategory();
    }

    /**
     * 现货发布成功
     */
    @Override
    public void stockIssuedSuccess() {
        // Result code 200 is set only when editing, so the caller can tell an edit was saved; a
        // new listing just closes.
        showToast("您的现货已发布成功");
        if (productDetailP != null) {
            setResult(200);
        }
        finish();
    }

    /**
     * 获取单位数据
     */
    @Override
    public void getUnitList(UnitListP unitListP, boolean isInit, boolean isShow) {
        // isInit presets the first unit and isShow opens the picker; both may be true, as when a
        // type-3 unit tap finds no cached list.
        if (BaseUtils.activityIsDestory(StockIssuedActivity.this)) return;
        if (unitListP == null || BaseUtils.isEmptyList(unitListP.getList())) return;
        this.unitListP = unitListP;
        if (isInit) {
            UnitListP.UnitB unitB = unitListP.getList().get(0);
            sparePartsId = unitB.getId();
            setUnit(unitB.getUnit());
        }
        if (isShow) {
            showUnit();
        }
    }

    /***
     * 展示单位数据
     */
    private void showUnit() {
        TimerSelectHelper.initUnitList(this, unitListP, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes unitListP's list directly, and the chosen unit sets both
                // sparePartsId and every price label.
                UnitListP.UnitB unitB = unitListP.getList().get(options1);
                sparePartsId = unitB.getId();
                setUnit(unitB.getUnit());
            }
        });
    }

    /**
     * 展示时间选择
     */
    private void showTime() {
        // The chosen date is written in the yyyy-MM-dd pattern; stockIssued sends this text as the
        // production time for type 3.
        TimerSelectHelper.initProductionTimeSelect(this, (date, v) -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            et_production_time.setText(format.format(date));
        });
    }

    /**
     * 展示存货地信息
     */
    private void showAddress() {
        // Two-level pick: options1 picks the area and options2 a city inside it. The field shows
        // "area—city", while placeOfStock keeps only the city id.
        TimerSelectHelper.showAddressDialog(this, saleAreaListB.getList(), (options1, options2, options3, v) -> {
            String tx = saleAreaListB.getList().get(options1).getName()
                    + "—"
                    + saleAreaListB.getList().get(options1).getCitys().get(options2).getName();
            et_place_of_stock.setText(tx);
            placeOfStock = saleAreaListB.getList().get(options1).getCitys().get(options2).getId();
        });
    }

    /**
     * 展示商品选择
     */
    private void showCategory() {
        // productType minus one is used as an index: types 1 and 2 pass it to the two-level
        // picker, and type 3 uses it as the index of its top-level entry in productCategoryP.
        int position = productType - 1;
        switch (productType) {
            case 1:
            case 2:
                TimerSelectHelper.initProductCategory2(this, position, productCategoryP, (options1, options2, options3, v) -> {
                    clearModelSelection();
                    // Every top-level entry whose first category id equals productType writes the
                    // name and id of its second-level item at options1, so with several matches
                    // the last one wins. Example: with type 2, only entries with first category id
                    // 2 are read.
                    for (int i = 0; i < productCategoryP.getList().size(); i++) {
                        if (productCategoryP.getList().get(i).getFirstCategoryId() != productType) {
                            continue;
                        }
                        et_product_category.setText(productCategoryP.getList().get(i).getSecondList().get(options1).getSecondCategoryName());
                        categoryId = productCategoryP.getList().get(i).getSecondList().get(options1).getSecondCategoryId();

                        // isAluminum 1 marks aluminium. The flag is reset for every pick, so
                        // moving to a non-aluminium category shows the addition row again.
                        if (productCategoryP.getList().get(i).getSecondList().get(options1).getIsAluminum() == 1) {
                            //铝类不展示加价
                            isSelectLv = true;
                            hideView(ll_price_addition);
                            // Price type 1 goes with the addition field, which is now hidden, so
                            // the selection falls back to type 2.
                            if (iv_price1.isSelected()) {
                                selectPrice(iv_price2);
                            }
                        } else {
                            isSelectLv = false;
                            showView(ll_price_addition);
                        }
                    }
                    // A new category always fetches its specs, which refills the spec and target
                    // lists and opens the model picker.
                    getPresenter().getProductSpecs(categoryId, productType);
                });
                break;
            case 3:
                // Type 3 picks on two columns, the second and third levels, and the third-level id
                // becomes categoryId. Type 3 categories are never treated as aluminium.
                TimerSelectHelper.twoColumnWheelSelector(this, productCategoryP.getList().get(position), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        clearModelSelection();
                        ProductCategoryP.ListBean listBean = productCategoryP.getList().get(position);
                        ProductCategoryP.ListBean.SecondListBean.ThirdListBean thirdListBean = listBean.getSecondList().get(options1).getThirdList().get(options2);
                        MLog.d(thirdListBean.toString());
                        et_product_category.setText(thirdListBean.getThirdCategoryName());
                        categoryId = thirdListBean.getThirdCategoryId();
                        isSelectLv = false;
                        showView(ll_price_addition);
                        getPresenter().getProductSpecs(categoryId, productType);
                    }
                });
        }

    }

    /**
     * Runs when a category option is chosen, before its specs are fetched. Nulling
     * productSpecsP makes the next model tap fetch specs again for the new categoryId.
     */
    private void clearModelSelection() {
        productSpecsP = null;
        modelId = 0;
        et_product_model.setText("");
        // The placeholders show while the lists are empty; getProductSpecs hides them again when
        // the new specs arrive.
        showView(et_product_specs);
        specsBeanList.clear();
        productSpecsAdapter.notifyDataSetChanged();
        showView(et_product_targets);
        targetsBeanList.clear();
        productTargetsAdapter.notifyDataSetChanged();
    }

    /**
     * 展示选择的型号
     */
    private void showProductSelector() {
        // The picker opens only when specs and a model list exist; otherwise the call does
        // nothing.
        if (!BaseUtils.isEmptyObj(productSpecsP) && !BaseUtils.isEmptyObj(productSpecsP.getModels())) {
            TimerSelectHelper.initProductSpecs(this, productSpecsP, (options1, options2, options3, v) -> {
                et_product_model.setText(productSpecsP.getModels().get(options1).getName());
                modelId = productSpecsP.getModels().get(options1).getId();
            });
        }
    }

    /**
     * 设置单位相关的数据
     */
    private void setUnit(String unit) {
        // One unit feeds the unit label and all four price suffixes. Example: the unit "kg" gives
        // "元/kg" on every price row.
        tv_unit.setText(unit);
        tv_price_unit.setText("元/" + unit);
        tv_price_addition_unit.setText("元/" + unit);
        tv_price1_unit.setText("元/" + unit);
        tv_price2_unit.setText("元/" + unit);
    }

    /**
     * 价格类型选择
     */
    private void selectPrice(ImageView imageView) {
        // Works like a radio group: all three are cleared and then only the given one is selected.
        iv_price1.setSelected(false);
        iv_price2.setSelected(false);
        iv_price3.setSelected(false);
        imageView.setSelected(true);
    }

    /**
     * 获取选择的价格
     */
    private int getSelectPrice() {
        // Returns 1, 2 or 3 for the selected option, or 0 when none is selected, a value
        // stockIssued's price switch has no case for.
        int type = 0;
        if (iv_price1.isSelected()) {
            type = 1;
        }
        if (iv_price2.isSelected()) {
            type = 2;
        }
        if (iv_price3.isSelected()) {
            type = 3;
        }
        return type;
    }

    /**
     * 付款类型选择
     */
    private void selectPayType(ImageView imageView) {
        // A selected option turns off unless that would leave no payment type at all. Example:
        // with only 4 selected, tapping 4 turns it off, finds nothing selected and turns it back
        // on.
        if (!imageView.isSelected()) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
            if (!iv_pay_type1.isSelected() && !iv_pay_type2.isSelected() && !iv_pay_type3.isSelected()
                    && !iv_pay_type4.isSelected() && !iv_pay_type5.isSelected()) {
                imageView.setSelected(true);
            }
        }
    }

    /**
     * 获取选择的付款方式
     */
    private String getSelectPayType() {
        // Builds a comma-separated id list in option order. Example: options 1 and 4 give "1,4";
        // with none selected the result is an empty string.
        StringBuilder paymentType = new StringBuilder();
        if (iv_pay_type1.isSelected()) {
            paymentType.append("1");
            paymentType.append(",");
        }
        if (iv_pay_type2.isSelected()) {
            paymentType.append("2");
            paymentType.append(",");
        }
        if (iv_pay_type3.isSelected()) {
            paymentType.append("3");
            paymentType.append(",");
        }
        if (iv_pay_type4.isSelected()) {
            paymentType.append("4");
            paymentType.append(",");
        }
        if (iv_pay_type5.isSelected()) {
            paymentType.append("5");
            paymentType.append(",");
        }
        // Each id is followed by a comma, so the last character is always a trailing comma when
        // anything was added, and it is removed here.
        if (paymentType.length() > 0) {
            paymentType.deleteCharAt(paymentType.length() - 1);
        }
        return paymentType.toString();
    }

    /**
     * 提交时检查信息
     */
    private void stockIssued() {
        // Checks every field before deciding, so all missing fields get the highlight hint colour
        // in one pass before the dialog appears, rather than stopping at the first one.
        boolean isComplete = true;
        StockIssuedP stockIssuedP = new StockIssuedP();
        stockIssuedP.setId(id_2);
        // productType is never 0 after initView, so this branch always runs.
        if (productType != 0) {
            if (isSelectLv) {
                stockIssuedP.setProductType(4);
            } else {
                stockIssuedP.setProductType(productType);
            }

            if (categoryId != 0) {
                stockIssuedP.setCategoryId(categoryId);
            } else {
                et_product_category.setHintTextColor(Color.parseColor("#F94F35"));
                isComplete = false;
            }

            if (productType == 1) {
                if (modelId != 0) {
                    stockIssuedP.setModelId(modelId);
                } else {
                    et_product_model.setHintTextColor(Color.parseColor("#F94F35"));
                    isComplete = false;
                }
            }

            // Only filled entries are sent, as a JSON list of id and value pairs. A required entry
            // left empty is flagged through its show-hint state so the adapter can mark it.
            List<StockIssuedP.Target> specsList = new ArrayList<>();
            for (ProductSpecsP.TargetsBean targetsBean : specsBeanList) {
                if (!BaseUtils.isEmptyStr(targetsBean.getValue())) {
                    StockIssuedP.Target spec = new StockIssuedP.Target();
                    spec.setId(targetsBean.getId());
                    spec.setValue(targetsBean.getValue());
                    specsList.add(spec);
                } else if (targetsBean.isRequired()) {
                    isComplete = false;
                    targetsBean.setShowHint(true);
                    productSpecsAdapter.notifyDataSetChanged();
                }
            }
            Gson gson = new Gson();
            stockIssuedP.setSpecs(gson.toJson(specsList));

            List<StockIssuedP.Target> targetsList = new ArrayList<>();
            for (ProductSpecsP.TargetsBean targetsBean : targetsBeanList) {
                MLog.e("targetsBean   :  " + targetsBean.toString());
                if (!BaseUtils.isEmptyStr(targetsBean.getValue())) {
                    StockIssuedP.Target target = new StockIssuedP.Target();
                    target.setId(targetsBean.getId());
                    target.setValue(targetsBean.getValue());
                    targetsList.add(target);
                } else if (targetsBean.isRequired()) {
                    isComplete = false;
                    targetsBean.setShowHint(true);
                    productTargetsAdapter.notifyDataSetChanged();
                }
            }
            stockIssuedP.setTargets(gson.toJson(targetsList));

            // Stock is required for every type.
            if (!BaseUtils.isEmptyStr(et_stock.getText().toString())) {
                stockIssuedP.setStock(et_stock.getText().toString());
            } else {
                et_stock.setHintTextColor(Color.parseColor("#F94F35"));
                isComplete = false;
            }

            if (productType == 3) {
                if (sparePartsId != 0) {
                    stockIssuedP.setSparePartsId(sparePartsId);
                } else {
                    showToast("请选择数量单位");
                    isComplete = false;
                }
            }

            // Place of stock is required for every type, whether it came from the picker or from
            // the saved detail.
            if (!BaseUtils.isEmptyStr(placeOfStock)) {
                stockIssuedP.setPlaceOfStock(placeOfStock);
            } else {
                et_place_of_stock.setHintTextColor(Color.parseColor("#F94F35"));
                isComplete = false;
            }

            if (productType == 3) {
                if (!BaseUtils.isEmptyStr(et_production_time.getText().toString())) {
                    stockIssuedP.setProductionTime(et_production_time.getText().toString());
                } else {
                    et_production_time.setHintTextColor(Color.parseColor("#F94F35"));
                    isComplete = false;
                }
            }

            if (!BaseUtils.isEmptyStr(et_manufacturer.getText().toString())) {
                stockIssuedP.setManufacturer(et_manufacturer.getText().toString());
            }

            if (!BaseUtils.isEmptyStr(et_brand.getText().toString())) {
                stockIssuedP.setBrand(et_brand.getText().toString());
            }

            // Banner ids from uploadImage are sent as a JSON list of integers. With no images the
            // form is incomplete but no field is highlighted; only the dialog tells the user.
            if (!BaseUtils.isEmptyList(uploadImageList)) {
                List<Integer> list = new ArrayList<>();
                for (UploadB uploadB : uploadImageList) {
                    list.add(Integer.valueOf(uploadB.getId()));
                }
                Gson gson1 = new Gson();
                stockIssuedP.setBanners(gson1.toJson(list));
            } else {
                isComplete = false;
            }

            // Type 2 submits the chosen price type with its own field, while the other types
            // always submit price type 2 with et_price.
            if (productType == 2) {
                switch (getSelectPrice()) {
                    case 1:
                        if (!BaseUtils.isEmptyStr(et_price1.getText().toString())) {
                            stockIssuedP.setPriceType(1);
                            stockIssuedP.setPrice(et_price1.getText().toString());
                        } else {
                            et_price1.setHintTextColor(Color.parseColor("#F94F35"));
                            isComplete = false;
                        }

                        // For type 1 the addition is sent whenever it is filled in, even for
                        // aluminium.
                        if (!BaseUtils.isEmptyStr(et_price_addition.getText().toString())) {
                            stockIssuedP.setBonusFee(et_price_addition.getText().toString());
                        } else if (!isSelectLv) {
                            // Aluminium hides the addition, so only other goods must fill it in.
                            et_price_addition.setHintTextColor(Color.parseColor("#F94F35"));
                            isComplete = false;
                        }
                        break;
                    case 2:
                        if (!BaseUtils.isEmptyStr(et_price2.getText().toString())) {
                            stockIssuedP.setPriceType(2);
                            stockIssuedP.setPrice(et_price2.getText().toString());
                        } else {
                            et_price2.setHintTextColor(Color.parseColor("#F94F35"));
                            isComplete = false;
                        }
                        break;
                    // Price type 3 needs no amount, so nothing else is checked.
                    case 3:
                        stockIssuedP.setPriceType(3);
                        break;
                }
            } else {
                if (!BaseUtils.isEmptyStr(et_price.getText().toString())) {
                    stockIssuedP.setPriceType(2);
                    stockIssuedP.setPrice(et_price.getText().toString());
                } else {
                    et_price.setHintTextColor(Color.parseColor("#F94F35"));
                    isComplete = false;
                }
            }

            // Always set, since selectPayType never lets the last option turn off; the result may
            // still be empty if no option was ever selected.
            stockIssuedP.setPaymentType(getSelectPayType());

            // A filled tax rate always submits invoice type 2 with it, and an empty one is treated
            // as missing.
            if (!BaseUtils.isEmptyStr(et_taxRate.getText().toString())) {
                stockIssuedP.setInvoiceType(2);
                stockIssuedP.setTaxRate(et_taxRate.getText().toString());
            } else {
                et_taxRate.setHintTextColor(Color.parseColor("#F94F35"));
                isComplete = false;
            }
            // With freight selected the explanation is optional; without it the explanation
            // becomes required.
            if (iv_freight.isSelected()) {
                stockIssuedP.setFreightState(1);
                if (!BaseUtils.isEmptyStr(et_freight.getText().toString())) {
                    stockIssuedP.setFreightExplain(et_freight.getText().toString());
                }
            } else {
                stockIssuedP.setFreightState(2);
                if (!BaseUtils.isEmptyStr(et_freight.getText().toString())) {
                    stockIssuedP.setFreightExplain(et_freight.getText().toString());
                } else {
                    et_freight.setHintTextColor(Color.parseColor("#F94F35"));
                    isComplete = false;
                }
            }

            if (!BaseUtils.isEmptyStr(et_linkMan.getText().toString())) {
                stockIssuedP.setLinkMan(et_linkMan.getText().toString());
            } else {
                et_linkMan.setHintTextColor(Color.parseColor("#F94F35"));
                isComplete = false;
            }

            if (!BaseUtils.isEmptyStr(et_tel.getText().toString())) {
                stockIssuedP.setTel(et_tel.getText().toString());
            } else {
                et_tel.setHintTextColor(Color.parseColor("#F94F35"));
                isComplete = false;
            }
            if (!BaseUtils.isEmptyStr(et_remarks.getText().toString())) {
                stockIssuedP.setRemarks(et_remarks.getText().toString());
            }

            String taxRate = et_taxRate.getText().toString();

            // Missing fields are reported before the tax range is checked, so the range dialog
            // only appears for an otherwise complete form.
            if (!isComplete) {
                showNoCompleteDialog();
                return;
            }
            // 税率不为空时检查范围
            if (!BaseUtils.isEmptyStr(taxRate)) {
                // Example: "120" parses to 120.0, which is above 100, so the range dialog shows
                // and nothing is sent; "6.5" passes.
                double rate = Double.parseDouble(taxRate);
                if (rate < 0 || rate > 100) {
                    showRateErrorDialog();
                    return;
                }
            }

            // On success the presenter calls back stockIssuedSuccess.
            getPresenter().stockIssued(stockIssuedP);
        }
    }


    /**
     * 提示税率范围对话框
     */
    private void showRateErrorDialog() {
        // An information dialog with only a confirm button; both callbacks do nothing, so closing
        // it just leaves the form as it was.
        new CommonDialog(this).setMessage("请输入税率在0.00% ~ 100.00%之间")
                .setRightText("确定")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onConfirmClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).show();
    }

    /**
     * 提示填写出错对话框
     */
    private void showNoCompleteDialog() {
        // Same no-op dialog pattern; the highlighted hints show which fields need filling.
        new CommonDialog(this).setMessage("您有重要信息未填，无法发布现货")
                .setRightText("确定")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onConfirmClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).show();
    }

    /**
     * 提示返回对话框
     */
    private void showReturnDialog() {
        // Leaving happens only in onCancelClick; onConfirmClick does nothing and the form stays
        // open.
        new CommonDialog(this).setMessage("您的现货没有发布，离开将不保存已填写的信息，是否离开？")
                .setLeftText("是")
                .setRightText("否")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onConfirmClick() {
                    }

                    @Override
                    public void onCancelClick() {
                        finish();
                    }
                }).show();
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // In type 1, local paths in imageList are uploaded on every submit, so a retry uploads
        // them again; existing banner URLs reuse their ids. Otherwise the ids of the existing
        // banners are reused.
        if (uploadImageAdapter.getType() == 1) {
            // Loading starts before the loop. It ends in finallyDo after the upload, or right away
            // when there is nothing to upload.
            startRequestData();
            List<UploadB> keptList = new ArrayList<>();
            List<MultipleUploadB> multipleUploadBList = new ArrayList<>();
            for (String string : imageList) {
                // Outside edit mode there are no banners to match, so every entry counts as a
                // local path to upload.
                UploadB kept = findBanner(productDetailP == null ? null : productDetailP.getBanners(), string);
                if (kept != null) {
                    keptList.add(kept);
                    continue;
                }
                // Each local path becomes one multipart file part under the key multipartFile.
                MultipleUploadB multipleUploadB = new MultipleUploadB();
                multipleUploadB.setKey("multipartFile");
                multipleUploadB.setValue(string);
                multipleUploadB.setFile(true);
                multipleUploadBList.add(multipleUploadB);
            }
            if (multipleUploadBList.size() > 0) {
                ControllerFactory.getAppController().multipleUpload(this, false, multipleUploadBList, new CustomUploadListener2() {
                    @Override
                    public void onSuccess(UploadP obj) {
                        if (BaseUtils.activityIsDestory(StockIssuedActivity.this)) return;
                        // An empty upload result returns without calling stockIssued, so nothing
                        // is submitted and the user can tap submit again.
                        if (BaseUtils.isEmptyObj(obj) || BaseUtils.isEmptyList(obj.getList())) return;
                        uploadImageList.clear();
                        // Kept banners come first and new uploads after them. Example: [URL A,
                        // local B, URL C] becomes [A, C, uploaded B].
                        uploadImageList.addAll(keptList);
                        uploadImageList.addAll(obj.getList());
                        stockIssued();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Failures only show the server message; finallyDo still ends the loading
                        // state.
                        if (!BaseUtils.isEmptyStr(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void finallyDo() {
                        requestDataFinish();
                    }
                });
            } else {
                // With no new images the form is still submitted with any kept banners, so
                // stockIssued can report missing banners as incomplete.
                requestDataFinish();
                uploadImageList.clear();
                uploadImageList.addAll(keptList);
                stockIssued();
            }
        } else {
            // Covers type 2 and any other adapter type: the ids come straight from
            // productDetailP's banners, which onItemClick keeps in line with deletions.
            uploadImageList.clear();
            for (ProductDetailP.BannersBean bannersBean : productDetailP.getBanners()) {
                UploadB uploadB = new UploadB();
                uploadB.setId(String.valueOf(bannersBean.getId()));
                uploadB.setUrl(bannersBean.getImageUrl());
                uploadImageList.add(uploadB);
            }
            stockIssued();
        }
    }

    /**
     * Returns the server banner with this URL as an UploadB, or null for a local path. The
     * capacity form (ReleaseCapacityActivity) looks its banners up here too.
     */
    static UploadB findBanner(List<ProductDetailP.BannersBean> banners, String url) {
        // Matching is by exact URL string and the first match wins; a null banner list counts as
        // no match.
        if (banners == null) return null;
        for (ProductDetailP.BannersBean bannersBean : banners) {
            if (url.equals(bannersBean.getImageUrl())) {
                UploadB uploadB = new UploadB();
                uploadB.setId(String.valueOf(bannersBean.getId()));
                uploadB.setUrl(bannersBean.getImageUrl());
                return uploadB;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen at once; leaving goes through the confirmation dialog.
        showReturnDialog();
    }

    /**
     * 图片选择回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the two picker calls (code 200) that returned OK data are used.
        if (requestCode != 200 || resultCode != RESULT_OK || data == null) return;
        List<String> list = data.getStringArrayListExtra("select_result");
        if (BaseUtils.isEmptyList(list)) return;
        // Album results replace the shown list, while camera results are appended to it.
        if (!data.getBooleanExtra("is_camera_image", false)) {
            imageList.clear();
        }
        imageList.addAll(list);
        // Any new pick switches to type 1, so the next submit uploads every local entry of
        // imageList as a file.
        uploadImageAdapter.setType(1);
        uploadImageAdapter.notifyDataSetChanged();
    }
}
