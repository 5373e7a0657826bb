/*
 * Shows the details of one order: either a regular order (type 1) with a list of goods, or a
 * custom order (type 2) with a single goods block. initListener wires the clicks and then calls
 * initData. initData reads the CommonForm parameter, configures the presenter and the layout for
 * the type, and asks OrderDetailsPresenter for data. The presenter answers through getDataSuccess
 * or getCustomDataSuccess, which store the result and call setData to fill the views and choose
 * buttons by order state. Clicks pass through SingleClickAspect before onClickAround acts on the
 * stored order. Payment events, activity results, the countdown finishing and resuming with a 0000
 * payment code all reload the details.
 */
package com.calrifen.mine.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbedor.mobilepayment.global.ResultInfo;
import com.valbedor.mobilepayment.utils.Utils;
import com.obnolia.annotation.SingleClick;
import com.obnolia.annotation.SingleClickAspect;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.dialog.CommonDialog;
import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.mine.adapter.OrderMyAdapter;
import com.calrifen.mine.iview.IOrderDetailsView;
import com.calrifen.mine.presenter.OrderDetailsPresenter;
import com.calrifen.product.dialog.ConfirmOrderPayDialog;
import com.calrifen.product.dialog.CustomGoodsDetailsDialog;
import com.calrifen.product.pay.PayUtils;
import com.calrifen.product.permission.CheckPermission;
import com.calrifen.product.plant.AfterSaleApplyBean;
import com.calrifen.product.plant.MyOrderP;
import com.calrifen.product.plant.OrderDetailsP;
import com.calrifen.product.plant.bean.AddressB;
import com.calrifen.product.plant.customOrder.CustomOrderDetails;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单/定制详情
 */
public class OrderDetailsActivity extends BaseActivity implements IOrderDetailsView, View.OnClickListener {

    /**
     * Created on first use by getPresenter and then reused for every request this screen makes.
     */
    private OrderDetailsPresenter presenter;

    /** 1普通订单 2定制 */
    private int orderType = 1;
    /**
     * At most one timer runs at a time: countDown cancels the previous one before starting
     * another, and onDestroy cancels it.
     */
    private CountDownTimer timer;

    private TextView txt_top_center;

    private RecyclerView rv_shop_commodity;
    private TextView tv_address_name;
    private TextView tv_address_phone;
    private TextView tv_address_details;
    private TextView tv_shopName;
    private TextView tv_totalPrice;//订单金额
    private TextView tvHintTotal;
    private TextView tvFreight;//运费
    private TextView tvFreightHint;
    private TextView tvDiscount;//优惠
    private TextView tvDiscountHint;
    private TextView tv_order_id;
    private TextView tv_time;
    private TextView tv_copy;
    private TextView tv_copy2;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_order_remark;//订单备注
    private TextView tv_payment_time;//付款时间
    private TextView tvCloseTime;//关闭时间

    private ImageView iv_state;
    private TextView tv_state;//订单状态汉字描述
    private TextView tv_payment_tips;
    private TextView tv_count_down;//倒计时
    private View ll_shop;
    private View ll_waybillNumber;
    private TextView tv_waybillNumber;//运单号
    private View ll_delivery;
    private TextView tv_delivery_description;//包装描述
    private TextView tv_delivery_details;//发货时间

    //定制商品信息
    private View layoutGoods;
    private ImageView iv_avatar;
    private TextView tvReturn;//申請退款
    private TextView tvReturnDetails;//退款详情
    private TextView tvReturnSuccess;//退款成功

    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_custom;
    private TextView tv_price;
    private TextView tv_count;
    private TextView tv_custom_tips;//已经通知商家填写定制商品价格，请耐心等待

    /**
     * Created only for regular orders; it holds the same list instance as the field below, so
     * refilling that list and notifying is enough to redraw the goods.
     */
    private OrderMyAdapter.OrderGoodsAdapter adapter;
    /**
     * Also read by index in the item-click callbacks and in toSelectAfterSaleActivity, so
     * positions there refer to the most recent setData fill.
     */
    private List<MyOrderP.ListBean.OrderFolloListBean> list;

    /**
     * Built once by payWayDialog and reused. The countdown's onFinish skips its reload while this
     * dialog is showing.
     */
    private ConfirmOrderPayDialog payDialog;

    /**
     * Regular-order result stored by getDataSuccess. It is read later by setData, onClickAround,
     * countDown, toSelectAfterSaleActivity and onPaySuccess.
     */
    private OrderDetailsP orderDetailsP;

    /** 定制详情*/
    private CustomOrderDetails customOrderDetails;

