/*
 * Shows the failed-payment result with a retry button, a contact-service button and a two-column
 * grid of recommended goods. The CommonForm passed in is read in initListener. When it is present,
 * the presenter fetches recommendations for the order and reports back through onGoodsLiskSuccess.
 * Retrying hands the same order id, or order id list, plus the order type to PayUtils to start
 * payment again.
 */
package com.calrifen.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.utils.BaseSPManager;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.pay.PayUtils;
import com.calrifen.product.plant.GoodsLikeByIdRequest;
import com.calrifen.product.plant.GoodsLiskP;
import com.calrifen.product.plant.bean.AliPayTimeB;
import com.calrifen.store.R;
import com.calrifen.store.adpater.RecommendAdapter;
import com.calrifen.store.iview.IPayErrorView;
import com.calrifen.store.presenter.PayErrorPresenter;

public class PayErrorActivity extends BaseActivity implements IPayErrorView, View.OnClickListener, RecommendAdapter.OnRecommendItemClickListener {
    private TextView tv_re_payment;
    private PayErrorPresenter presenter;
    private RecyclerView rv_recommend;
    private RecommendAdapter adapter;
    private TextView txt_top_center;
    private CommonForm form;
    private TextView tv_contact_service;

    @Override
    public PayErrorPresenter getPresenter() {
        // The presenter is created on first use and reused after that.
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new PayErrorPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result_error;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_top_left);
        txt_top_center = findViewById(R.id.txt_top_center);
        rv_recommend = findViewById(R.id.rv_recommend);
        tv_re_payment = findViewById(R.id.tv_re_payment);
        tv_contact_service = findViewById(R.id.tv_contact_service);
    }

    @Override
    protected void initListener() {

        setLeftPic(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_top_center.setText(R.string.tx_payment);

        tv_re_payment.setOnClickListener(this);
        tv_contact_service.setOnClickListener(this);
        // The form is read here, in initListener, and the retry branch in onClick uses this same
        // field.
        form = (CommonForm) getParam();
        if (!BaseUtils.isEmptyObj(form)) {
            // Recommendations are requested only when a form exists, keyed by its single order id
            // and its id list together.
            getPresenter().goosLisk(new GoodsLikeByIdRequest(form.getOrderId(),form.getOrderIdList()));
        }


    }

    @Override
    public void onGoodsLiskSuccess(GoodsLiskP goodsLiskP) {
        // An empty list leaves the grid unset. Otherwise a new adapter with two columns replaces
        // any earlier one.
        if (!BaseUtils.isEmptyList(goodsLiskP.getList())) {
            rv_recommend.setLayoutManager(new GridLayoutManager(this, 2));
            rv_recommend.setNestedScrollingEnabled(false);
            adapter = new RecommendAdapter(this, this);
            adapter.addData(goodsLiskP.getList());
            rv_recommend.setAdapter(adapter);
        }
    }

    @Override
    public void aliPayTime(AliPayTimeB aliPayTimeB) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_re_payment) {
            // A single order id takes precedence over the id list. If both are set, only parame
            // with the single id runs, and if the form is missing or both are empty the tap does
            // nothing.
            if (!BaseUtils.isEmptyObj(form)) {
                if(!BaseUtils.isEmptyStr(form.getOrderId())){
                    PayUtils.INSTANCE.pay(getAcivity())
                            .parame(form.getOrderId(),form.getOrderType())
                            .request();
                }else if(!BaseUtils.isEmptyList(form.getOrderIdList())){
                    PayUtils.INSTANCE.pay(getAcivity())
                            .parames(form.getOrderIdList(),form.getOrderType())
                            .request();
                }

            }
        } else if (id == R.id.tv_contact_service) {
            // The service number is read from shared preferences under customer_tel, and when none
            // is stored the tap is ignored.
            String customerTel = BaseSPManager.getInstance().getStringValue("customer_tel");
            if (!BaseUtils.isEmptyStr(customerTel)) {
                BaseUtils.cellNum2(this,customerTel);
            }
        }
    }

    @Override
    public void onRecommendItemClickListener(String spuId) {
        ControllerFactory.getAppController().goToCommodityDetails(spuId);
    }

}
