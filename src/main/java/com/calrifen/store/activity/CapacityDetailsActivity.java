/*
 * Shows the details of one capacity listing, identified by the capacity id in the CommonForm
 * launch parameter. initView checks the form and binds views, and initListener wires the clicks
 * and calls getData. getData's callback passes the result to getDataSuccess, which fills the
 * screen and caches it in capacityDetailP. The delist, edit and call handlers act only on that
 * cached object, so they do nothing until a load succeeds; add-to-warehouse uses only the form id.
 * Delisting posts a RefreshEvent and closes the screen, and returning from the edit screen with
 * code 200 reloads the details.
 */
package com.calrifen.store.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.common.base.activity.BaseCameraActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.dialog.CustomDialog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.ScreenUtils;
import com.obnolia.common.view.MyImageLoader;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.plant.CapacityDetailP;
import com.calrifen.product.plant.ProductDetailP;
import com.calrifen.product.plant.event.RefreshEvent;
import com.calrifen.product.plant.form.ReleaseCapacityForm;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 产能详情
 */
public class CapacityDetailsActivity extends BaseCameraActivity implements View.OnClickListener, OnBannerListener {
    private Banner bn_cdt_details;
    private TextView tv_page_num;
    private TextView tv_product_name;
    private TextView tv_send_address;
    private TextView tv_monthly_yield;
    private TextView tv_device_production;
    private TextView tv_starting_quantity;
    private TextView tv_publish_time;
    private TextView tv_product_model;
    private TextView tv_product_explain;
    private TextView tv_company_name;
    private TextView tv_company_address;

    private LinearLayout ll_purchaser;
    private LinearLayout ll_merchant;
    private View ll_call_phone;
    private View ll_send_message;
    private View ll_shopping_car;
    private TextView tv_call_phone;
    private TextView tv_sold_out;
    private TextView tv_edit;

