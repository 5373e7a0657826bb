/*
 * Shows the details of one product, loaded by a product id or a buy id taken from the CommonForm
 * screen parameter, and offers actions on it. initView reads the form and binds the views.
 * initListener then picks the matched or normal layout, wires the click handlers and calls
 * initData, which builds the two spec lists and asks ProductDetailsPresenter for data. The
 * presenter answers through getDataSuccess, which stores the product in productDetailP and fills
 * every section; the click handlers and setInitiateInquiry read that shared field. An edit returns
 * through onActivityResult to reload, and a confirmed sold-out posts a RefreshEvent and closes the
 * screen.
 */
package com.calrifen.store.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;
import com.obnolia.common.base.activity.BaseCameraActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.utils.BaseSPManager;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.ScreenUtils;
import com.obnolia.common.view.MyImageLoader;
import com.obnolia.common.view.flowlayout.FlowLayout;
import com.obnolia.common.view.flowlayout.TagAdapter;
import com.obnolia.common.view.flowlayout.TagFlowLayout;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.ProductDetailP;
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.product.plant.event.RefreshEvent;
import com.calrifen.product.plant.form.StockIssuedForm;
import com.calrifen.store.R;
import com.calrifen.store.adpater.ProductSpecsAdapter;
import com.calrifen.store.dialog.InitiateInquiryDialog;
import com.calrifen.store.iview.IProductDetailsView;
import com.calrifen.store.presenter.ProductDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the IProductDetailsView the presenter reports to, handles all of its own button clicks,
 * and is the banner's click listener.
 */
public class ProductDetailsActivity extends BaseCameraActivity implements View.OnClickListener, OnBannerListener, IProductDetailsView {

