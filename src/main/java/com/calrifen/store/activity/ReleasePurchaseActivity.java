/*
 * Lets the user fill in and publish a purchase order. The product type is held as the string
 * indexModel, "1" to "4", and it decides which form sections are shown, which validator runs and
 * how categories are picked. initView reads a CommonForm parameter and may prefill the form from a
 * saved order's JSON. Presenter callbacks fill the category, spec, unit and address state, and the
 * two adapters report typed values through saveEdit and savePhyEdit into paramList and
 * paramPhyList. On publish, purchasing validates the form, releaseData builds a
 * PurchaseOrderAddReqP for the presenter, and onPurchaseSuccess sets the result code and closes
 * the screen.
 */
package com.calrifen.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.obnolia.annotation.SingleClick;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.DecimalInputTextWatcher;
import com.calrifen.product.helper.TimerSelectHelper;
import com.calrifen.product.plant.ProductCategoryP;
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.product.plant.PurchaseOrderAddReqP;
import com.calrifen.product.plant.UnitListP;
import com.calrifen.product.plant.bean.AddressB;
import com.calrifen.product.plant.bean.FindUnitByIdB;
import com.calrifen.product.plant.bean.ProcurementDetailB;
import com.calrifen.store.R;
import com.calrifen.store.adpater.RvPhyCheCationAdapter;
import com.calrifen.store.adpater.RvProductCationsAdapter;
import com.calrifen.store.iview.IReleasePurchaseView;
import com.calrifen.store.presenter.ReleasePurchasePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Plays three roles: click handler for every form row, the presenter's view, and the edit listener
 * for both adapters. Because of the last role, spec values and physical parameter values typed
 * into list rows land in this class rather than in the adapters.
 */
public class ReleasePurchaseActivity extends BaseActivity implements View.OnClickListener, IReleasePurchaseView, RvProductCationsAdapter.SaveEditListener, RvPhyCheCationAdapter.SavePhyEditListener {

    private TextView tvInputNumber;
    private TextView tvPurchaseOrder;

    /**
     * Product type as a string, "1" to "4". Each switch compares it against string literals, so
     * any other value shows no type-specific section and makes publishing a no-op.
     * showCategorySelector parses it, so it must stay numeric.
     */
    private String indexModel;

    private TextView tvProductModel;
    private CommonForm commonForm;
    private ProductCategoryP productCategoryP;
    private ProductSpecsP productSpecsP;



    private EditText et_purchase_remarks;
    private EditText et_purchase_number;
    private EditText et_the_contact_name;
    private View ll_unit;

    private View ll_delivery_date;

    private View ll_quotation_as; // 截止报价的时间
    private EditText et_the_contact_phone;

    TextView tvQuotationAsTime;
    private TextView tv_goods_time,tv_purchase_unit;
    private TextView tv_goods_tel,tv_goods_name;
    private View ll_points;
    private LinearLayout ll_purchase_product_model;
    /**
     * Category id kept as text. It comes from the capacity id, the saved order or the picker, and
     * is parsed with Integer.parseInt before every spec request and publish, so it must hold a
     * number by then.
     */
    private String productID;
    /**
     * productModelID is 0 until a model is picked and is reset to 0 on each new category.
     * productId is nonzero only on the merchant-list entry, and only then is it sent.
     */
    private int productModelID, productId;


    private RecyclerView rv_product_cations;
    private LinearLayout ll_the_goods_to;

    /**
     * Non-null only when a saved order is being edited. onPurchaseSuccess uses it to choose the
     * result code.
     */
    private ProcurementDetailB.PurchaseOrderBean bean;

    private TextView tv_goods_address;
    private LinearLayout ll_the_goods_no;
    /**
     * Null until an address is restored or returned from the address list. Every validator rejects
     * a null value, so releaseData can read it without a check.
     */
    private AddressB addressB; // 用来判断是否选择了地址
    private ReleasePurchasePresenter presenter;
    private TextView tv_input_phy;
    /**
     * Spec list the spare-parts validator counts against: when it is non-empty, paramList must
     * hold exactly as many entries.
     */
    private List<ProductSpecsP.TargetsBean> targetSpecs;
    /**
     * Spec id/value pairs maintained by saveEdit and seeded from a saved order. They are
     * serialized into specJson on publish.
     */
    private List<PurchaseOrderAddReqP.SpecJson> paramList;
    private RvProductCationsAdapter adapter;
    /**
     * Spec list whose ids isAlloy matches against paramList. It is refreshed in onAluminumSuccess.
     */
    private List<ProductSpecsP.TargetsBean> specsLists;
    private LinearLayout tv_specification_npc;
    private View tv_specification_line;
    /**
     * Cached unit list. The unit row only fetches it when this is still null.
     */
    private UnitListP unitListP;
    /**
     * Id of the chosen unit. It stays 0 until a unit list arrives, and while it is 0 releaseData
     * leaves it out of the request.
     */
    private int sparePartsId;


