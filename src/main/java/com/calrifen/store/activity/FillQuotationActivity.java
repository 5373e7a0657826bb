/*
 * Android screen where a supplier fills in and submits a quotation for a product. initView reads
 * the passed-in form and sets the unit labels. getData builds the spec and target lists, hides
 * sections by product type and requests the product's specs. getProductSpecs fills both lists,
 * then either prefills values from the form (type 1) or requests the purchase order, whose values
 * supplyDetails applies. deliveryConfirmation validates and serializes the input and sends it
 * through the presenter, and addQuotationSuccess closes the screen with RESULT_OK.
 */
package com.calrifen.store.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.dialog.CommonDialog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.DecimalInputTextWatcher;
import com.calrifen.product.helper.TimerSelectHelper;
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.product.plant.StockIssuedP;
import com.calrifen.product.plant.bean.AddQuotationB;
import com.calrifen.product.plant.bean.SaleAreaListB;
import com.calrifen.product.plant.bean.SupplyDetailB;
import com.calrifen.product.plant.form.FillQuotationForm;
import com.calrifen.store.R;
import com.calrifen.store.adpater.ProductTargetsAdapter;
import com.calrifen.store.iview.IFillQuotationView;
import com.calrifen.store.presenter.FillQuotationPresenter;

import java.util.ArrayList;
import java.util.List;

public class FillQuotationActivity extends BaseActivity implements IFillQuotationView {

    /**
     * Parameter handed to the screen through getParam. It carries the quotation id and type,
     * product type, category, purchase id, unit and prefill lists, and nearly every step below
     * reads it.
     */
    private FillQuotationForm form;

    private ProductTargetsAdapter specsAdapter;
    private ProductTargetsAdapter targetsAdapter;

    private LinearLayout ll_product_model;
    private LinearLayout ll_product_specs;
    private LinearLayout ll_product_targets;

    private RecyclerView rv_specs;
    private RecyclerView rv_targets;

    private TextView tv_product_model;
    private EditText et_price;
    private EditText et_tax_rate;
    private EditText et_supply_number;
    private EditText et_supply_day;
    private EditText et_link_man;
    private EditText et_tel;
    private TextView tv_address;
    private EditText et_remarks;
    private TextView unit_price;
    private TextView unit;

    /**
     * These list instances are passed to the adapters in getData and later cleared and refilled in
     * place, so notifyDataSetChanged shows the new content; assigning new lists here would leave
     * the adapters showing the old ones.
     */
    private List<ProductSpecsP.TargetsBean> specsBeanList;
    private List<ProductSpecsP.TargetsBean> targetsBeanList;

    private ProductSpecsP productSpecsP;
    /**
     * Set only by the area picker callback in showAddress; while empty, submission stops with the
     * "select region" toast.
     */
    private String areaId;
    /**
     * Cached area list; once non-null, clickAddress opens the picker without requesting it again.
     */
    private SaleAreaListB saleAreaListB;

    private FillQuotationPresenter presenter;

    @Override
    public FillQuotationPresenter getPresenter() {
        // Created lazily, so every caller goes through getPresenter rather than the field.
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new FillQuotationPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        // Pan mode moves the window so the focused field stays above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_fill_quotation;
    }