    /**
     * 支付成功刷新详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(EventBusModel model) {
        // Events can arrive while the activity is being torn down; in that case, or for a null
        // event, nothing is refreshed.
        if (BaseUtils.activityIsDestory(this) || model == null) {
            return;
        }
        // Only events with code -6 are acted on; all other codes on this bus are ignored here.
        if (model.getCode() == -6) {
            // Without loaded regular-order details there is no id to compare, so the event is
            // dropped.
            if (null == orderDetailsP
                    || null == orderDetailsP.getOrderMain()
                    || null == orderDetailsP.getOrderMain().getOrderId()) {
                return;
            }
            // The event id is turned into text so it can be compared with the order's id string.
            // For example, event id 123 matches order id "123"; any other order id is left alone.
            String eventId = String.valueOf(model.getOrderId());
            String orderId = orderDetailsP.getOrderMain().getOrderId();
            if (eventId.equals(orderId)) {
                //刷新订单详情
                getPresenter().getData();
            }
        }
    }

    @Override
    public OrderDetailsPresenter getPresenter() {
        // Lazy creation means any caller gets the same presenter, whichever runs first.
        if (presenter == null) {
            presenter = new OrderDetailsPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activty_order_details;
    }

    @Override
    protected void initView() {
        // Registration lets onPaySuccess receive events; onDestroy unregisters to balance it.
        EventBus.getDefault().register(this);

        txt_top_center = (TextView) findViewById(R.id.txt_top_center);

        // The goods list for regular orders lives in the view with id rv_list.
        rv_shop_commodity = (RecyclerView) findViewById(R.id.rv_list);
        tv_address_name = (TextView) findViewById(R.id.tv_address_name);
        tv_address_phone = (TextView) findViewById(R.id.tv_address_phone);
        tv_address_details = (TextView) findViewById(R.id.tv_address_details);
        tv_shopName = (TextView) findViewById(R.id.tv_shopName);
        tv_totalPrice = (TextView) findViewById(R.id.tv_totalPrice);
        tv_order_id = (TextView) findViewById(R.id.tv_order_id);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        tv_copy2 = (TextView) findViewById(R.id.tv_copy2);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_order_remark = (TextView) findViewById(R.id.tv_order_remark);
        tv_payment_time = (TextView) findViewById(R.id.tv_payment_time);

        iv_state = (ImageView) findViewById(R.id.iv_state);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_payment_tips = (TextView) findViewById(R.id.tv_payment_tips);
        tv_count_down = (TextView) findViewById(R.id.tv_count_down);
        ll_shop = findViewById(R.id.ll_shop);
        ll_waybillNumber = findViewById(R.id.ll_waybillNumber);
        tv_waybillNumber = (TextView) findViewById(R.id.tv_waybillNumber);
        ll_delivery = findViewById(R.id.ll_delivery);
        tv_delivery_description = (TextView) findViewById(R.id.tv_delivery_description);
        tv_delivery_details = (TextView) findViewById(R.id.tv_delivery_details);

        layoutGoods = findViewById(R.id.layoutGoods);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_custom = (TextView) findViewById(R.id.tv_custom);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_custom_tips = (TextView) findViewById(R.id.tv_custom_tips);

        tvHintTotal = (TextView) findViewById(R.id.tvHintTotal);

        tvReturn = (TextView) findViewById(R.id.tvReturn);
        tvReturnDetails = (TextView) findViewById(R.id.tvReturnDetails);

        tvReturnSuccess = (TextView) findViewById(R.id.tvReturnSuccess);
        tvFreight = (TextView) findViewById(R.id.tvFreight);
        tvDiscountHint = (TextView) findViewById(R.id.tvDiscountHint);
        tvDiscount = (TextView) findViewById(R.id.tvDiscount);
        tvFreightHint = (TextView) findViewById(R.id.tvFreightHint);
        tvCloseTime = (TextView) findViewById(R.id.tvCloseTime);
    }

    @Override
    protected void initListener() {
        // The back icon behaves like the system back button.
        setLeftPic(R.drawable.icon_back_black, v -> onBackPressed());
        tv_copy.setOnClickListener(this);
        tv_copy2.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ll_shop.setOnClickListener(this);
        ll_delivery.setOnClickListener(this);
        tv_content.setOnClickListener(this);

        tvReturn.setOnClickListener(this);
        tvReturnDetails.setOnClickListener(this);
        tvReturnSuccess.setOnClickListener(this);
        tv_shopName.setOnClickListener(this);

        // Data is requested only after every listener is attached, so results never reach views
        // that are not yet wired.
        initData();
    }

    private void initData() {
        // A missing form or an empty order id means there is nothing to load, so the screen shows
        // a toast and closes before touching the presenter.
        CommonForm form = (CommonForm) getParam();
        if (form == null || BaseUtils.isEmptyStr(form.getOrderId())) {
            showToast("订单异常，请刷新");
            finish();
            return;
        }

        // The type is stored both here and in the presenter. Values other than 1 or 2 leave the
        // title, layout and adapter unset.
        orderType = form.getOrderType();
        presenter.setMainId(form.getOrderId());
        presenter.setOrderType(orderType);

        if (orderType == 1) {
            txt_top_center.setText("订单详情");
        } else if (orderType == 2) {
            txt_top_center.setText("定制详情");
        }

        // The list and adapter exist only for regular orders, so any code that uses them must
        // first check that orderType is 1.
        if (orderType == 1) {
            list = new ArrayList<>();
            rv_shop_commodity.setLayoutManager(new LinearLayoutManager(this));
            adapter = new OrderMyAdapter.OrderGoodsAdapter(this, list);
            rv_shop_commodity.setAdapter(adapter);

            rv_shop_commodity.setVisibility(View.VISIBLE);
            layoutGoods.setVisibility(View.GONE);
        } else if (orderType == 2) {
            rv_shop_commodity.setVisibility(View.GONE);
            layoutGoods.setVisibility(View.VISIBLE);
        }

        if (orderType == 1) {
            // The adapter reports the view that was clicked inside a goods row. Its id picks the
            // action, and the action runs only inside the CheckPermission callback.
            adapter.setOnItemClickListener((v, position) -> {
                int id = v.getId();
                if (id == R.id.tvReturn) {
                    // Applying for a refund passes 2 as the first CheckPermission argument;
                    // viewing refund details passes 1.
                    CheckPermission.INSTANCE.checkPermission(this, 2, 1, presenter.getMainId(), () -> {
                        toSelectAfterSaleActivity(position);
                    });
                } else if (id == R.id.tvReturnDetails) {
                    CheckPermission.INSTANCE.checkPermission(this, 1, 1, presenter.getMainId(), () -> {
                        // The return id is read when the callback runs, so it reflects the list as
                        // it stands at that moment.
                        String returnId = list.get(position).getReturnId();
                        toRefundDetailActivity(returnId);
                    });
                } else if (id == R.id.tvReturnSuccess) {
                    CheckPermission.INSTANCE.checkPermission(this, 1, 1, presenter.getMainId(), () -> {
                        String returnId = list.get(position).getReturnId();
                        toRefundDetailActivity(returnId);
                    });
                }
            });
        }

        // The presenter uses the main id and type set above to decide which request to send.
        getPresenter().getData();
    }

    @Override
    public void checkPermission(boolean isHasPermission, int index) {
        // Presenter callback carrying the goods index. The after-sale flow opens only when
        // permission is granted; otherwise a toast explains the refusal.
        if (isHasPermission) {
            toSelectAfterSaleActivity(index);
        } else {
            showToast("无操作权限!");
        }
    }

    @Override
    public void getDataSuccess(OrderDetailsP orderDetailsP) {
        // A result arriving after the activity is destroyed is discarded; a null result closes the
        // screen.
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }

        if (null == orderDetailsP) {
            finish();
            return;
        }
        // State 2 shows a toast and closes after 800 ms. The data is still stored and drawn below,
        // so the screen stays filled until it closes.
        if (orderDetailsP.getOrderMain().getState() == 2) {
            showToast("该订单已删除");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 800);
        }

        // The result must be stored before setData runs, because setData reads only the fields.
        this.orderDetailsP = orderDetailsP;
        setData();
    }

    @Override
    public void getCustomDataSuccess(CustomOrderDetails customOrderDetails) {
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }

        if (null == customOrderDetails) {
            finish();
            return;
        }
        // Same handling as for regular orders: state 2 shows a toast, closes after 800 ms, and the
        // details are still shown in the meantime.
        if (customOrderDetails.getState() == 2) {
            showToast("该订单已删除");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 800);
        }

        this.customOrderDetails = customOrderDetails;
        setData();
    }

    @SuppressLint("SetTextI18n")
    private void setData() {
        // Every display value starts empty, and the state starts at 1, so any missing source field
        // shows as blank rather than stale text.
        String name = "";
        String address = "";
        String tel = "";
        String sumMoney = "";
        String storeName = "";
        String orderId = "";

        String payTime = "";
        String orderEvaluate = null;
        int orderState = 1;
        String orderCreateTime = "";
        String waybillnumber = "";
        String packageInfo = "";
        String deliveryTime = "";

        String freight = "";
        // Discount defaults to zero, which keeps the discount row hidden unless a source provides
        // a non-zero value.
        BigDecimal discount = BigDecimal.ZERO;
        String closeTime = "";

        if (orderType == 1) {
            // Without loaded data for this type there is nothing to draw, and every view keeps its
            // previous content.
            if (BaseUtils.isEmptyObj(orderDetailsP)) return;
            MyOrderP.ListBean.OrderMainBean orderMainBean = orderDetailsP.getOrderMain();
            if (BaseUtils.isEmptyObj(orderMainBean)) return;
            MyOrderP.ListBean.OrderMainBean.AddressInfoBean addressInfoBean = orderMainBean.getAddressInfo();
            if (!BaseUtils.isEmptyObj(addressInfoBean)) {
                name = addressInfoBean.getReceiveName() == null ? "" : addressInfoBean.getReceiveName();
                // The area and the detail address are joined with no separator. For example, area
                // "A" and detail "B" give "AB".
                address += addressInfoBean.getAreaName() == null ? "" : addressInfoBean.getAreaName();
                address += addressInfoBean.getDetailAddress() == null ? "" : addressInfoBean.getDetailAddress();
                tel = addressInfoBean.getTel() == null ? "" : addressInfoBean.getTel();
            }
            // Formatting with %s uses the total's own text form, and sumMoney stays empty when the
            // total is null.
            if (orderMainBean.getTotal() != null) {
                sumMoney = String.format("%s", orderMainBean.getTotal());
            }

            MyOrderP.ListBean.OrderMainBean.ShopInfoBean shopInfoBean = orderMainBean.getShopInfo();
            if (shopInfoBean != null && shopInfoBean.getShopName() != null) {
                storeName = shopInfoBean.getShopName();
            }
            // Appending to the empty string turns the id into text; a null id would appear as
            // "null".
            orderId += orderMainBean.getOrderMainId();
            orderCreateTime = orderMainBean.getOrderTime() == null ? "" : orderMainBean.getOrderTime();
            orderEvaluate = orderMainBean.getRemarks();
            orderState = orderMainBean.getOrderState();
            payTime = orderMainBean.getPaymentTime();
            waybillnumber = orderMainBean.getWaybillNumber() == null ? "" : orderMainBean.getWaybillNumber();
            packageInfo = orderMainBean.getPackageInfo() == null ? "" : orderMainBean.getPackageInfo();
            deliveryTime = orderMainBean.getDeliveryTime() == null ? "" : orderMainBean.getDeliveryTime();
            // The yuan sign is prefixed to the freight's text form.
            freight = "¥" + orderMainBean.getTotalFreight();
            discount = orderMainBean.getDiscount();
            closeTime = orderMainBean.getCloseTime() == null ? "" : orderMainBean.getCloseTime();

        } else if (orderType == 2) {
            if (BaseUtils.isEmptyObj(customOrderDetails)) return;
            AddressB addressB = customOrderDetails.getAddressInfo();
            if (!BaseUtils.isEmptyObj(addressB)) {
                name = addressB.getReceiveName() == null ? "" : addressB.getReceiveName();
                address += addressB.getAreaName() == null ? "" : addressB.getAreaName();
                address += addressB.getDetailAddress() == null ? "" : addressB.getDetailAddress();
                tel = addressB.getTel() == null ? "" : addressB.getTel();
            }
            // Quotation state 1 masks the total with asterisks. Otherwise the total is shown when
            // it is present.
            if (customOrderDetails.getQuotationState() == 1) {
                sumMoney = "****";
            } else if (customOrderDetails.getTotal() != null) {
                sumMoney = String.format("%s", customOrderDetails.getTotal());
            }

            // Appending turns the shop name into text the same way the order id is handled.
            storeName += customOrderDetails.getShopName();
            orderId += customOrderDetails.getOrderMainId();
            orderCreateTime = "" + customOrderDetails.getOrderTime();
            orderEvaluate = customOrderDetails.getRemarks();
            orderState = customOrderDetails.getOrderState();
            payTime = customOrderDetails.getPaymentTime();
            freight = "¥" + customOrderDetails.getFreight().toString();
            discount = customOrderDetails.getDiscount();
            packageInfo = customOrderDetails.getPackageInfo() == null ? "" : customOrderDetails.getPackageInfo();
            deliveryTime = customOrderDetails.getDeliveryTime() == null ? "" : customOrderDetails.getDeliveryTime();
            closeTime = customOrderDetails.getCloseTime() == null ? "" : customOrderDetails.getCloseTime();

        }

        tv_address_name.setText(name);
        tv_address_details.setText(address);
        tv_address_phone.setText(tel);
        tv_totalPrice.setText(sumMoney);
        tvFreight.setText(freight);
        // compareTo ignores scale, so a discount of 0.00 counts as zero and hides the row; equals
        // would treat 0.00 and 0 as different.
        if (discount.compareTo(BigDecimal.ZERO) == 0) {
            tvDiscountHint.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvDiscountHint.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText("¥" + discount);
        }
        tv_shopName.setText(storeName);
        tv_order_id.setText("订单编号：" + orderId);
        tv_time.setText("下单时间：" + orderCreateTime);
        tvCloseTime.setText("订单关闭时间：" + closeTime);
        if (!BaseUtils.isEmptyStr(orderEvaluate)) {
            tv_order_remark.setText("订单备注：" + orderEvaluate);
            tv_order_remark.setVisibility(View.VISIBLE);
        } else {
            tv_order_remark.setVisibility(View.GONE);
        }
        // The payment time appears only once the order has left state 1 and a time is present.
        if (orderState != 1 && !BaseUtils.isEmptyStr(payTime)) {
            tv_payment_time.setText("付款时间：" + payTime);
            tv_payment_time.setVisibility(View.VISIBLE);
        } else {
            tv_payment_time.setVisibility(View.GONE);
        }

        // The waybill row appears only in states other than 1, 2 and 5, and only with a waybill
        // number. Custom orders never set waybillnumber, so for them the row stays hidden.
        if ((orderState != 1
                && orderState != 2
                && orderState != 5)
                && !BaseUtils.isEmptyStr(waybillnumber)) {
            ll_waybillNumber.setVisibility(View.VISIBLE);
            tv_waybillNumber.setText("运单号：" + waybillnumber);
        } else {
            ll_waybillNumber.setVisibility(View.GONE);
        }

        // Package info and delivery time are shown in the delivery row, whose visibility the state
        // switch sets.
        tv_delivery_description.setText(packageInfo);
        tv_delivery_details.setText(deliveryTime);

        // Tips and refund buttons are hidden first, so each setData call starts from the same
        // baseline. The switch and the custom-order block then show only what applies.
        hideView(tv_custom_tips);
        hideView(tv_payment_tips);

        hideView(tvReturn);
        hideView(tvReturnSuccess);
        hideView(tvReturnDetails);

        // The states, from the comment in onClickAround, are: 1 awaiting payment, 2 awaiting
        // shipment, 3 awaiting receipt, 4 completed, 5 closed. The tv_cancel label set here must
        // match the action onClickAround runs for the same state.
        switch (orderState) {
            case 1: {
                tv_cancel.setText("取消订单");
                iv_state.setImageResource(R.drawable.icon_order_time_wait);
                tv_state.setText("等待付款");
                hideView(ll_delivery);
                showView(tv_count_down);
                // For custom orders in state 1, the quotation decides the view. Quotation 1 hides
                // the pay button and shows the wait tip; 2 shows the pay button. Any other value
                // leaves the state text empty.
                if (orderType == 2) {
                    String stateTxt = "";
                    tv_custom_tips.setText("*已经通知商家填写定制商品价格，请耐心等待！");
                    if (customOrderDetails.getQuotationState() == 1) {
                        stateTxt = "等待商家报价";
                        hideView(tv_confirm);
                        showView(tv_custom_tips);
                    } else if (customOrderDetails.getQuotationState() == 2) {
                        stateTxt = "商家已报价，等待买家付款";
                        showView(tv_confirm);
                    }
                    tv_state.setText(stateTxt);
                } else {
                    showView(tv_confirm);
                    showView(tv_payment_tips);
                }
                // Type 0 makes the countdown read as a time until automatic closing.
                countDown(0);
            }
            break;
            case 2: {
                tv_cancel.setText("提醒发货");
                hideView(tv_confirm);
                iv_state.setImageResource(R.drawable.icon_order_complete);
                tv_state.setText("买家已付款");
                hideView(tv_payment_tips);
                hideView(tv_count_down);
                hideView(ll_delivery);

                // The label changes here, but the button stays hidden from the baseline unless the
                // custom-order block below makes it visible.
                tvReturn.setText("退款");
            }
            break;
            case 3: {
                tv_cancel.setText("确认收货");
                hideView(tv_confirm);
                iv_state.setImageResource(R.drawable.icon_order_complete);
                tv_state.setText("卖家已发货");
                hideView(tv_payment_tips);
                showView(tv_count_down);
                // append adds to whatever text the view already holds. The timer's onTick later
                // replaces the whole text with its own message.
                tv_count_down.append("剩余");
                countDown(1);
                tv_count_down.append("自动确认收货");
                showView(ll_delivery);
            }
            break;
            case 4: {
                tv_cancel.setText("删除订单");
                hideView(tv_confirm);
                iv_state.setImageResource(R.drawable.icon_order_complete);
                tv_state.setText("交易成功");
                hideView(tv_payment_tips);
                hideView(tv_count_down);
                hideView(ll_delivery);
            }
            break;
            case 5: {
                tv_cancel.setText("删除订单");
                hideView(tv_confirm);
                iv_state.setImageResource(R.drawable.icon_order_close);
                tv_state.setText("交易关闭");
                hideView(tv_payment_tips);
                hideView(tv_count_down);
                hideView(ll_delivery);
                // The close time line is shown only when a close time is present.
                if (!BaseUtils.isEmptyStr(closeTime)) {
                    showView(tvCloseTime);
                }
            }
            break;
            default:
                break;
        }

        //商品
        if (orderType == 1) {
            // For regular orders, goods are drawn by the adapter, which also receives the state so
            // it can lay out its per-row buttons.
            if (layoutGoods.getVisibility() != View.GONE) {
                layoutGoods.setVisibility(View.GONE);
            }
            // Clear and addAll keep the very list instance the adapter holds. Replacing the field
            // with a new list would leave the adapter showing old rows.
            list.clear();
            if (!BaseUtils.isEmptyList(orderDetailsP.getOrderFolloList())) {
                list.addAll(orderDetailsP.getOrderFolloList());
            }
            adapter.setOrderState(orderState);
            adapter.notifyDataSetChanged();
        } else if (orderType == 2) {
            if (layoutGoods.getVisibility() != View.VISIBLE) {
                layoutGoods.setVisibility(View.VISIBLE);
            }

            // Custom orders show their single goods item in the fixed layout instead of the list.
            GlideUtils.showImageView(this, customOrderDetails.getUrl(), iv_avatar);
            tv_name.setText(customOrderDetails.getGoodsName());
            tv_content.setText(customOrderDetails.getGoodsModel());
            tv_content.setTextColor(Color.parseColor("#1692FF"));
            tv_count.setText("x" + customOrderDetails.getCount());
            String price = "";
            // The unit price is revealed only once quotation state is 2; before that it is masked
            // like the total.
            if (customOrderDetails.getQuotationState() == 2) {
                price = String.format("%s", customOrderDetails.getPrice());
            } else {
                price = "****";
            }
            tv_price.setText(price);

            //退款
            int returnState = customOrderDetails.getReturnState();
            // Custom-order refund buttons appear only when the order is paid (state not 1) and
            // quoted. Return state 0 shows the apply button except in states 4 and 5. Return state
            // 4 shows the success entry. Any other return state shows the details entry, labelled
            // as refund details in state 2 and return details otherwise.
            if (1 != orderState &&
                    2 == customOrderDetails.getQuotationState()) {
                if (0 == returnState) {
                    if (orderState == 4 || orderState == 5) {
                        tvReturn.setVisibility(View.GONE);
                    } else {
                        tvReturn.setVisibility(View.VISIBLE);
                    }
                } else if (4 == returnState) {
                    tvReturnSuccess.setVisibility(View.VISIBLE);
                } else {
                    if (orderState == 2) {
                        tvReturnDetails.setText("退款详情");
                    } else {
                        tvReturnDetails.setText("退货详情");
                    }
                    tvReturnDetails.setVisibility(View.VISIBLE);
                }
            } else {
                tvReturn.setVisibility(View.GONE);
                tvReturnSuccess.setVisibility(View.GONE);
                tvReturnDetails.setVisibility(View.GONE);
            }

            // While awaiting a quotation, freight and discount are hidden together with their
            // labels.
            if (customOrderDetails.getQuotationState() == 1) {
                hideView(tvFreight);
                hideView(tvFreightHint);
                hideView(tvDiscount);
                hideView(tvDiscountHint);
            }
        }
    }

    @Override
    public void cancelSuccess() {
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }

        // Result 200 tells the opener that the order changed; the reload then redraws the new
        // state.
        setResult(200);
        getPresenter().getData();
    }

    @Override
    public void deleteSuccess() {
        if (BaseUtils.activityIsDestory(this)) {
            return;
        }

        // A deleted order cannot be shown again, so the screen closes after reporting result 200.
        setResult(200);
        finish();
    }

    /**
     * Static description of onClick, created once and used to build a join point on every click.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("OrderDetailsActivity.java", OrderDetailsActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.calrifen.mine.activity.OrderDetailsActivity",
                        "android.view.View", "v", "", "void"), 578);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            // The join point records this activity as target and the clicked view as argument, so
            // the aspect can inspect the click.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            // The order this, v, point must match the indices read back in
            // OrderDetailsActivityAjcClosure1.run().
            Object[] args = {this, v, point};
            //经 SingleClickAspect 防重复点击后执行 onClickAround
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new OrderDetailsActivityAjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked ones included, leave onClick unchanged without
            // being declared.
            throw rethrow(throwable);
        }
    }

    /**
     * Static because SingleClickAspect reaches it through the closure, which passes the activity
     * explicitly; it is the real click handler.
     */
    static final void onClickAround(OrderDetailsActivity activity, View v, JoinPoint point) {
        int id = v.getId();

        String orderMainId = "";
        String waybillnumber = "";
        int orderState = 0;//1待付款 2待发货 3待收货 4完成 5关闭
        String userId = "";
        String orderId = "";

        int shopId = 0;
        String shopName = "";
        // Ids, state and shop are gathered from whichever order type is loaded. When no data
        // exists for the type, the click does nothing.
        if (activity.orderType == 1) {
            if (BaseUtils.isEmptyObj(activity.orderDetailsP)) return;
            // Appending turns the main id into text, as in setData.
            orderMainId += activity.orderDetailsP.getOrderMain().getOrderMainId();
            waybillnumber = activity.orderDetailsP.getOrderMain().getWaybillNumber();
            orderState = activity.orderDetailsP.getOrderMain().getOrderState();
            userId = activity.orderDetailsP.getOrderMain().getUserId();
            orderId = activity.orderDetailsP.getOrderMain().getOrderId();

            if (activity.orderDetailsP.getOrderMain().getShopInfo() != null) {
                shopId = activity.orderDetailsP.getOrderMain().getShopInfo().getId();
                shopName = activity.orderDetailsP.getOrderMain().getShopInfo().getShopName();
            }

        } else if (activity.orderType == 2) {
            if (BaseUtils.isEmptyObj(activity.customOrderDetails)) return;
            orderMainId = activity.customOrderDetails.getOrderMainId();
            orderState = activity.customOrderDetails.getOrderState();
            // For custom orders, the id passed on as user id is the shop id in text form.
            userId = activity.customOrderDetails.getShopId() + "";
            orderId = activity.customOrderDetails.getOrderId();

            shopId = activity.customOrderDetails.getShopId();
            shopName = activity.customOrderDetails.getShopName();
        }

        // Final copies let the permission lambdas below capture these values.
        final String finalOrderMainId = orderMainId;
        final String finalUserId = userId;
        final String finalOrderId = orderId;

        if (id == R.id.tv_copy) {
            //复制
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The order main id is copied; the success toast shows only when the clipboard service
            // was found.
            ClipData mClipData = ClipData.newPlainText("Label", orderMainId);
            if (cm != null) {
                cm.setPrimaryClip(mClipData);
                activity.showToast("复制成功");
            }
        } else if (id == R.id.tv_copy2) {
            //复制
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // For custom orders the waybill value stays empty, so this copies an empty string.
            ClipData mClipData = ClipData.newPlainText("Label", waybillnumber);
            if (cm != null) {
                cm.setPrimaryClip(mClipData);
                activity.showToast("复制成功");
            }
        } else if (id == R.id.tv_cancel) {
            //按订单状态处理
            switch (orderState) {
                // Each action runs only after CheckPermission allows it. States 4 and 5 both lead
                // to deletion, matching the label setData gives in those states.
                case 1: {
                    //取消订单
                    CheckPermission.INSTANCE.checkPermission(activity, 2, 1, finalOrderMainId, () -> {
                        activity.cancelDialog(finalOrderMainId);
                    });
                }
                break;
                case 2: {
                    //提醒发货
                    CheckPermission.INSTANCE.checkPermission(activity, 2, 1, finalOrderMainId, () -> {
                        // A shipment reminder goes out through the presenter with the user id
                        // gathered above.
                        activity.getPresenter().msgMessageAdd(finalUserId, finalOrderMainId);
                    });
                }
                break;
                case 3: {
                    //确认收货
                    CheckPermission.INSTANCE.checkPermission(activity, 2, 1, finalOrderMainId, () -> {
                        // Confirming receipt asks the presenter to change the order state.
                        activity.getPresenter().updateOrderState(finalOrderMainId + "");
                    });
                }
                break;
                case 5: {
                    //删除订单
                    CheckPermission.INSTANCE.checkPermission(activity, 2, 1, finalOrderMainId, () -> {
                        activity.delDialog(finalOrderMainId);
                    });
                }
                break;

                case 4: {
                    //删除订单
                    CheckPermission.INSTANCE.checkPermission(activity, 2, 1, finalOrderMainId, () -> {
                        activity.delDialog(finalOrderMainId);
                    });
                }
                break;
                default:
                    break;
            }

        } else if (id == R.id.tv_confirm) {
            //付款
            CheckPermission.INSTANCE.checkPermission(activity, 2, 1, finalOrderId, () -> {
                // Payment uses the order id rather than the main id, together with the order type.
                PayUtils.INSTANCE.pay(activity.getAcivity()).parame(finalOrderId,
                        activity.orderType).request();
            });
        } else if (id == R.id.ll_delivery) {
            CheckPermission.INSTANCE.checkPermission(activity, 2, 1, finalOrderMainId, () -> {
                // Opens the delivery page for this order main id.
                activity.clickDelivery(finalOrderMainId);
            });
        } else if (id == R.id.tv_content) {
            // The model text opens a details dialog only for custom orders; for regular orders the
            // click has no effect.
            if (activity.orderType == 2) {
                new CustomGoodsDetailsDialog(activity)
                        .setData(activity.customOrderDetails.getGoodsModel(),
                                activity.customOrderDetails.getSpecifications())
                        .show();
            }
        } else if (id == R.id.tvReturn) {
            //申请退款
            CheckPermission.INSTANCE.checkPermission(activity, 2, 1, finalOrderMainId, () -> {
                // Index 0 is passed on; the custom-order branch of toSelectAfterSaleActivity
                // ignores the index.
                activity.toSelectAfterSaleActivity(0);
            });
        } else if (id == R.id.tvReturnDetails) {
            //申请了退款--退款详情
            CheckPermission.INSTANCE.checkPermission(activity, 1, 1, finalOrderMainId, () -> {
                // Reads the return id at click time, so an id stored by onActivityResult is picked
                // up.
                String returnId = activity.customOrderDetails.getReturnId();
                activity.toRefundDetailActivity(returnId);
            });
        } else if (id == R.id.tvReturnSuccess) {
            //退款成功
            CheckPermission.INSTANCE.checkPermission(activity, 1, 1, finalOrderMainId, () -> {
                String returnId = activity.customOrderDetails.getReturnId();
                activity.toRefundDetailActivity(returnId);
            });
        } else if (id == R.id.tv_shopName) {
            // Shop id and name come from whichever order type was loaded; they stay 0 and empty
            // when no shop info exists.
            activity.getController().goToShopActivity(shopId, shopName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4097 matches the one goToAfterSale receives in toSelectAfterSaleActivity.
        // RESULT_OK reloads the details.
        if (requestCode == 4097
                && resultCode == RESULT_OK) {
            //刷新订单详情
            getPresenter().getData();
        } else if (requestCode == 4097
                && resultCode == 666) {
            //更新退款单号
            String returnId = data.getStringExtra("returnId");
            // Result code 666 only replaces the stored return id, without a reload, so the details
            // buttons can open the new refund.
            if (null != customOrderDetails && !BaseUtils.isEmptyStr(returnId)) {
                customOrderDetails.setReturnId(returnId);
            }
        }
    }

    private void clickDelivery(String orderMainId) {
        // Opens the delivery page through the app controller.
        ControllerFactory.getAppController().goGoodDeliveryPage(orderMainId);
    }

    /**
     * Builds an AfterSaleApplyBean from the goods row at index (regular orders) or from the custom
     * order. The route then depends on the order state.
     */
    private void toSelectAfterSaleActivity(int index) {
        String url = "";
        String goodsName = "";
        String goodsModel = "";
        String specifications = "";
        int goodsNum = 0;
        String followId = "";
        BigDecimal price = BigDecimal.ZERO;
        BigDecimal maxReturnPrice = BigDecimal.ZERO;
        int orderState = 0;
        if (orderType == 1) {
            MyOrderP.ListBean.OrderFolloListBean orderFolloListBean = list.get(index);
            url = orderFolloListBean.getUrl();
            goodsName = orderFolloListBean.getGoodsName();
            // An empty spec list becomes an empty model; otherwise the list's text form is used.
            goodsModel = orderFolloListBean.getSpecsAndValues().isEmpty() ? "" : orderFolloListBean.getSpecsAndValues().toString();
            goodsNum = orderFolloListBean.getCount();
            followId = orderFolloListBean.getOrderFollowId() + "";
            // The per-unit price goes through the BigDecimal constructor, which throws if its
            // input is not a valid number.
            price = new BigDecimal(orderFolloListBean.getPricePerUnit());
            orderState = orderDetailsP.getOrderMain().getOrderState();
            maxReturnPrice = orderFolloListBean.getMaxReturnPrice();
        } else if (orderType == 2) {
            url = customOrderDetails.getUrl();
            goodsName = customOrderDetails.getGoodsName();
            goodsModel = customOrderDetails.getGoodsModel();
            specifications = customOrderDetails.getSpecifications();
            goodsNum = customOrderDetails.getCount();
            followId = customOrderDetails.getOrderFollowId();
            price = new BigDecimal(customOrderDetails.getPrice());
            orderState = customOrderDetails.getOrderState();
            maxReturnPrice = customOrderDetails.getMaxReturnPrice();
        }

        AfterSaleApplyBean afterSaleApplyBean = new AfterSaleApplyBean();
        afterSaleApplyBean.setGoodsUrl(url);
        afterSaleApplyBean.setGoodsName(goodsName);
        afterSaleApplyBean.setGoodsModel(goodsModel);
        afterSaleApplyBean.setSpecifications(specifications);
        afterSaleApplyBean.setGoodsNum(goodsNum);
        afterSaleApplyBean.setFollowId(followId);
        afterSaleApplyBean.setMaxReturnPrice(maxReturnPrice);
        afterSaleApplyBean.setPrice(price);
        afterSaleApplyBean.setOrderState(orderState);

        // In state 2 the refund form opens directly, with request 4097, so its result returns to
        // onActivityResult. Other states open the selection screen without a request code.
        if (orderState == 2) {
            //直接申请退款
            ControllerFactory.getAppController().goToAfterSale(BaseUtils.getGsonString(afterSaleApplyBean),
                    1, 4097);
        } else {
            //选择退货退款方式
            ControllerFactory.getAppController().goToSelectAfterSale(BaseUtils.getGsonString(afterSaleApplyBean));
        }
    }

    private void toRefundDetailActivity(String returnId) {
        // Opens the refund details screen for the given return id.
        ControllerFactory.getAppController().goToRefundDetail(returnId);
    }

    private void payWayDialog(String orderId, String orderMoney) {
        if (BaseUtils.isEmptyObj(payDialog)) {
            payDialog = new ConfirmOrderPayDialog(this);
        }
        // Long.parseLong throws on a non-numeric order id. The dialog's data is refreshed before
        // each show.
        payDialog.updateData(orderMoney, Long.parseLong(orderId));
        payDialog.show();
        // Closing the dialog, whether or not a payment was made, reloads the details.
        payDialog.setOnDismissListener(dialog -> getPresenter().getData());
    }

    private void delDialog(String orderMainId) {
        new CommonDialog(this)
                .setMessage("是否删除订单")
                .setLeftText("否")
                .setRightText("是")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onConfirmClick() {
                        // Only the right-hand "是" button sends the delete request; its result
                        // arrives in deleteSuccess.
                        getPresenter().orderDelete(orderMainId + "");
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).show();
    }

    private void cancelDialog(String orderMainId) {
        new CommonDialog(this)
                .setMessage("是否取消订单")
                .setLeftText("否")
                .setRightText("是")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onConfirmClick() {
                        // Only confirmation cancels the order; the presenter then calls
                        // cancelSuccess, which reloads.
                        getPresenter().orderCancel(orderMainId + "");
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).show();
    }

    private void countDown(final int type) {
        long diffTime = 0;
        if (orderType == 1) {
            // The remaining time is the expiry minus the current time, both taken from the loaded
            // data. For example, 10,000,000 minus 9,400,000 gives 600,000 ms, which is ten
            // minutes.
            diffTime = orderDetailsP.getOrderMain().getLoseEfficacyTime() - orderDetailsP.getOrderMain().getNow();
            // For regular orders, an expiry of 0 means no countdown is started.
            if (orderDetailsP.getOrderMain().getLoseEfficacyTime() == 0) {
                return;
            }
        } else if (orderType == 2) {
            diffTime = customOrderDetails.getLoseEfficacyTime() - customOrderDetails.getNow();
        }
        // An expiry at or before the current time starts no timer.
        if (diffTime <= 0) return;
        // Cancelling first prevents two timers from writing to the same view after repeated
        // setData calls.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(diffTime, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are converted to whole seconds before formatting, so
                // 600,000 ms becomes 600.
                String diffTimeStr = formatLongToTimeStr(millisUntilFinished / 1000);
                String tips = "";
                if (type == 0) {
                    tips = String.format("%s后自动关闭", diffTimeStr);
                } else {
                    tips = String.format("还剩%s自动确认收货", diffTimeStr);
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(tips);
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan gray = new ForegroundColorSpan(Color.parseColor("#ff8c929a"));
                // The time part is red and the text around it is gray. With "2小时5分", type 0 gives
                // a red span of 0–5 and gray after it. Type 1 "还剩2小时5分自动确认收货" gives gray 0–2, red
                // 2–7, then gray.
                builder.setSpan(gray, 0, tips.indexOf(diffTimeStr), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan orange = new ForegroundColorSpan(Color.RED);
                builder.setSpan(orange, tips.indexOf(diffTimeStr), tips.indexOf(diffTimeStr) + diffTimeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan white = new ForegroundColorSpan(Color.parseColor("#ff8c929a"));
                builder.setSpan(white, tips.indexOf(diffTimeStr) + diffTimeStr.length(), tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_count_down.setText(builder);
            }

            @Override
            public void onFinish() {
                // Reload when time runs out, unless the pay dialog is open, because its dismiss
                // listener reloads anyway.
                if (null == payDialog || !payDialog.isShowing()) {
                    getPresenter().getData();
                }
                // Result 200 is set even when the reload is skipped, so the opener refreshes its
                // own list.
                setResult(200);
            }
        };
        timer.start();
    }

    /**
     * Splits seconds into days, hours and minutes, and drops leftover seconds. Splitting uses
     * strict greater-than checks. For example, 90,061 s gives 1501 minutes and 1 second, then 25
     * hours and 1 minute, then 1 day and 1 hour: "1天1小时1分".
     */
    public String formatLongToTimeStr(Long time) {
        int hour = 0;
        int minute = 0;
        int day = 0;
        int second = time.intValue();
        if (second > 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        if (hour > 24) {
            day = hour / 24;
            hour = hour % 24;
        }
        // A zero minute count is raised to 1, so 45 s shows as "0小时1分" and never as zero minutes.
        if (minute == 0) {
            minute++;
        }
        // When days are present, zero hours is raised to 1.
        if (day != 0 && hour == 0) {
            hour++;
        }
        String strtime = "";
        if (day == 0) {
            strtime = hour + "小时" + minute + "分";
        } else {
            strtime = day + "天" + hour + "小时" + minute + "分";
        }
        return strtime;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its callbacks from touching a destroyed screen; unregistering
        // balances the registration in initView.
        if (!BaseUtils.isEmptyObj(timer)) {
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //支付
        if (Utils.getResultInfo() != null) {
            ResultInfo info = Utils.getResultInfo();
            if (info.getRespCode() != null && !info.getRespCode().equals("") && info.getRespCode().equals("0000")) {
                getPresenter().getData();
            }
        }
    }

    //不经包装地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast does nothing at run time, so the original Throwable is thrown as is.
        // The RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