    // 参数
    private RecyclerView rvPhyCheCations;
    private LinearLayout ll_phy_che_npc;
    /**
     * Physical parameter definitions last passed to phyCheInd. The type-1 validator compares their
     * count with paramPhyList.
     */
    private List<ProductSpecsP.TargetsBean> targets;
    private TextView tv_input_product;
    /**
     * Physical parameter id/value pairs, rebuilt by phyCheInd and edited by savePhyEdit. They are
     * serialized as targets.
     */
    private List<PurchaseOrderAddReqP.SpecJson> paramPhyList;
    private ImageView iv_unit;

    private View v_line2;


    /**
     * Creates the presenter lazily on first use, so every call site shares one instance.
     */
    @Override
    public ReleasePurchasePresenter getPresenter() {
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new ReleasePurchasePresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        // 设置输入法模式 防止图层压缩
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_release_purchase;
    }


    @Override
    protected void initView() {
        tvInputNumber = findViewById(R.id.tv_release_shop_name);
        tvPurchaseOrder = findViewById(R.id.tv_issue_purchase_order);
        tvProductModel = findViewById(R.id.tv_release_product_model);
        tvQuotationAsTime = findViewById(R.id.tv_quotation_as_time);
        tv_goods_time = findViewById(R.id.tv_goods_time);
        tv_purchase_unit = findViewById(R.id.tv_purchase_unit);
        tv_goods_tel = findViewById(R.id.tv_goods_tel);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_input_phy = findViewById(R.id.tv_input_phy);
        tv_input_product = findViewById(R.id.tv_input_product);
        tv_specification_npc = findViewById(R.id.tv_specification_npc);
        tv_goods_address = findViewById(R.id.tv_goods_address);
        et_purchase_remarks = findViewById(R.id.et_purchase_remarks);
        et_purchase_number = findViewById(R.id.et_purchase_number);
        et_the_contact_name = findViewById(R.id.et_the_contact_name);
        et_the_contact_phone = findViewById(R.id.et_the_contact_phone);
        ll_delivery_date = findViewById(R.id.ll_delivery_date);
        ll_quotation_as = findViewById(R.id.ll_quotation_as);
        ll_points = findViewById(R.id.ll_points);
        ll_purchase_product_model = findViewById(R.id.ll_purchase_product_model);
        ll_the_goods_to = findViewById(R.id.ll_the_goods_to);
        ll_the_goods_no = findViewById(R.id.ll_the_goods_no);
        ll_phy_che_npc = findViewById(R.id.ll_phy_che_npc);
        tv_specification_line = findViewById(R.id.tv_specification_line);
        rv_product_cations = findViewById(R.id.rv_product_cations);
        rvPhyCheCations = findViewById(R.id.rv_phy_che_cations);
        v_line2 = findViewById(R.id.v_line2);
        iv_unit = findViewById(R.id.iv_unit);
        ll_unit = findViewById(R.id.ll_unit);



        // The watcher is attached before any prefill, so the amount restored from a saved order by
        // setText also passes through it.
        et_purchase_number.addTextChangedListener(new DecimalInputTextWatcher(et_purchase_number,8,2));


        // Without a CommonForm there is no product type to lay the form out with, so the screen
        // closes and the rest of initView is skipped.
        commonForm = (CommonForm) getParam();

        if (commonForm == null || BaseUtils.isEmptyStr(String.valueOf(commonForm.getProductType()))) {
            finish();
            return;
        }

        // 获取发布采购单的产品类型

        indexModel = String.valueOf(commonForm.getProductType());

        // 产品牌号

        rv_product_cations.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RvProductCationsAdapter(this);
        rv_product_cations.setAdapter(adapter);

        // 从商家列表中进入
        if (commonForm.getProductId() != 0&&commonForm.getCapacityId()!=0) {
            productId = commonForm.getProductId();
            productID=String.valueOf(commonForm.getCapacityId());
            tvInputNumber.setText("铝");
            ll_points.setEnabled(false);
            indexModel = "4";
            int type = Integer.valueOf(indexModel);
            if (type==4){
                type=2;
            }
            getPresenter().getProductSpecs(Integer.parseInt(productID), type);
        }

        // Starts with the "no address" row shown. checkDeliveryLocation swaps it for the filled
        // row once an address exists.
        showView(ll_the_goods_no);
        hideView(ll_the_goods_to);

        // 从采购单详情中传过来数据 需要编辑
        if (!BaseUtils.isEmptyStr(commonForm.getData())) {
            bean = BaseUtils.getGsonObject(commonForm.getData(), ProcurementDetailB.PurchaseOrderBean.class);

            if (!BaseUtils.isEmptyObj(bean)) {
                // 设置编辑的值
                indexModel = String.valueOf(bean.getProductType());
                productID = String.valueOf(bean.getCategoryId());
                tvInputNumber.setText(bean.getProductName());
                if (!BaseUtils.isEmptyStr(bean.getModelName())){
                    tvProductModel.setTextColor(ContextCompat.getColor(this, R.color.color_31455d));
                    tvProductModel.setText(bean.getModelName());
                    productModelID = bean.getModelId();
                }
                et_purchase_number.setText(String.valueOf(bean.getAmount()));
                et_the_contact_name.setText(bean.getLinkMan());
                et_the_contact_phone.setText(String.valueOf(bean.getTel()));
                et_purchase_remarks.setText(bean.getRemarks());
                // Rebuilds paramPhyList from the saved physical values, so a reopened order passes
                // the type-1 check without retyping.
                if (!BaseUtils.isEmptyList(bean.getTargetsList())){
                    phyCheInd(bean.getTargetsList());
                }

                // 赋值给 添加的参数
                if (!BaseUtils.isEmptyList(bean.getSpecList())) {
                    targetSpecs = bean.getSpecList();
                    specsLists = bean.getSpecList();
                    adapter.setData(bean.getSpecList());
                    if (targetSpecs != null) {
                        paramList = new ArrayList<>();
                        for (ProductSpecsP.TargetsBean specsBean : targetSpecs) {
                            PurchaseOrderAddReqP.SpecJson para = new PurchaseOrderAddReqP.SpecJson();
                            para.setId(specsBean.getId());
                            para.setValue(specsBean.getValue());
                            paramList.add(para);
                        }
                    }
                }
                // 设置收货地址
                ProcurementDetailB.PurchaseOrderBean.AddressInfoBean addressInfo = bean.getAddressInfo();
                if (addressInfo!=null){
                    addressB = new AddressB();
                    addressB.setAddressId(bean.getAddressId());
                    addressB.setAreaId("" + addressInfo.getAreaId());
                    addressB.setReceiveName(addressInfo.getReceiveName());
                    addressB.setAreaName(addressInfo.getAreaName());
                    addressB.setDetailAddress(addressInfo.getDetailAddress());
                    checkDeliveryLocation();
                }



            }
        }
        // Per-type layout. Type 1 shows the model picker with physical parameters. Types 2 and 4
        // show the spec list with physical parameters, and type 4 also hides the quotation
        // deadline. Types 1, 2 and 4 fix the unit to tons and disable the unit row. Type 3 shows
        // specs only, enables the unit row and starts loading units.
        switch (indexModel) {
            case "1":
                ll_unit.setEnabled(false);
                showView(ll_purchase_product_model);
                hideView(tv_specification_npc);
                hideView(tv_specification_line);
                hideView(rv_product_cations);
                showView(ll_phy_che_npc);
                showView(rvPhyCheCations);
                tv_purchase_unit.setText("吨");

                break;
            case "2":
                ll_unit.setEnabled(false);
                hideView(ll_purchase_product_model);
                showView(rv_product_cations);
                showView(rvPhyCheCations);
                showView(ll_phy_che_npc);
                showView(tv_specification_npc);
                showView(tv_specification_line);
                tv_purchase_unit.setText("吨");
                break;
            case "3":
                ll_unit.setEnabled(true);
                hideView(ll_purchase_product_model);
                showView(rv_product_cations);
                showView(tv_specification_npc);
                hideView(rvPhyCheCations);
                showView(tv_specification_line);
                hideView(ll_phy_che_npc);
                showView(iv_unit);
                hideView(v_line2);
                getPresenter().getUnitList();
                // Type 3 amounts are whole numbers. This replaces the input type after the decimal
                // watcher was attached.
                et_purchase_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "4":
                ll_unit.setEnabled(false);
                hideView(ll_purchase_product_model);
                hideView(ll_quotation_as);
                showView(rv_product_cations);
                showView(rvPhyCheCations);
                showView(ll_phy_che_npc);
                showView(tv_specification_npc);
                showView(tv_specification_line);
                tv_purchase_unit.setText("吨");
                break;
        }

        // 过滤emoji表情


        et_purchase_remarks.setFilters(new InputFilter[]{EmojiFilter.getInstance().getEmojiFiliter()});
    }