    @Override
    protected void initView() {
        form = (FillQuotationForm) getParam();
        if (null == form) {
            finish();
        }
        setTitle("填写报价单");
        setLeftPic(R.drawable.icon_back_black, v -> onBackPressed());
        ll_product_model = findViewById(R.id.ll_product_model);
        ll_product_specs = findViewById(R.id.ll_product_specs);
        ll_product_targets = findViewById(R.id.ll_product_targets);

        rv_specs = findViewById(R.id.rv_specs);
        rv_targets = findViewById(R.id.rv_targets);
        tv_product_model = findViewById(R.id.tv_product_model);
        et_price = findViewById(R.id.et_price);
        et_tax_rate = findViewById(R.id.et_tax_rate);
        et_supply_number = findViewById(R.id.et_supply_number);
        et_supply_day = findViewById(R.id.et_supply_day);
        et_link_man = findViewById(R.id.et_link_man);
        et_tel = findViewById(R.id.et_tel);
        tv_address = findViewById(R.id.tv_address);
        et_remarks = findViewById(R.id.et_remarks);
        unit_price = findViewById(R.id.unit_price);
        unit = findViewById(R.id.unit_tv);
        // The unit falls back to "吨" (tonne) when the form or its unit is missing; a unit of "件"
        // gives the price label "元/件" and the quantity label "件".
        String unitText = null == form || BaseUtils.isEmptyStr(form.getUnit()) ? "吨" : form.getUnit();
        unit_price.setText(new StringBuilder().append("元/").append(unitText).toString());
        unit.setText(unitText);
        et_tax_rate.addTextChangedListener(new DecimalInputTextWatcher(et_tax_rate, 2, 2));
        et_supply_number.addTextChangedListener(new DecimalInputTextWatcher(et_supply_number, 8, 2));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getData() {
        specsBeanList = new ArrayList<>();
        rv_specs.setLayoutManager(new LinearLayoutManager(this));
        // The trailing 0 and 1 are the only difference between the spec and target adapter setups.
        specsAdapter = new ProductTargetsAdapter(specsBeanList, 0);
        rv_specs.setAdapter(specsAdapter);
        targetsBeanList = new ArrayList<>();
        rv_targets.setLayoutManager(new LinearLayoutManager(this));
        targetsAdapter = new ProductTargetsAdapter(targetsBeanList, 1);
        rv_targets.setAdapter(targetsAdapter);
        if (null != form) {
            // Type 4 is rewritten to 2 on the form itself, so it hides the same section and
            // requests specs as type 2. Any type other than 1 to 3 hides nothing.
            if (form.getProductType() == 4) {
                form.setProductType(2);
            }
            switch (form.getProductType()){
                case 1:
                    hideView(ll_product_specs);
                    break;
                case 2:
                    hideView(ll_product_model);
                    break;
                case 3:
                    hideView(ll_product_model);
                    hideView(ll_product_targets);
                    break;
            }
            if (!BaseUtils.isEmptyStr(form.getProductModel())) {
                tv_product_model.setText(form.getProductModel());
            }
            // The response is delivered to getProductSpecs.
            getPresenter().getProductSpecs(form.getCategoryId(), form.getProductType());
        }
    }

    /**
     * The first tap fetches the area list, and onCitySuccess caches it and opens the picker. If
     * the fetched list is empty nothing is cached, so the next tap fetches again.
     */
    public void clickAddress(View view) {
        if (null == saleAreaListB) {
            getPresenter().getAddress();
        } else {
            showAddress();
        }
    }

    /**
     * Returns silently when the form is missing, the id is empty or the type is 0. After that,
     * missing required specs, then missing targets, then each text field are checked in turn, and
     * the first failing group stops submission.
     */
    public void deliveryConfirmation(View v) {
        AddQuotationB addQuotationB = new AddQuotationB();
        if (null ==form) {
            return;
        }
        if (!BaseUtils.isEmptyStr(form.getId())) {
            addQuotationB.setId(form.getId());
        } else {
            return;
        }
        if(form.getType()==0){
            return;
        }
        addQuotationB.setType(form.getType());
        // Shared by both loops; it is still true when the target loop starts, because the method
        // returns whenever a spec check fails.
        boolean isCommit = true;
        List<StockIssuedP.Target> specsList = new ArrayList<>();
        // The loop does not break, so every missing required item gets its hint in one pass. Empty
        // optional values are left out; three specs with one optional blank serialize to a JSON
        // array of two id/value entries.
        for (ProductSpecsP.TargetsBean targetsBean : specsBeanList) {
            if (!BaseUtils.isEmptyStr(targetsBean.getValue())) {
                StockIssuedP.Target sp = new StockIssuedP.Target();
                sp.setId(targetsBean.getId());
                sp.setValue(targetsBean.getValue());
                specsList.add(sp);
            } else {
                if (targetsBean.isRequired()) {
                    targetsBean.setShowHint(true);
                    isCommit = false;
                }
            }
        }
        if (!isCommit) {
            specsAdapter.notifyDataSetChanged();
            return;
        }

        Gson gson = new Gson();
        addQuotationB.setSpec(gson.toJson(specsList));
        List<StockIssuedP.Target> targetslList = new ArrayList<>();
        for (ProductSpecsP.TargetsBean targetsBean : targetsBeanList) {
            if (!BaseUtils.isEmptyStr(targetsBean.getValue())) {
                StockIssuedP.Target target = new StockIssuedP.Target();
                target.setId(targetsBean.getId());
                target.setValue(targetsBean.getValue());
                targetslList.add(target);
            } else {
                if (targetsBean.isRequired()) {
                    targetsBean.setShowHint(true);
                    isCommit = false;
                }
            }
        }
        if (!isCommit) {
            targetsAdapter.notifyDataSetChanged();
            return;
        }
        addQuotationB.setTargets(gson.toJson(targetslList));
        // Only the first empty field produces a toast. Remarks at the end are optional and sent
        // only when non-empty.
        if (BaseUtils.isEmptyStr(et_price.getText().toString())) {
            showToast("请输入商品价格");
            return;
        }
        addQuotationB.setPrice(et_price.getText().toString());
        if (BaseUtils.isEmptyStr(et_tax_rate.getText().toString())) {
            showToast("请输入税率");
            return;
        }
        addQuotationB.setTaxRate(et_tax_rate.getText().toString());
        if (BaseUtils.isEmptyStr(et_supply_number.getText().toString())) {
            showToast("请输入供货量");
            return;
        }
        addQuotationB.setSupplyNumber(et_supply_number.getText().toString());
        if (BaseUtils.isEmptyStr(et_supply_day.getText().toString())) {
            showToast("请输入供货期");
            return;
        }
        addQuotationB.setSupplyDay(et_supply_day.getText().toString());
        if (BaseUtils.isEmptyStr(et_link_man.getText().toString())) {
            showToast("请输入联系人姓名");
            return;
        }
        addQuotationB.setLinkMan(et_link_man.getText().toString());
        if (BaseUtils.isEmptyStr(et_tel.getText().toString())) {
            showToast("请输入联系电话");
            return;
        }
        addQuotationB.setTel(et_tel.getText().toString());
        if (BaseUtils.isEmptyStr(areaId)) {
            showToast("请选择地区");
            return;
        }
        addQuotationB.setAreaId(areaId);
        if (!BaseUtils.isEmptyStr(et_remarks.getText().toString())) {
            addQuotationB.setRemarks(et_remarks.getText().toString());
        }
        // On success the presenter calls addQuotationSuccess.
        getPresenter().addQuotation(addQuotationB);
    }

    @Override
    public void onCitySuccess(SaleAreaListB saleAreaListB) {
        // Returns if the activity is already destroyed, so the views and fields below are not
        // touched.
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }
        if (null != saleAreaListB && !BaseUtils.isEmptyList(saleAreaListB.getList())) {
            this.saleAreaListB = saleAreaListB;
            showAddress();
        }
    }