    /**
     * Created on first use by getPresenter, so other code should call getPresenter() rather than
     * read this field, which may still be null.
     */
    private ProductDetailsPresenter presenter;
    private Banner bn_cdt_details;
    private TextView tv_page_num, tv_product_name, tv_stock_address, tv_price, tv_stock, tv_stock2, tv_tax_rate, tv_product_model, tv_manufacturer;
    private TextView tv_company_name, tv_company_address, tv_publish_time;
    private TagFlowLayout tag_view;
    private LinearLayout ll_specs, ll_targets;
    private RecyclerView rv_specs, rv_targets;
    /**
     * Launch parameter read once in initView. Both initData and onActivityResult use it, and both
     * prefer its product id over its buy id.
     */
    private CommonForm form;
    /**
     * Null until the first getDataSuccess. The inquiry dialog callback and the request-300 result
     * change its isInquiry value in place before redrawing the button.
     */
    private ProductDetailP productDetailP;
    private LinearLayout ll_product_model, ll_other_detail, ll_brand, ll_manufacturer, ll_freight, ll_remark, ll_initiate_inquiry, ll_merchant, ll_call;
    private TextView tv_brand;
    private TextView tv_freight_explain, tv_remark, tv_initiate_inquiry, tv_sold_out, tv_edit, tv_customer_service;
    /**
     * The views ending in 2 are second copies of the call, message and cart buttons; onClick
     * forwards their clicks to the first copies through performClick.
     */
    private View ll_call_phone, ll_send_message, ll_shopping_car, ll_call_phone2, ll_send_message2, ll_shopping_car2, ll_detail, ll_contact_service;
    private TextView tv_call_phone, tv_call_phone2;
    /**
     * Both adapters are built with mode 1 over lists this activity owns. getDataSuccess refills
     * those same list objects, so the lists must not be replaced after initData.
     */
    private ProductSpecsAdapter productSpecsAdapter, productTargetsAdapter;
    private List<ProductSpecsP.TargetsBean> specsList;
    private List<ProductSpecsP.TargetsBean> targetsList;
    private TextView productionTime;
    private TextView freightStateTv;
    @Override
    public ProductDetailsPresenter getPresenter() {
        // The presenter is created lazily on the first call and then reused.
        if (presenter == null) {
            presenter = new ProductDetailsPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    protected void initView() {
        // The cast throws ClassCastException if the parameter is some other non-null type.
        form = (CommonForm) getParam();
        // Rejects a missing form, or one with no product id (0 counts as none) and no buy id.
        // finish() does not return from this method, so the view lookups below still run.
        if (form == null || (form.getProductId() == 0 && BaseUtils.isEmptyStr(form.getBuyId()))) {
            showToast("数据错误");
            finish();
        }
        // Default title; initListener replaces it with "匹配产品" (matched product) when form.isMatch
        // is set.
        setTitle("产品详情");
        setLeftPic(R.drawable.icon_back_black, v -> finish());

        bn_cdt_details = findViewById(R.id.bn_cdt_details);
        tv_page_num = findViewById(R.id.tv_page_num);
        tv_product_name = findViewById(R.id.tv_product_name);
        tv_stock_address = findViewById(R.id.tv_stock_address);
        tv_publish_time = findViewById(R.id.tv_publish_time);
        tv_price = findViewById(R.id.tv_price);
        tv_stock = findViewById(R.id.tv_stock);
        tv_stock2 = findViewById(R.id.tv_stock2);
        tv_tax_rate = findViewById(R.id.tv_tax_rate);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_company_address = findViewById(R.id.tv_company_address);
        tv_manufacturer = findViewById(R.id.tv_manufacturer);

        tag_view = findViewById(R.id.tag_view);
        ll_specs = findViewById(R.id.ll_specs);
        ll_targets = findViewById(R.id.ll_targets);
        rv_specs = findViewById(R.id.rv_specs);
        rv_targets = findViewById(R.id.rv_targets);

        ll_product_model = findViewById(R.id.ll_product_model);
        tv_product_model = findViewById(R.id.tv_product_model);
        ll_other_detail = findViewById(R.id.ll_other_detail);
        ll_brand = findViewById(R.id.ll_brand);
        tv_brand = findViewById(R.id.tv_brand);
        ll_manufacturer = findViewById(R.id.ll_manufacturer);
        ll_freight = findViewById(R.id.ll_freight);
        tv_freight_explain = findViewById(R.id.tv_freight_explain);
        ll_remark = findViewById(R.id.ll_remark);
        tv_remark = findViewById(R.id.tv_remark);
        tv_initiate_inquiry = findViewById(R.id.tv_initiate_inquiry);

        ll_initiate_inquiry = findViewById(R.id.ll_initiate_inquiry);
        ll_merchant = findViewById(R.id.ll_merchant);
        ll_call = findViewById(R.id.ll_call);

        ll_call_phone = findViewById(R.id.ll_call_phone);
        ll_send_message = findViewById(R.id.ll_send_message);
        ll_shopping_car = findViewById(R.id.ll_shopping_car);
        ll_call_phone2 = findViewById(R.id.ll_call_phone2);
        ll_send_message2 = findViewById(R.id.ll_send_message2);
        ll_shopping_car2 = findViewById(R.id.ll_shopping_car2);
        tv_call_phone = findViewById(R.id.tv_call_phone);
        tv_call_phone2 = findViewById(R.id.tv_call_phone2);
        tv_sold_out = findViewById(R.id.tv_sold_out);
        tv_edit = findViewById(R.id.tv_edit);
        ll_detail = findViewById(R.id.ll_detail);
        ll_contact_service = findViewById(R.id.ll_contact_service);
        tv_customer_service = findViewById(R.id.tv_customer_service);
        productionTime = findViewById(R.id.tv_production_time);
        freightStateTv = findViewById(R.id.freightState_tv);
    }

    @Override
    protected void initListener() {
        // The same guard as in initView, so a rejected form gets no listeners and no data request.
        if (form == null || (form.getProductId() == 0 && BaseUtils.isEmptyStr(form.getBuyId()))) {
            return;
        }
        // Matched products hide the other-detail and detail sections. All other products hide the
        // contact-service block instead.
        if(form.isMatch){//是匹配的产品
            setTitle("匹配产品");
            hideView(ll_other_detail);
            hideView(ll_detail);
        }else{
            hideView(ll_contact_service);
        }

        tv_initiate_inquiry.setOnClickListener(this);
        ll_call_phone.setOnClickListener(this);
        ll_call_phone2.setOnClickListener(this);
        ll_send_message.setOnClickListener(this);
        ll_send_message2.setOnClickListener(this);
        ll_shopping_car.setOnClickListener(this);
        ll_shopping_car2.setOnClickListener(this);
        tv_sold_out.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        tv_customer_service.setOnClickListener(this);
        // Runs last, after every listener is in place, so the request starts only once the screen
        // can react.
        initData();
    }

    /**
     * The lists and adapters are created before the request so that getDataSuccess can refill them
     * in place and notify.
     */
    private void initData() {
        specsList = new ArrayList<>();
        productSpecsAdapter = new ProductSpecsAdapter(1, specsList);
        rv_specs.setLayoutManager(new LinearLayoutManager(this));
        rv_specs.setAdapter(productSpecsAdapter);
        targetsList = new ArrayList<>();
        productTargetsAdapter = new ProductSpecsAdapter(1, targetsList);
        rv_targets.setLayoutManager(new LinearLayoutManager(this));
        rv_targets.setAdapter(productTargetsAdapter);
        // The product id wins. For example, id 12 with a buy id also set calls getData(12); id 0
        // with a non-empty buy id calls getBuyData.
        if (form.getProductId() != 0) {
            getPresenter().getData(form.getProductId());
        } else if (!BaseUtils.isEmptyStr(form.getBuyId())) {
            getPresenter().getBuyData(form.getBuyId());
        }
    }

    @Override
    public void onClick(View v) {
        // A single click handler serves every button and branches on the view id.
        int id = v.getId();
        if (id == R.id.tv_sold_out) {//下架
            // Asks for confirmation first; the dialog can be cancelled, and only the right button
            // acts. The null check skips the request if the product has not loaded yet.
            new CustomDialog.Builder(this)
                    .isShowTitle(false)
                    .isCanCancel(true)
                    .setContent("确认要下架商品吗？")
                    .setRightTextAndListener("确定", new CustomDialog.OnClickButtonListener() {
                        @Override
                        public void onClick() {
                            if (productDetailP != null) {
                                getPresenter().soldOut(productDetailP.getId());
                            }
                        }
                    }).show();
        } else if (id == R.id.tv_edit) {//编辑
            if (productDetailP != null) {
                // This local form shadows the field. Request code 200 matches the reload branch in
                // onActivityResult.
                StockIssuedForm form = new StockIssuedForm();
                form.setProductType(productDetailP.getProductType());
                form.setProductDetailP(productDetailP);
                goToForResult(StockIssuedActivity.class, form, 200);
            }
        } else if (id == R.id.ll_call_phone) {//拨号
            // Calling, messaging and adding to the cart each need a login; without one they open
            // the login page. A call also needs a non-empty tel on the product.
            if (ProductionControllerImp.getInstance().hasLogin()) {
                if (productDetailP != null && !BaseUtils.isEmptyStr(productDetailP.getTel())) {
                    BaseUtils.cellNum2(this, productDetailP.getTel());
                }
            } else {
                ControllerFactory.getAppController().goLoginPage();
            }
        } else if (id == R.id.ll_call_phone2) {//拨号
            // Forwarding through performClick reuses the first button's login and null checks
            // rather than repeating them.
            ll_call_phone.performClick();
        } else if (id == R.id.ll_send_message) {//发消息
            if (ProductionControllerImp.getInstance().hasLogin()) {
                if (productDetailP != null) {
                    // The chat is opened with the product's hxUid.
                    ControllerFactory.getAppController().goToSingleChatActivity(productDetailP.getHxUid());
                }
            } else {
                ControllerFactory.getAppController().goLoginPage();
            }
        } else if (id == R.id.ll_send_message2) {//发消息
            ll_send_message.performClick();
        } else if (id == R.id.ll_shopping_car) {//加入购物车
            if (ProductionControllerImp.getInstance().hasLogin()) {
                if (productDetailP != null) {
                    getPresenter().addSaleWareHouse(productDetailP.getId());
                }
            } else {
                ControllerFactory.getAppController().goLoginPage();
            }
        } else if (id == R.id.ll_shopping_car2) {//加入购物车
            ll_shopping_car.performClick();
        } else if (id == R.id.tv_initiate_inquiry) {//发起询价
            if (productDetailP != null) {
                // On success the callback sets isInquiry to 3 and redraws the button, which
                // setInitiateInquiry shows enabled with the text "发起询价" (initiate inquiry).
                InitiateInquiryDialog dialog = new InitiateInquiryDialog(this, productDetailP.getId(), productDetailP.getCategoryId(), () -> {
                    productDetailP.setIsInquiry(3);
                    setInitiateInquiry();
                });
                dialog.show();
            }
        } else if (id == R.id.tv_customer_service) {
            // Reads the service number stored under the key customer_tel and does nothing when it
            // is empty. Unlike the seller's phone, no login is checked here.
            String phone = BaseSPManager.getInstance().getStringValue("customer_tel");
            if (!BaseUtils.isEmptyStr(phone)) {
                BaseUtils.cellNum2(this, phone);
            }
        }
    }

    @Override
    public void getDataSuccess(ProductDetailP p) {
        // Results that arrive after the activity is destroyed, or that are null, are ignored, and
        // the earlier product stays shown.
        if (BaseUtils.activityIsDestory(this) || p == null) return;
        productDetailP = p;

        // For product type 3 the spare-parts unit is used when present, else the product's own
        // unit, else an empty string. For example, type 3 with spare-parts unit "kg" and product
        // unit "t" gives "kg".
        String unit = "";
        if (productDetailP.getProductType() == 3 && productDetailP.getSpareParts() != null && productDetailP.getSpareParts().getUnit() != null) {
            unit = productDetailP.getSpareParts().getUnit();
        } else if (productDetailP.getUnit() != null) {
            unit = productDetailP.getUnit();
        }

        // The banner is only set up when images exist; otherwise it is left untouched.
        if (!BaseUtils.isEmptyList(p.getBanners())) {
            setBanner(p.getBanners());
        }

        BaseUtils.setDefaultEmptyText(tv_product_name, productDetailP.getProductName());
        // Type 3 labels the place "生产地" (place of production); other types label it "发货地" (place
        // of shipment).
        if (!BaseUtils.isEmptyStr(productDetailP.getPlaceOfStockName())) {
            if (productDetailP.getProductType() == 3) {
                tv_stock_address.setText("生产地：" + productDetailP.getPlaceOfStockName());
            } else {
                tv_stock_address.setText("发货地：" + productDetailP.getPlaceOfStockName());
            }
        }
        // Price type 1 shows the base price plus a surcharge, each per unit, and only when both
        // are present: base "100", bonus "5" and unit "t" give "基准价100元/t+加成费用5元/t". Type 2 shows
        // the unit price, type 3 shows "双方商议" (negotiable), and any other type keeps the existing
        // text.
        switch (productDetailP.getPriceType()) {
            case 1:
                if (!BaseUtils.isEmptyStr(productDetailP.getBasePrice()) && !BaseUtils.isEmptyStr(productDetailP.getBonusFee())) {
                    String basePrice = productDetailP.getBasePrice();
                    String bonusFee = productDetailP.getBonusFee();
                    tv_price.setText("基准价" + basePrice + "元/" + unit + "+加成费用" + bonusFee + "元/" + unit);
                }
                // Only price type 1 swaps in the second stock view; both stock texts are filled
                // below either way.
                hideView(tv_stock);
                showView(tv_stock2);
                break;
            case 2:
                tv_price.setText(productDetailP.getUnitPrice().toString() + "元/" + unit);
                break;
            case 3:
                tv_price.setText("双方商议");
                break;
            default:
                break;
        }
        // The stock is joined directly to the unit: stock 50 with unit "t" gives "可供数量：50t".
        tv_stock.setText("可供数量：" + productDetailP.getStock() + unit);
        tv_stock2.setText("可供数量：" + productDetailP.getStock() + unit);
        if (!BaseUtils.isEmptyStr(productDetailP.getTaxRate())) {
            tv_tax_rate.setText(productDetailP.getTaxRate());
        }

        // setTags reads productDetailP, so it must run after the assignment above.
        setTags();

        if (!BaseUtils.isEmptyStr(p.getPublicTime())) {
            tv_publish_time.setText("发布日期：" + p.getPublicTime());
        }
        if (!BaseUtils.isEmptyStr(p.getProductionTime())) {
            productionTime.setText("生产日期：" + p.getProductionTime());
        }
        // The freight label is only ever shown here, never hidden.
        if (p.getFreightState() == 1) {
            freightStateTv.setVisibility(View.VISIBLE);
        }
        // The model row appears only for type 1 products that have a model.
        if (productDetailP.getProductType() == 1 && productDetailP.getModel() != null) {
            showView(ll_product_model);
            BaseUtils.setDefaultEmptyText(tv_product_model, productDetailP.getModel().getName());
        }

        // The same list object the adapter holds is cleared and refilled, then notified. An empty
        // spec hides the whole section.
        if (!BaseUtils.isEmptyList(productDetailP.getSpec())) {
            showView(ll_specs);
            specsList.clear();
            specsList.addAll(productDetailP.getSpec());
            productSpecsAdapter.notifyDataSetChanged();
        } else {
            hideView(ll_specs);
        }
        if (!BaseUtils.isEmptyList(productDetailP.getTargets())) {
            showView(ll_targets);
            targetsList.clear();
            targetsList.addAll(productDetailP.getTargets());
            productTargetsAdapter.notifyDataSetChanged();
        } else {
            hideView(ll_targets);
        }
        if (!BaseUtils.isEmptyStr(productDetailP.getBrand())) {
            showView(ll_brand);
            BaseUtils.setDefaultEmptyText(tv_brand, productDetailP.getBrand());
        } else {
            hideView(ll_brand);
        }
        BaseUtils.setDefaultEmptyText(tv_company_name, productDetailP.getCompanyName());
        BaseUtils.setDefaultEmptyText(tv_company_address, productDetailP.getCompanyAddress());
        if (!BaseUtils.isEmptyStr(productDetailP.getManufacturer())) {
            showView(ll_manufacturer);
            BaseUtils.setDefaultEmptyText(tv_manufacturer, productDetailP.getManufacturer());
        } else {
            hideView(ll_manufacturer);
        }
        if (!BaseUtils.isEmptyStr(productDetailP.getFreightExplain())) {
            showView(ll_freight);
            BaseUtils.setDefaultEmptyText(tv_freight_explain, productDetailP.getFreightExplain());
        } else {
            hideView(ll_freight);
        }
        if (!BaseUtils.isEmptyStr(productDetailP.getRemarks())) {
            showView(ll_remark);
            BaseUtils.setDefaultEmptyText(tv_remark, productDetailP.getRemarks());
        } else {
            hideView(ll_remark);
        }
        // The full link-man text goes to one view, and the value from getLinkManName goes to the
        // other.
        if (!BaseUtils.isEmptyStr(productDetailP.getLinkMan())) {
            tv_call_phone.setText(productDetailP.getLinkMan());
            tv_call_phone2.setText(BaseUtils.getLinkManName(productDetailP.getLinkMan()));
        }
        // An authenticated merchant (isAuth 1) shows only the merchant block. Otherwise all three
        // blocks are hidden, then type 4 shows the inquiry block and other types show the call
        // block. For example, type 4 without auth shows only ll_initiate_inquiry.
        if (productDetailP.getIsAuth() == 1) {
            showView(ll_merchant);
            hideView(ll_initiate_inquiry);
            hideView(ll_call);
        } else {
            hideView(ll_merchant);
            hideView(ll_initiate_inquiry);
            hideView(ll_call);
            if (productDetailP.getProductType() == 4) {
                showView(ll_initiate_inquiry);
            } else {
                showView(ll_call);
            }
        }
        // Runs last so the inquiry button matches isInquiry. Values other than 2 and 3 leave the
        // button as it is.
        setInitiateInquiry();
    }

    @Override
    public void soldOutSuccess(int productId) {
        // Posts a RefreshEvent built with 1 and carrying the id of the product taken off sale to
        // EventBus subscribers, then closes this screen.
        RefreshEvent event = new RefreshEvent(1);
        event.setProductId(productId);
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Collects the image URLs and sets the banner height to 45% of the screen width minus 20 dp.
     * For example, width 1080 with dip2px(this, 20) returning 60 gives (1080-60)*0.45 = 459.
     */
    private void setBanner(List<ProductDetailP.BannersBean> imageUrlList) {
        List<String> urlList = new ArrayList<>();
        for (ProductDetailP.BannersBean b : imageUrlList) {
            urlList.add(b.getImageUrl());
        }
        int screenwidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = bn_cdt_details.getLayoutParams();
        layoutParams.height = (int) ((screenwidth - BaseUtils.dip2px(this, 20)) * 0.45f);
        bn_cdt_details.setLayoutParams(layoutParams);
        MyImageLoader mMyImageLoader = new MyImageLoader();
        // Style 0, the default transformer, 3000 ms between auto pages, and this activity as the
        // click listener.
        bn_cdt_details.setBannerAnimation(DefaultTransformer.class)
                .setBannerStyle(0)
                .setImages(urlList)
                .setImageLoader(mMyImageLoader)
                .setOnBannerListener(this)
                .setDelayTime(3000)
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        // The page counter is 1-based: index 0 of 4 images shows "1/4".
                        tv_page_num.setText((i + 1) + "/" + urlList.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
        // Auto-paging starts here and is stopped in onDestroy.
        bn_cdt_details.start();
        bn_cdt_details.startAutoPlay();
    }

    /**
     * 设置标签
     */
    private void setTags() {
        // Tags come from the payment-type names, skipping empty ones. With no names left, the tag
        // view is hidden.
        final List<String> tags = new ArrayList<>();
        if (!BaseUtils.isEmptyList(productDetailP.getPaymentType())) {
            for (ProductDetailP.SpecBean specBean : productDetailP.getPaymentType()) {
                if (!BaseUtils.isEmptyStr(specBean.getName())) {
                    tags.add(specBean.getName());
                }
            }
        }
        if (tags.size() == 0) {
            hideView(tag_view);
        } else {
            showView(tag_view);
            // The adapter keeps the final tags list, and each position indexes into it to fill one
            // inflated tag item.
            tag_view.setAdapter(new TagAdapter(tags) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_tag, parent, false);
                    TextView tv_label = inflate.findViewById(R.id.tv_commodity_level);
                    tv_label.setText(tags.get(position));
                    return inflate;
                }
            });
        }
    }

    /**
     * isInquiry 2 makes the button disabled and grey with "已询价" (already inquired). isInquiry 3
     * makes it enabled with white text and "发起询价". Any other value leaves its current look.
     */
    private void setInitiateInquiry() {
        if (productDetailP.getIsInquiry() == 2) {
            tv_initiate_inquiry.setEnabled(false);
            tv_initiate_inquiry.setText("已询价");
            tv_initiate_inquiry.setTextColor(Color.parseColor("#AFB5BC"));
            tv_initiate_inquiry.setBackgroundResource(R.drawable.shape_issue_po);
        } else if (productDetailP.getIsInquiry() == 3) {
            tv_initiate_inquiry.setEnabled(true);
            tv_initiate_inquiry.setText("发起询价");
            tv_initiate_inquiry.setTextColor(Color.parseColor("#FFFFFF"));
            tv_initiate_inquiry.setBackgroundResource(R.drawable.shape_invoice_btn_bg);
        }
    }

    /**
     * Banner clicks have no action.
     */
    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 200. The reload picks productId or buyId the same way initData does.
        if (requestCode == 200 && resultCode == 200) {
            if (form.getProductId() != 0) {
                getPresenter().getData(form.getProductId());
            } else if (!BaseUtils.isEmptyStr(form.getBuyId())) {
                getPresenter().getBuyData(form.getBuyId());
            }
        } else if (requestCode == 300 && resultCode == 300) {
            productDetailP.setIsInquiry(3);
            setInitiateInquiry();
        }
    }

    @Override
    public void onDestroy() {
        //结束轮播
        bn_cdt_details.stopAutoPlay();
        // Auto-paging is stopped before the base onDestroy, so the banner stops turning pages once
        // the screen is going away.
        super.onDestroy();
    }
}