    @Override
    protected void initTop() {
        super.initTop();
        setTitle(getString(R.string.txt_fill_in_purchase_order));
        setLeftPic(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Leaves at once only when every field is empty and the "no address" row is still visible,
     * meaning no address has been picked. Otherwise a confirm dialog opens: the left button closes
     * the screen and the right button only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {

        if (tvInputNumber.getText().toString().isEmpty()&&
                tvProductModel.getText().toString().isEmpty()&&
                et_purchase_number.getText().toString().isEmpty()&&
                tvQuotationAsTime.getText().toString().isEmpty()&&
                tv_goods_time.getText().toString().isEmpty()&&
                et_the_contact_name.getText().toString().isEmpty()&&
                et_the_contact_phone.getText().toString().isEmpty()&&
                ll_the_goods_no.getVisibility()==View.VISIBLE&&
                et_purchase_remarks.getText().toString().isEmpty() ){
            super.onBackPressed();
        } else {
            new CustomDialog.Builder(this).isShowTitle(false).isCanCancel(true).setContent(getString(R.string.txt_no_release_save)).setLeftTextAndListener("是", () -> finish()).setRightTextAndListener("否", () -> {
            }).show();
        }
    }

    @Override
    protected void initListener() {

        // The unit row is always registered, but it only receives clicks where initView enabled
        // it, which is type 3.
        ll_delivery_date.setOnClickListener(this);
        tvPurchaseOrder.setOnClickListener(this);
        ll_quotation_as.setOnClickListener(this);
        ll_points.setOnClickListener(this);
        ll_purchase_product_model.setOnClickListener(this);
        ll_the_goods_to.setOnClickListener(this);
        ll_the_goods_no.setOnClickListener(this);
        tv_specification_npc.setOnClickListener(this);
        ll_unit.setOnClickListener(this);
    }

    @SingleClick
    @SuppressLint({"SimpleDateFormat", "UseSparseArrays"})
    @Override
    public void onClick(View v) {


        // Routes each registered row by view id. Rows with no branch here do nothing.
        int id = v.getId();
        if (id == R.id.ll_delivery_date) {
            // Type 4 has no quotation deadline row, so the delivery picker is bounded by a fixed
            // start string instead of the deadline.
            if (indexModel.equals("4")) {
                TimerSelectHelper.initTimeBeforeDeadlineSelect(this, "2019-03-01", (date, v1) -> tv_goods_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(date)));
                return;
            }

            // Other types need the quotation deadline first, and its "yyyy-MM-dd HH" text is
            // passed as the picker's lower bound. Without a deadline the user only gets a toast.
            if (!BaseUtils.isEmptyStr(BaseUtils.getEditText(tvQuotationAsTime))) {
                TimerSelectHelper.initTimeBeforeDeadlineSelect(this, BaseUtils.getEditText(tvQuotationAsTime), (date, v12) -> {
                    tv_goods_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                });
            } else {
                showToast("请选择截止报价之后的时间");
            }


        } else if (id == R.id.ll_quotation_as) {
            // The picker opens one hour ahead. For example, at 14:20 it starts at 15:20. A chosen
            // time earlier than the moment of selection is rejected with a toast and not stored.
            Calendar calendar = Calendar.getInstance();

            calendar.add(Calendar.HOUR, 1);

            TimerSelectHelper.initTimeDataMounthSelect(this, calendar, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (date.getTime() < Calendar.getInstance().getTimeInMillis()) {
                        showToast("您选择时间无效，请重新选择");
                    } else {
                        // Stored at hour precision. releaseData later turns the space into a dash,
                        // so "yyyy-MM-dd HH" is sent as "yyyy-MM-dd-HH".
                        tvQuotationAsTime.setText(new SimpleDateFormat("yyyy-MM-dd HH").format(date));
                    }
                }
            });


        } else if (id == R.id.ll_points) {
            // Categories load lazily on the first click. getCategorySuccess then opens the
            // selector, and later clicks reuse the cache.
            if (BaseUtils.isEmptyObj(productCategoryP) || BaseUtils.isEmptyList(productCategoryP.getList())) {
                getPresenter().getCategoryList();
            } else {
                showCategorySelector();
            }

        } else if (id == R.id.ll_purchase_product_model) {
            // A model requires a category. Specs are requested only if none are cached, and the
            // getProductSpecs callback then opens the model popup.
            if (BaseUtils.isEmptyStr(BaseUtils.getEditText(tvInputNumber))) {
                showToast("请选择产品分类");
                return;
            }
            if (productSpecsP == null) {
                getPresenter().getProductSpecs(Integer.parseInt(productID), Integer.parseInt(indexModel));
                return;
            }
            showSelectPopu();
        } else if (id == R.id.tv_issue_purchase_order) {

            //  采购单发布
            purchasing();
        } else if (id == R.id.ll_the_goods_to) {

            // Both address rows open the address list with the current address id, or 0 when none
            // is chosen. The choice returns through onActivityResult.
            ControllerFactory.getAppController().
                    goToAddressList(addressB != null ? addressB.getAddressId() : 0);
        } else if (id == R.id.ll_the_goods_no) {
            ControllerFactory.getAppController().
                    goToAddressList(addressB != null ? addressB.getAddressId() : 0);
        } else if (id == R.id.tv_specification_npc) {

            // The spec row only warns when no category is chosen. Spec values are entered in the
            // list itself.
            if (BaseUtils.isEmptyStr(BaseUtils.getEditText(tvInputNumber))) {
                showToast("请选择产品分类");
            }

        } else if (id == R.id.ll_unit) {
            // Shows the cached units, or fetches them first. getUnitList then picks the first unit
            // instead of opening the picker.
            if (unitListP != null) {
                showUnit();
            } else {
                getPresenter().getUnitList();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Accepts only request and result code 200 with a non-null intent. Any failure while
        // reading the "choose_deliver" extra, such as a missing extra or a wrong type, is caught
        // and only logged.
        if (requestCode == 200 && resultCode == 200
                && !BaseUtils.isEmptyObj(intent)) {
            try {
                addressB = (AddressB) intent.getSerializableExtra("choose_deliver");
                MLog.d(addressB.toString());
                checkDeliveryLocation();
            } catch (Exception e) {
                MLog.i("选择地址失败");
            }
        }
    }

    // 赋初始值
    private void checkDeliveryLocation() {
        hideView(ll_the_goods_no);
        showView(ll_the_goods_to);
        tv_goods_name.setText(addressB.getReceiveName());
        tv_goods_tel.setText(addressB.getTel());
        tv_goods_address.setText(addressB.getAreaAddress());
    }

    /**
     * Runs the validator for the current type and publishes when it passes, or shows the
     * missing-info dialog. A type outside "1" to "4" does nothing.
     */
    private void purchasing() {
        MLog.e("indexModel   : " + indexModel);
        switch (indexModel) {
            case "1":
                if (isJudgeNotEmpty()) {
                    releaseData();
                } else {
                    infoNotFilled(indexModel);
                }
                break;
            case "2":
                if (isAluminumProfiles()) {
                    releaseData();
                } else {
                    infoNotFilled(indexModel);
                }
                break;
            case "3":
                if (isSpareParts()) {
                    releaseData();
                } else {
                    infoNotFilled(indexModel);
                }
                break;
            case "4":
                if (isAluminumAsTimeFile()) {
                    releaseData();
                } else {
                    infoNotFilled(indexModel);
                }
                break;

        }
    }

    // 信息未填写
    private void infoNotFilled(String indexModel) {
        new CustomDialog.Builder(ReleasePurchaseActivity.this)
                .isShowTitle(false)
                .isShowContent(true)
                .setContent("您有重要信息未填，无法发布采购单", "#31455D")
                .isCanCancel(false).setRightTextAndListener("确定", () -> {
            switch (indexModel) {
                case "1":
                case "2":
                case "3":
                case "4":
                    issuePurchaseProfiles();
                    break;
            }
        }).show();
    }


    // 判断备品备件的信息是否填写
    private boolean isSpareParts() {
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(tvInputNumber))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(et_purchase_number))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(tvQuotationAsTime))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(et_the_contact_name))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(et_the_contact_phone))
                || BaseUtils.isEmptyObj(addressB)
                || BaseUtils.isEmptyStr(addressB.getAreaId() + "")) {
            return false;
        }
        // 这是参数没有填写的参数
        if (BaseUtils.isEmptyList(paramList)||(!BaseUtils.isEmptyList(targetSpecs) && targetSpecs.size() != paramList.size())) {
            return false;
        }
        return true;
    }

    // 提示未填写的项
    private void issuePurchaseProfiles() {
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(tvInputNumber))) {
            tvInputNumber.setHintTextColor(getResColor(R.color.cplor_offer_no));
        }
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(tvProductModel))) {
            tvProductModel.setHintTextColor(getResColor(R.color.cplor_offer_no));
        }
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(et_purchase_number))) {
            et_purchase_number.setHintTextColor(getResColor(R.color.cplor_offer_no));
        }
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(tvQuotationAsTime))) {
            tvQuotationAsTime.setHintTextColor(getResColor(R.color.cplor_offer_no));
        }
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(et_the_contact_name))) {
            et_the_contact_name.setHintTextColor(getResColor(R.color.cplor_offer_no));
        }
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(et_the_contact_phone))) {
            et_the_contact_phone.setHintTextColor(getResColor(R.color.cplor_offer_no));
        }
    }


    // 判断铝型材的信息是否填写
    private boolean isAluminumProfiles() {
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(tvInputNumber))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(et_purchase_number))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(tvQuotationAsTime))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(et_the_contact_name))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(et_the_contact_phone))
                || BaseUtils.isEmptyObj(addressB)) {
            return false;
        }
        if (BaseUtils.isEmptyList(paramList)) {
            showToast("请填写合金牌号");
            return false;
        }

        return isAlloy();
    }

    /**
     * Type 4 check: the same as type 2 without the quotation deadline, since that row is hidden
     * for type 4.
     */
    private boolean isAluminumAsTimeFile() {
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(tvInputNumber))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(et_purchase_number))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(et_the_contact_name))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(et_the_contact_phone))
                || BaseUtils.isEmptyObj(addressB)) {
            return false;
        }
        if (BaseUtils.isEmptyList(paramList)) {
            showToast("请填写合金牌号");
            return false;
        }

        return isAlloy();
    }

    // 判断合金牌号
    private boolean isAlloy() {

        List<String> strList = new ArrayList<>();

        for (PurchaseOrderAddReqP.SpecJson bean : paramList) {
            for (ProductSpecsP.TargetsBean tarBeans : specsLists) {
                if (bean.getId() == tarBeans.getId()) {
                    strList.add("1");
                } else {
                    strList.add("2");
                }
            }
        }
        return strList.contains("1");
    }

    // 常规
    private boolean isJudgeNotEmpty() {


        if ( BaseUtils.isEmptyStr(BaseUtils.getEditText(tvInputNumber))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(tvProductModel))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(et_purchase_number))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(tvQuotationAsTime))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(et_the_contact_name))
                || BaseUtils.isEmptyStr(BaseUtils.getEditText(et_the_contact_phone))
                || BaseUtils.isEmptyObj(addressB)
                || BaseUtils.isEmptyStr(addressB.getAreaId() + "")) {
            return false;
        }

        if (BaseUtils.isEmptyList(paramPhyList)) {
            return false;
        }else if (!BaseUtils.isEmptyList(targets)&&paramPhyList.size()!=targets.size()){
            return false;
        }

        // An empty value can get into paramPhyList because savePhyEdit stores the first entry even
        // when its text is empty, so each value is checked here.
        for (PurchaseOrderAddReqP.SpecJson bean : paramPhyList) {
            if (BaseUtils.isEmptyStr(bean.getValue())) {
                return false;
            }
        }
        return true;
    }

    // 发布采购单
    private void releaseData() {
        PurchaseOrderAddReqP bean = new PurchaseOrderAddReqP();
        bean.setCategoryId(Integer.parseInt(productID));
        bean.setModelId(productModelID);

        // 合金牌号
        if (!BaseUtils.isEmptyList(paramList)) {
            bean.setSpecJson(BaseUtils.getGsonString(paramList));
        }

        // The amount is sent as the raw text from the field, with no numeric conversion here.
        bean.setAmount(BaseUtils.getEditText(et_purchase_number));

        //预计交货时间
        if (!BaseUtils.isEmptyStr(BaseUtils.getEditText(tv_goods_time))) {
            bean.setExpectedTime(BaseUtils.getEditText(tv_goods_time));
        }

        // Converts the "yyyy-MM-dd HH" deadline text to "yyyy-MM-dd-HH". For type 4 the text is
        // empty and is sent as an empty string.
        bean.setStopTime(BaseUtils.getEditText(tvQuotationAsTime).replace(" ", "-"));  // 报价截止时间


        if (!BaseUtils.isEmptyStr(BaseUtils.getEditText(et_purchase_remarks))) {
            bean.setRemarks(BaseUtils.getEditText(et_purchase_remarks));
        }

        bean.setLinkMan(BaseUtils.getEditText(et_the_contact_name));
        bean.setTel(BaseUtils.getEditText(et_the_contact_phone));
        bean.setAddressId(addressB.getAddressId());

        bean.setProductType(Integer.parseInt(indexModel));

        if (!BaseUtils.isEmptyList(paramPhyList)){
            bean.setTargets(BaseUtils.getGsonString(paramPhyList));
        }

        // 产品ID（从商家列表跳转的时候用到）
        if (productId != 0) {
            bean.setProductId(productId);
        }

        if (sparePartsId!=0){
            bean.setSparePartsId(sparePartsId);
        }


        MLog.e("bean", BaseUtils.getGsonString(bean));
        getPresenter().salePurchaseOrderPadd(bean);
    }


    // 获取产品分类成功
    @Override
    public void getCategorySuccess(ProductCategoryP productCategoryP) {
        this.productCategoryP = productCategoryP;
        if (BaseUtils.isEmptyObj(productCategoryP) || BaseUtils.isEmptyList(productCategoryP.getList())) {
            return;
        }
        showCategorySelector();
    }

    //优化产品分类，获取到产品后再点击免受弹框刷新
    private void showCategorySelector() {
        final int position = Integer.parseInt(indexModel) - 1;
        switch (Integer.parseInt(indexModel)) {
            case 3:
                TimerSelectHelper.twoColumnWheelSelector(this, productCategoryP.getList().get(position), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {

                        // options1 and options2 index the second and third levels under the type's
                        // top-level entry.
                        ProductCategoryP.ListBean bean = productCategoryP.getList().get(position);
                        ProductCategoryP.ListBean.SecondListBean bean2 = bean.getSecondList().get(options1);
                        ProductCategoryP.ListBean.SecondListBean.ThirdListBean bean3 = bean2.getThirdList().get(options2);

                        MLog.d(bean3.toString());
                        // Picking the category already shown returns early, which keeps the cached
                        // specs and the chosen model.
                        if (TextUtils.equals(tvInputNumber.getText().toString(),bean3.getThirdCategoryName())){
                            return;
                        }


                        // Clears the spec cache and model before the new spec request, so a later
                        // model click cannot offer models of the old category.
                        productSpecsP = null;
                        productModelID = 0;
                        tvProductModel.setText("");
                        productID = String.valueOf(bean3.getThirdCategoryId());
                        tvInputNumber.setText(bean3.getThirdCategoryName());

                        getPresenter().getProductSpecs(Integer.parseInt(productID), Integer.parseInt(indexModel));

                    }
                });
                break;
            case 1:
            case 2:
                // Types 1 and 2 reset the spec cache and model and refetch specs on every pick,
                // with no same-name check.
                TimerSelectHelper.initProductCategory2(this, position, productCategoryP, (options1, options2, options3, v) -> {

                    ProductCategoryP.ListBean bean = productCategoryP.getList().get(position);
                    ProductCategoryP.ListBean.SecondListBean bean2 = bean.getSecondList().get(options1);
                    tvInputNumber.setText(bean2.getSecondCategoryName());

                    productSpecsP = null;
                    productModelID = 0;
                    tvProductModel.setText("");
                    productID = String.valueOf(bean2.getSecondCategoryId());

                    MLog.d(bean2.toString());
                    getPresenter().getProductSpecs(Integer.parseInt(productID), Integer.parseInt(indexModel));
                });
                break;
        }
        // The chosen model is reset only when a new category is picked.

    }

    /**
     * Shows the returned unit name only when it is non-empty, and keeps the previous unit
     * otherwise.
     */
    @Override
    public void onFindUnitByIdSuccess(FindUnitByIdB findUnitByIdB) {
        if (!BaseUtils.isEmptyStr(findUnitByIdB.getUnit())){
            tv_purchase_unit.setText(findUnitByIdB.getUnit());
        }
    }

    @Override
    public void onPurchaseSuccess() {
        // 300 goes back only to the product details screen; a re-release of a saved order (bean
        // set) is answered with RESULT_OK for any type, as the order details screen expects.
        if (indexModel.equals("4") && bean == null){
            setResult(300);
        } else {
            setResult(RESULT_OK);
        }
        showToast("您的采购单已发布成功！");
        finish();
    }

    /**
     * Caches the specs and opens the model popup. The popup opens only when the specs contain
     * models.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getProductSpecs(ProductSpecsP productSpecsP) {
        this.productSpecsP = productSpecsP;
        hideView(tv_input_phy);
        showSelectPopu();
    }

    // 铝型材
    @Override
    public void onAluminumSuccess(ProductSpecsP productSpecsP) {
        this.productSpecsP = productSpecsP;
        hideView(tv_input_phy);
        hideView(tv_input_product);
        if (!BaseUtils.isEmptyList(productSpecsP.getSpecs())) {
            specsLists = productSpecsP.getSpecs();
            rv_product_cations.setLayoutManager(new LinearLayoutManager(this));
            adapter = new RvProductCationsAdapter(this);
            adapter.setData(productSpecsP.getSpecs());
            rv_product_cations.setAdapter(adapter);
        } else if (!BaseUtils.isEmptyObj(adapter)) {
            adapter.clearData();
        }


        // 有物理参数
        if (!BaseUtils.isEmptyList(productSpecsP.getTargets())){
            phyCheInd(productSpecsP.getTargets());
        }
        else {
            phyCheInd(new ArrayList<>());
        }
    }

    /**
     * Stores the specs in targetSpecs, which sets the count isSpareParts expects. It reuses the
     * adapter created in initView, or clears it when no specs came back.
     */
    @Override
    public void spareParts(ProductSpecsP productSpecsP) {

        this.productSpecsP = productSpecsP;
        hideView(tv_input_product);
        showView(rv_product_cations);
        targetSpecs = productSpecsP.getSpecs();
        if (!BaseUtils.isEmptyList(targetSpecs)) {
            adapter.setData(targetSpecs);
        } else if (!BaseUtils.isEmptyObj(adapter)) {
            adapter.clearData();
        }
    }

    /**
     * Ignores the result if the screen is finishing or the list is empty. Otherwise it caches the
     * units and selects the first, so sparePartsId becomes nonzero as soon as units load.
     */
    @Override
    public void getUnitList(UnitListP unitListP) {
        if (BaseUtils.activityIsDestory(this) || unitListP == null || BaseUtils.isEmptyList(unitListP.getList())){
            return;
        }
        this.unitListP = unitListP;
        UnitListP.UnitB unitBean = unitListP.getList().get(0);
        sparePartsId = unitBean.getId();
        tv_purchase_unit.setText(unitBean.getUnit());
    }

    /**
     * options1 indexes unitListP's list. The pick updates both the sent unit id and the shown unit
     * name.
     */
    private void showUnit() {
        TimerSelectHelper.initUnitList(this,unitListP,(options1, options2, options3, v) -> {
            UnitListP.UnitB unitBean = unitListP.getList().get(options1);
            sparePartsId = unitBean.getId();
            tv_purchase_unit.setText(unitBean.getUnit());
        });
    }

    //初始化规格列表
    private void phyCheInd(List<ProductSpecsP.TargetsBean> getTargets) {
        targets = getTargets;



        if (targets != null) {
            paramPhyList = new ArrayList<>();
            for (ProductSpecsP.TargetsBean specsBean: targets) {
                PurchaseOrderAddReqP.SpecJson para = new PurchaseOrderAddReqP.SpecJson();
                para.setId(specsBean.getId());
                para.setValue(specsBean.getValue());
                paramPhyList.add(para);
            }
        }
        rvPhyCheCations.setLayoutManager(new LinearLayoutManager(this));
        // This local adapter is separate from the spec-list field of the same name, which keeps
        // its own data.
        RvPhyCheCationAdapter adapter = new RvPhyCheCationAdapter(getTargets, this);
        rvPhyCheCations.setAdapter(adapter);
    }



    /**
     * Keeps paramList keyed by spec id. Empty text removes every entry with that id, and non-empty
     * text updates the first match or appends. When the list is empty the pair is stored even if
     * the text is empty. For example, [{7, "a"}] with saveEdit(7, "") becomes [], and saveEdit(9,
     * "b") then creates [{9, "b"}].
     */
    @Override
    public void saveEdit(int id, String s) {
        if (BaseUtils.isEmptyList(paramList)) {
            MLog.d("first add param" + id + s);
            paramList = new ArrayList<>();
            PurchaseOrderAddReqP.SpecJson bean = new PurchaseOrderAddReqP.SpecJson();
            bean.setId(id);
            bean.setValue(s);
            paramList.add(bean);
        } else {
            Iterator<PurchaseOrderAddReqP.SpecJson> it = paramList.iterator();

            if (BaseUtils.isEmptyStr(s)) {
                while (it.hasNext()) {
                    PurchaseOrderAddReqP.SpecJson bean = it.next();
                    if (bean.getId() == id) {
                        MLog.d("keep remove param" + id + s);
                        it.remove();
                    }
                }
            } else {
                // Returns right after the first matching update, so the final log line is skipped
                // for edits.
                for (int i = 0; i < paramList.size(); i++) {
                    PurchaseOrderAddReqP.SpecJson bean = paramList.get(i);
                    if (bean.getId() == id) {
                        bean.setValue(s);
                        MLog.d("keep edit param" + id + s);
                        return;
                    }
                }
                MLog.d("keep add param" + id + s);
                PurchaseOrderAddReqP.SpecJson bean = new PurchaseOrderAddReqP.SpecJson();
                bean.setId(id);
                bean.setValue(s);
                paramList.add(bean);
            }
        }
        MLog.d(paramList.toString());
    }

    //物理特征的记录行为
    @Override
    public void savePhyEdit(int id, String s) {


        if (BaseUtils.isEmptyList(paramPhyList)) {
            MLog.d("first add param" + id + s);
            paramPhyList = new ArrayList<>();
            PurchaseOrderAddReqP.SpecJson bean = new PurchaseOrderAddReqP.SpecJson();
            bean.setId(id);
            bean.setValue(s);
            paramPhyList.add(bean);
        } else {
            Iterator<PurchaseOrderAddReqP.SpecJson> it = paramPhyList.iterator();

            if (BaseUtils.isEmptyStr(s)) {
                while (it.hasNext()) {
                    PurchaseOrderAddReqP.SpecJson bean = it.next();
                    if (bean.getId() == id) {
                        MLog.d("keep remove param" + id + s);
                        it.remove();
                    }
                }
            } else {
                for (int i = 0; i < paramPhyList.size(); i++) {
                    PurchaseOrderAddReqP.SpecJson bean = paramPhyList.get(i);
                    if (bean.getId() == id) {
                        bean.setValue(s);
                        MLog.d("keep edit param" + id + s);
                        return;
                    }
                }
                MLog.d("keep add param" + id + s);
                PurchaseOrderAddReqP.SpecJson bean = new PurchaseOrderAddReqP.SpecJson();
                bean.setId(id);
                bean.setValue(s);
                paramPhyList.add(bean);
            }
        }

    }

    // 初始化弹框
    private void showSelectPopu() {
        if (BaseUtils.isEmptyObj(productSpecsP)) {
            return;
        }

        if (BaseUtils.isEmptyList(productSpecsP.getModels())) {
            return;
        }

        TimerSelectHelper.initProductSpecs(this, productSpecsP, (options1, options2, options3, view1) -> {

            String str = tvProductModel.getText().toString();


            // 有物理参数
            if (!BaseUtils.isEmptyList(productSpecsP.getTargets())){
                phyCheInd(productSpecsP.getTargets());
            }
            else if (!BaseUtils.isEmptyObj(adapter)) {
                adapter.clearData();
            }

            // options1 indexes the models list. Both the shown name and productModelID come from
            // the same entry, so they stay in step.
            tvProductModel.setText(productSpecsP.getModels().get(options1).getName());
            tvProductModel.setTextColor(ContextCompat.getColor(this, R.color.color_31455d));
            productModelID = productSpecsP.getModels().get(options1).getId();
        });
    }
}