    private CommonForm form;
    private CapacityDetailP capacityDetailP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capacity_details;
    }

    @Override
    protected void initView() {
        form = (CommonForm) getParam();
        // finish() does not stop this method, so the view lookups below still run for a bad form;
        // initListener repeats the same check, so in that case no click is wired and no request is
        // sent.
        if (form == null || form.getCapacityId() == 0) {
            showToast("数据错误");
            finish();
        }
        setTitle("产能详情");
        setLeftPic(R.drawable.icon_back_black, view -> finish());

        bn_cdt_details = (Banner) findViewById(R.id.bn_cdt_details);
        tv_page_num = (TextView) findViewById(R.id.tv_page_num);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_send_address = (TextView) findViewById(R.id.tv_send_address);
        tv_monthly_yield = (TextView) findViewById(R.id.tv_monthly_yield);
        tv_device_production = (TextView) findViewById(R.id.tv_device_production);
        tv_starting_quantity = (TextView) findViewById(R.id.tv_starting_quantity);
        tv_publish_time = (TextView) findViewById(R.id.tv_publish_time);
        tv_product_model = (TextView) findViewById(R.id.tv_product_model);
        tv_product_explain = (TextView) findViewById(R.id.tv_product_explain);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_company_address = (TextView) findViewById(R.id.tv_company_address);

        ll_purchaser = (LinearLayout) findViewById(R.id.ll_purchaser);
        ll_merchant = (LinearLayout) findViewById(R.id.ll_merchant);
        ll_call_phone = findViewById(R.id.ll_call_phone);
        ll_send_message = findViewById(R.id.ll_send_message);
        ll_shopping_car = findViewById(R.id.ll_shopping_car);
        tv_call_phone = (TextView) findViewById(R.id.tv_call_phone);
        tv_sold_out = (TextView) findViewById(R.id.tv_sold_out);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
    }

    @Override
    protected void initListener() {
        if (form == null || form.getCapacityId() == 0) {
            return;
        }
        ll_call_phone.setOnClickListener(this);
        ll_send_message.setOnClickListener(this);
        ll_shopping_car.setOnClickListener(this);
        tv_sold_out.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        // form is assigned in initView, so this load relies on initView having run first; it runs
        // once per creation, and later loads only come from onActivityResult.
        initData();
    }

    private void initData() {
        getData(form.getCapacityId());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sold_out:
                // 确认下架
                new CustomDialog.Builder(this)
                        .isShowTitle(false)
                        .isCanCancel(true)
                        .setContent("确认要下架商品吗？")
                        .setRightTextAndListener("确定", new CustomDialog.OnClickButtonListener() {
                            @Override
                            public void onClick() {
                                // capacityDetailP stays null until a details load succeeds, so
                                // confirming before then closes the dialog without sending a
                                // delist request.
                                if (capacityDetailP != null) {
                                    soldOut(capacityDetailP.getId());
                                }
                            }
                        })
                        .show();
                break;
            case R.id.tv_edit:
                // 编辑
                if (capacityDetailP != null) {
                    ReleaseCapacityForm form = new ReleaseCapacityForm();
                    form.setCapacityDetailP(capacityDetailP);
                    // The cached details go to the edit screen under request code 200, which
                    // onActivityResult matches to reload after an edit; this local form hides the
                    // field of the same name only inside this block.
                    goToForResult(ReleaseCapacityActivity.class, form, 200);
                }
                break;
            case R.id.ll_call_phone:
                // 拨打电话
                if (capacityDetailP != null && !BaseUtils.isEmptyStr(capacityDetailP.getTel())) {
                    BaseUtils.cellNum2(this, capacityDetailP.getTel());
                }
                break;
            case R.id.ll_send_message:
                // 发送消息
                if (ProductionControllerImp.getInstance().hasLogin()) {
                    // 进入IM聊天界面
                    if (capacityDetailP != null) {
                        ControllerFactory.getAppController().goToSingleChatActivity(capacityDetailP.getHxUid());
                    }
                } else {
                    // 跳转到登录页面
                    ControllerFactory.getAppController().goLoginPage();
                }
                break;
            case R.id.ll_shopping_car:
                // 购物车
                List<Integer> ids = new ArrayList<>();
                // The id comes from the launch form rather than capacityDetailP, so adding to the
                // warehouse works even before the details load; the list holds exactly one id.
                ids.add(this.form.getCapacityId());
                ProductionControllerImp.getInstance().addSaleWareHouse(ids, 2, new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String ret) {
                        // The response can arrive after the screen is closed, so the success toast
                        // is skipped for a destroyed activity; onError has no such check.
                        if (BaseUtils.activityIsDestory(CapacityDetailsActivity.this)) {
                            return;
                        }
                        showToast(getString(R.string.txt_add_shop_warehouse_success));
                    }

                    @Override
                    public void finallyDo() {

                    }
                });
                break;
            default:
        }
    }

    /**
     *  加载详情
     * @param data
     */
    public void getDataSuccess(CapacityDetailP data) {
        // Ignores results that arrive after the activity is destroyed, and a null result leaves
        // the screen and the cache unchanged.
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }
        if (data == null) {
            return;
        }
        // Cached for the click handlers and for the edit screen; each successful reload replaces
        // it.
        capacityDetailP = data;

        // 轮播图
        if (!BaseUtils.isEmptyList(data.getBanners())) {
            setBanner(data.getBanners());
        }

        // 产品名称
        BaseUtils.setDefaultEmptyText(tv_product_name, data.getProductName());

        // Defaults to an empty string so the concatenations below never print "null". Example:
        // monthly yield 500 with unit 吨 gives "月产量：500吨", and device production 500 gives
        // "装置产能：500吨/年".
        String unit = "";
        if (data.getUnit() != null) {
            unit = data.getUnit();
        }
        // 发货地址
        if (!BaseUtils.isEmptyStr(data.getSendAddressName())) {
            tv_send_address.setText("发货地：" + data.getSendAddressName());
        }

        // 月产量
        if (!BaseUtils.isEmptyObj(data.getMonthlyYield())) {
            tv_monthly_yield.setText("月产量：" + data.getMonthlyYield() + unit);
        }

        // 装置产能
        if (!BaseUtils.isEmptyObj(data.getDeviceProduction())) {
            tv_device_production.setText("装置产能：" + data.getDeviceProduction() + unit + "/年");
        }

        // 起订量
        if (!BaseUtils.isEmptyObj(data.getStartingQuantity())) {
            tv_starting_quantity.setText("起订量：" + data.getStartingQuantity() + unit);
        }

        // 发布日期
        if (!BaseUtils.isEmptyStr(data.getPublicTime())) {
            tv_publish_time.setText("发布日期：" + data.getPublicTime());
        }
        // 型号
        if (data.getModel() != null) {
            BaseUtils.setDefaultEmptyText(tv_product_model, data.getModel().getName());
        }
        // 更多介绍
        if (!BaseUtils.isEmptyStr(data.getProductExplain())) {
            tv_product_explain.setText(data.getProductExplain());
        }
        // 销方信息
        BaseUtils.setDefaultEmptyText(tv_company_name, data.getCompanyName());
        BaseUtils.setDefaultEmptyText(tv_company_address, data.getCompanyAddress());

        // isAuth equal to 1 shows the merchant block; any other value shows the purchaser block,
        // and exactly one of the two is visible.
        if (data.getIsAuth() == 1) {
            showView(ll_merchant);
            hideView(ll_purchaser);
        } else {
            showView(ll_purchaser);
            hideView(ll_merchant);
        }
        // The phone button's label shows the contact name as formatted by getLinkManName, not the
        // number itself.
        if (!BaseUtils.isEmptyStr(data.getLinkMan())) {
            tv_call_phone.setText(BaseUtils.getLinkManName(data.getLinkMan()));
        }
    }

    /**
     * Collects the image URL of each banner bean, sizes the banner, then starts auto-play with a
     * 3000 ms delay and a page counter.
     */
    private void setBanner(List<ProductDetailP.BannersBean> list) {
        final List<String> strings = new ArrayList<>();
        for (ProductDetailP.BannersBean bean : list) {
            strings.add(bean.getImageUrl());
        }
        // 宽 屏幕宽度 - 20dp
        float width = ScreenUtils.getScreenWidth() - BaseUtils.dip2px(CapacityDetailsActivity.this, 20);
        ViewGroup.LayoutParams lp = bn_cdt_details.getLayoutParams();
        lp.height = (int) (width * .45f);
        bn_cdt_details.setLayoutParams(lp);

        MyImageLoader mMyImageLoader = new MyImageLoader();
        bn_cdt_details.setBannerAnimation(DefaultTransformer.class).setBannerStyle(0)
                .setImages(strings)
                .setImageLoader(mMyImageLoader)
                .setOnBannerListener(this)
                .setDelayTime(3000)
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, final float positionOffset, final int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(final int position) {
                        // position is zero-based, so the first of three images shows "1/3";
                        // strings is final so this listener can read its size.
                        tv_page_num.setText((position + 1) + "/" + strings.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(final int state) {

                    }
                });
        // start() builds the pages from the images set above; auto-play is started after that.
        bn_cdt_details.start();
        bn_cdt_details.startAutoPlay();
    }

    /**
     * Banner taps are accepted but do nothing.
     */
    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * 加载产能详情
     */
    public void getData(final int id) {
        // startRequestData is paired with requestDataFinish in finallyDo.
        startRequestData();
        ProductionControllerImp.getInstance().capacityDetail(id, new SimpleCallBack<CapacityDetailP>() {

            @Override
            public void onError(ApiException e) {
                // Errors with an empty message are dropped without a toast.
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(CapacityDetailP capacityDetailP) {
                getDataSuccess(capacityDetailP);
            }

            @Override
            public void finallyDo() {
                requestDataFinish();
            }
        });
    }

    /**
     * 下架
     */
    public void soldOut(final int id) {
        startRequestData();
        ProductionControllerImp.getInstance().capacitySoldOut(id, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (!BaseUtils.isEmptyStr(e.getMessage())) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                requestDataFinish();
                // The event carries the delisted capacity id so EventBus subscribers can update
                // their own lists before this screen closes.
                RefreshEvent event = new RefreshEvent(2);
                event.setCapacityId(id);
                EventBus.getDefault().post(event);
                CapacityDetailsActivity.this.finish();
            }

            @Override
            public void finallyDo() {
                requestDataFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Auto-play is stopped before super.onDestroy so the banner stops scheduling page changes
        // for a closing screen.
        bn_cdt_details.stopAutoPlay();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the result code are 200, and it uses the
        // launch form's id.
        if (requestCode == 200 && resultCode == 200) {
            getData(form.getCapacityId());
        }
    }
}
