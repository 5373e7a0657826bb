/*
 * Shows the successful-payment result: the trade time taken from the device clock, buttons back to
 * the main page or to the order list, and a two-column grid of recommended goods. When a
 * CommonForm is passed, the presenter fetches recommendations for its order id or order id list
 * and calls back onGoodsLiskSuccess to fill the grid. Tapping a recommended item opens that
 * product's details.
 */
package com.calrifen.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.DateTimeUtils;
import com.calrifen.product.plant.GoodsLikeByIdRequest;
import com.calrifen.product.plant.GoodsLiskP;
import com.calrifen.store.R;
import com.calrifen.store.adpater.RecommendAdapter;
import com.calrifen.store.iview.IPayComFirmView;
import com.calrifen.store.presenter.PayComfirmPresenter;

/**
 *     支付结果页
 */

public class PayComfirmActivity extends BaseActivity implements IPayComFirmView, View.OnClickListener, RecommendAdapter.OnRecommendItemClickListener {
    private TextView tv_return;
    private TextView tv_see_order;
    private PayComfirmPresenter presenter;
    private RecyclerView rv_recommend;
    private RecommendAdapter adapter;
    private TextView txt_top_center;
    private TextView tv_pay_type;
    private CommonForm form;
    private TextView tv_trade_time;

    @Override
    public PayComfirmPresenter getPresenter() {
        // The presenter is created on first use and reused after that, so every call goes to one
        // instance.
        if (BaseUtils.isEmptyObj(presenter)) {
            presenter = new PayComfirmPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result_ok;
    }

    @Override
    protected void initView() {
        tv_return = findViewById(R.id.tv_return);
        tv_see_order = findViewById(R.id.tv_see_order);
        rv_recommend = findViewById(R.id.rv_recommend);
        txt_top_center = findViewById(R.id.txt_top_center);
        tv_pay_type = findViewById(R.id.tv_pay_type);

        tv_trade_time=findViewById(R.id.tv_trade_time);
        // The time shown is when this screen is built, not a time returned by the payment.
        tv_trade_time.setText(DateTimeUtils.getNow());
        form = (CommonForm) getParam();
        // Without a form no recommendation request is made and the grid stays empty.
        if (!BaseUtils.isEmptyObj(form)) {

            getPresenter().goosLisk(new GoodsLikeByIdRequest(form.getOrderId(),form.getOrderIdList()));
        }

    }

    @Override
    protected void initListener() {
        tv_return.setOnClickListener(this);
        tv_see_order.setOnClickListener(this);
        setLeftPic(R.drawable.icon_back_black, v -> onBackPressed());
        txt_top_center.setText(R.string.tx_payment);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_return) {
            // Both buttons finish this screen after navigating, so it does not stay on the back
            // stack.
            ControllerFactory.getAppController().goMainPage();
            finish();
        } else if (id == R.id.tv_see_order) {
            // The order list opens with the order type from the passed form, or type 1 without one.
            ControllerFactory.getAppController().goToMyOder(2,BaseUtils.isEmptyObj(form) ? 1 : form.getOrderType());
            finish();
        }
    }

    @Override
    public void onGoodsLiskSuccess(GoodsLiskP goodsLiskP) {
        // An empty list leaves the grid without an adapter. A non-empty list builds a fresh
        // adapter on each callback, replacing any earlier one.
        if (!BaseUtils.isEmptyList(goodsLiskP.getList())) {
            rv_recommend.setLayoutManager(new GridLayoutManager(this, 2));
            // With nested scrolling off, the grid does not take part in a parent's nested scroll.
            rv_recommend.setNestedScrollingEnabled(false);
            adapter = new RecommendAdapter(this, this);
            adapter.addData(goodsLiskP.getList());
            rv_recommend.setAdapter(adapter);
        }
    }


    @Override
    public void onRecommendItemClickListener(String spuId) {
        ControllerFactory.getAppController().goToCommodityDetails(spuId);
    }

}