    @Override
    public void getProductSpecs(ProductSpecsP productSpecsP) {
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }
        if (null != productSpecsP) {
            this.productSpecsP = productSpecsP;
            // Cleared and refilled rather than replaced, keeping the instances the adapters hold.
            specsBeanList.clear();
            if (!BaseUtils.isEmptyList(productSpecsP.getSpecs())) {
                specsBeanList.addAll(productSpecsP.getSpecs());
            }
            targetsBeanList.clear();
            if (!BaseUtils.isEmptyList(productSpecsP.getTargets())) {
                targetsBeanList.addAll(productSpecsP.getTargets());
            }
            // For type 1 the values come from the form's own lists. Otherwise they arrive later in
            // supplyDetails, and the notifications below show the fields empty until then.
            if(form.getType()==1){
                setSpecAndTarget(form.getSpecList(), form.getTargetsList());
            }else{
                getPresenter().supplierDetail(form.getPurchaseId());
            }
            specsAdapter.notifyDataSetChanged();
            targetsAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Copies each incoming value onto every list entry with the same id. Incoming items with no
     * match are ignored, and a later duplicate id overwrites an earlier one. For example, incoming
     * {5, "A"} against entries with ids 3 and 5 sets entry 5 to "A" and leaves 3 unchanged.
     */
    private void setSpecAndTarget(List<ProductSpecsP.TargetsBean> specList, List<ProductSpecsP.TargetsBean> targetslList) {
        if (!BaseUtils.isEmptyList(specList) && !BaseUtils.isEmptyList(specsBeanList)) {
            for (int i = 0; i < specList.size(); i++) {
                for (int j = 0; j < specsBeanList.size(); j++) {
                    if (specList.get(i).getId() == specsBeanList.get(j).getId()) {
                        specsBeanList.get(j).setValue(specList.get(i).getValue());
                    }
                }
            }
        }
        if (!BaseUtils.isEmptyList(targetslList) && !BaseUtils.isEmptyList(targetsBeanList)) {
            for (int i = 0; i < targetslList.size(); i++) {
                for (int j = 0; j < targetsBeanList.size(); j++) {
                    if (targetslList.get(i).getId() == targetsBeanList.get(j).getId()) {
                        targetsBeanList.get(j).setValue(targetslList.get(i).getValue());
                    }
                }
            }
        }
    }



    @Override
    public void supplyDetails(SupplyDetailB supplyDetailB) {
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }
        // Without a purchase order the lists keep whatever values they already hold.
        if (null != supplyDetailB.getPurchaseOrder()) {
            SupplyDetailB.PurchaseOrder orderDetailsB = supplyDetailB.getPurchaseOrder();
            setSpecAndTarget(orderDetailsB.getSpecList(), orderDetailsB.getTargetsList());
            specsAdapter.notifyDataSetChanged();
            targetsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addQuotationSuccess() {
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }
        // RESULT_OK tells the starting screen that a quotation was added.
        setResult(RESULT_OK);
        finish();
    }

    private void showAddress() {
        if (!BaseUtils.isEmptyList(saleAreaListB.getList())) {
            // The picker reports province and city indices; the third index is not used. The label
            // reads "province—city", and areaId takes the city's id.
            TimerSelectHelper.showAddressDialog(this, saleAreaListB.getList(), (options1, options2, options3, v) -> {
                String tx = saleAreaListB.getList().get(options1).getName() + "—" + saleAreaListB.getList().get(options1).getCitys().get(options2).getName();
                areaId = saleAreaListB.getList().get(options1).getCitys().get(options2).getId();
                tv_address.setText(tx);
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Every back action, including the title-bar arrow set up in initView, goes through this
        // confirmation dialog.
        showReturnDialog();
    }

    private void showReturnDialog() {
        new CommonDialog(this).setMessage("离开将不保存已填写的信息，是否离开？")
                .setLeftText("确认").setRightText("取消")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onConfirmClick() {

                    }

                    @Override
                    public void onCancelClick() {
                        // Finishing here discards everything typed, as the dialog message warns.
                        FillQuotationActivity.this.finish();
                    }
                }).show();
    }
}
