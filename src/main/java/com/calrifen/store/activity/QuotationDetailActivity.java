/*
 * Shows the details of one quotation, read from the QuotationDetailForm that getParam returns.
 * initView binds the views and initListener wires three buttons. getData sets up two read-only
 * lists, applies the form flags and asks the presenter for the detail. The presenter answers in
 * getDetailSuccess, which fills the text and lists and decides which buttons and sections are
 * visible. Adding the quotation to the alternative list closes the screen, and so does coming back
 * from the signing page with success, which also sends RESULT_OK to this screen's caller.
 */
package com.calrifen.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.product.plant.QuotationDetailP;
import com.calrifen.product.plant.form.QuotationDetailForm;
import com.calrifen.store.R;
import com.calrifen.store.adpater.ProductTargetsAdapter;
import com.calrifen.store.iview.IQuotationDetailView;
import com.calrifen.store.presenter.QuotationDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class QuotationDetailActivity extends BaseActivity implements IQuotationDetailView {
    private LinearLayout ll_company_name, ll_product_model, ll_product_specs, ll_product_targets, ll_remarks, ll_add_alternative;
    private LinearLayout ll_alternative;
    private TextView tv_company_name;
    private TextView tv_product_model;
    private TextView tv_price;
    private TextView tv_tax_rate;
    private TextView tv_supply_number;
    private TextView tv_supply_day;
    private TextView tv_link_man;
    private TextView tv_tel;
    private TextView tv_address;
    private TextView tv_remarks;
    private TextView tv_add_alternative;
    private RecyclerView rv_specs, rv_targets;
    /**
     * Created empty in getData; getDetailSuccess clears and refills this same object and then
     * notifies specsAdapter.
     */
    private List<ProductSpecsP.TargetsBean> specsBeanList;
    private ProductTargetsAdapter specsAdapter;
    private List<ProductSpecsP.TargetsBean> targetsBeanList;
    private ProductTargetsAdapter targetsAdapter;
    private QuotationDetailForm form;
    private TextView tv_viewer_contract, tv_by_signing;
    /**
     * Null until the first non-null detail arrives in getDetailSuccess; the contract button checks
     * it before use.
     */
    private QuotationDetailP quotationDetailP;

    private QuotationDetailPresenter presenter;

    @Override
    public
    QuotationDetailPresenter getPresenter() {
        // Created on first use, so every later call and callback works with the same presenter.
        if (presenter == null) {
            presenter = new QuotationDetailPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quotation_detail;
    }

    @Override
    protected void initView() {
        form = (QuotationDetailForm) getParam();
        // finish() does not end this method, so the lines below still run with a null form; that
        // is why the listeners and getData check form again.
        if (form == null) {
            finish();
        }
        setTitle("报价单");
        setLeftPic(R.drawable.icon_back_black, v -> onBackPressed());
        ll_company_name = (LinearLayout) findViewById(R.id.ll_company_name);
        ll_product_model = (LinearLayout) findViewById(R.id.ll_product_model);
        ll_product_specs = (LinearLayout) findViewById(R.id.ll_product_specs);
        ll_product_targets = (LinearLayout) findViewById(R.id.ll_product_targets);
        ll_remarks = (LinearLayout) findViewById(R.id.ll_remarks);
        ll_add_alternative = (LinearLayout) findViewById(R.id.ll_add_alternative);
        ll_alternative = (LinearLayout) findViewById(R.id.ll_alternative);
        rv_specs = (RecyclerView) findViewById(R.id.rv_specs);
        rv_targets = (RecyclerView) findViewById(R.id.rv_targets);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_product_model = (TextView) findViewById(R.id.tv_product_model);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_tax_rate = (TextView) findViewById(R.id.tv_tax_rate);
        tv_supply_number = (TextView) findViewById(R.id.tv_supply_number);
        tv_supply_day = (TextView) findViewById(R.id.tv_supply_day);
        tv_link_man = (TextView) findViewById(R.id.tv_link_man);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        tv_add_alternative = (TextView) findViewById(R.id.tv_add_alternative);
        tv_viewer_contract = (TextView) findViewById(R.id.tv_viewer_contract);
        tv_by_signing = (TextView) findViewById(R.id.tv_by_signing);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the request opened with 4097 closes this screen, and it
        // passes RESULT_OK on to the caller; any other result is ignored.
        if(resultCode == RESULT_OK){
            // 4097: request code used when opening the signing page
            if(requestCode == 4097) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void initListener() {
        tv_add_alternative.setOnClickListener(v -> {
            if (form != null) {
                getPresenter().addAlternative(form.getQuotationId());
            }
        });
        tv_viewer_contract.setOnClickListener(v -> {
            // Opens the file only when a detail has arrived and it carries a non-empty PDF link.
            if (quotationDetailP != null && !BaseUtils.isEmptyStr(quotationDetailP.getPdfHref())) {
                ControllerFactory.getAppController().goToFileDetailsAcrivity(quotationDetailP.getPdfHref());
            }
        });
        // Sends the quotation id as text, along with "1", false and request code 4097, which
        // onActivityResult matches when the signing page returns.
        tv_by_signing.setOnClickListener(v -> ControllerFactory.getAppController().goToAParty(String.valueOf(quotationDetailP.getId()),
                "1", false, 4097));
    }

    @Override
    protected void getData() {
        // getData uses rv_specs and rv_targets, so initView must already have bound them.
        specsBeanList = new ArrayList<>();
        rv_specs.setLayoutManager(new LinearLayoutManager(this));
        specsAdapter = new ProductTargetsAdapter(specsBeanList, 0);
        specsAdapter.isEdit(false);
        rv_specs.setAdapter(specsAdapter);

        targetsBeanList = new ArrayList<>();
        rv_targets.setLayoutManager(new LinearLayoutManager(this));
        targetsAdapter = new ProductTargetsAdapter(targetsBeanList, 1);
        targetsAdapter.isEdit(false);
        rv_targets.setAdapter(targetsAdapter);
        if (form != null) {
            // Alternative quotations show the alternative row instead of the add row. isHideAdd is
            // applied afterwards, so it hides the add row whatever isAlternative says.
            if (form.isAlternative) {
                hideView(ll_add_alternative);
                showView(ll_alternative);
            } else {
                showView(ll_add_alternative);
                hideView(ll_alternative);
            }
            if (form.isHideAdd) {
                hideView(ll_add_alternative);
            }
            getPresenter().getDetail(form.getQuotationId());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getDetailSuccess(QuotationDetailP quotationDetailP) {
        // Callbacks that arrive after the activity is destroyed are dropped before any view is
        // touched.
        if (BaseUtils.activityIsDestory(this)) return;
        if (quotationDetailP == null) {
            return;
        }
        this.quotationDetailP = quotationDetailP;

        // First choice: states 6, 7 and 8 show the contract viewer, and any other state shows the
        // signing button.
        if (quotationDetailP.getState() == 6 || quotationDetailP.getState() == 7 || quotationDetailP.getState() == 8) {
            showView(tv_viewer_contract);
            hideView(tv_by_signing);
        } else {
            hideView(tv_viewer_contract);
            showView(tv_by_signing);
        }

        // Type 1 keeps that first choice. Any other type hides signing and adding, then shows
        // buttons by state. For example, type 2 with state 5 hides signing on the first line of
        // this branch and shows it again at the state-5 check, while the viewer stays hidden from
        // the first choice. Type 2 with state 3 ends with neither button shown.
        if (quotationDetailP.getType() == 1) {
            hideView(ll_company_name);
        } else {
            showView(ll_company_name);
            hideView(tv_by_signing);
            hideView(tv_add_alternative);
            if (quotationDetailP.getState() == 6 || quotationDetailP.getState() == 7 || quotationDetailP.getState() == 8) {
                showView(ll_alternative);
                showView(tv_viewer_contract);
            } else if (quotationDetailP.getState() == 2) {
                showView(tv_add_alternative);
            } else if (quotationDetailP.getState() == 5) {
                showView(tv_by_signing);
            } else {
                hideView(tv_viewer_contract);
            }
        }

        // Each known product type only hides one or two sections; any other value hides nothing.
        // Nothing here shows a section again, so a hidden section stays hidden for later calls.
        switch (quotationDetailP.getProductType()) {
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
            case 4:
                hideView(ll_product_model);
                break;
        }


        tv_company_name.setText(BaseUtils.getString(quotationDetailP.getCompanyName()));
        tv_product_model.setText(BaseUtils.getString(quotationDetailP.getModel()));
        // An empty or missing list leaves the current rows as they are, so an older list stays on
        // screen.
        if (!BaseUtils.isEmptyList(quotationDetailP.getSpec())) {
            specsBeanList.clear();
            specsBeanList.addAll(quotationDetailP.getSpec());
            specsAdapter.notifyDataSetChanged();
        }
        if (!BaseUtils.isEmptyList(quotationDetailP.getTargets())) {
            targetsBeanList.clear();
            targetsBeanList.addAll(quotationDetailP.getTargets());
            targetsAdapter.notifyDataSetChanged();
        }
        tv_price.setText(BaseUtils.getString(quotationDetailP.getPrice()));
        // The "%" and "天" suffixes are added even when the value text is empty.
        tv_tax_rate.setText(BaseUtils.getString(quotationDetailP.getTaxRate()) + "%");
        tv_supply_number.setText(BaseUtils.getString(quotationDetailP.getSupplyNumber()));
        tv_supply_day.setText(BaseUtils.getString(quotationDetailP.getSupplyDay()) + "天");
        tv_link_man.setText(BaseUtils.getString(quotationDetailP.getLinkMan()));
        tv_tel.setText(BaseUtils.getString(quotationDetailP.getTel()));
        tv_address.setText(BaseUtils.getString(quotationDetailP.getArea()));
        // The remarks row is visible only when there is text to show.
        if (!BaseUtils.isEmptyStr(quotationDetailP.getRemarks())) {
            showView(ll_remarks);
            tv_remarks.setText(quotationDetailP.getRemarks());
        } else {
            hideView(ll_remarks);
        }
        // Runs after the base text is set, so the unit is appended to it. For example, price
        // "12.5", supply number "100" and unit "kg" become "12.5 元/kg" and "100 kg".
        String unit = quotationDetailP.getUnit();
        if (!BaseUtils.isEmptyStr(unit)) {
            tv_price.setText(tv_price.getText().toString() + " 元/" + unit);
            tv_supply_number.setText(tv_supply_number.getText().toString() + " " + unit);
        }
    }

    @Override
    public void addAlternativeSuccess() {
        if (BaseUtils.activityIsDestory(this)) return;
        // The screen closes right after the toast, so the quotation is not shown again here.
        showToast("已成功将此报价单加入备选列表");
        finish();
    }
}
