/*
 * A bottom-sheet dialog lets the user pick one of three payment channels for an existing order and
 * then starts that payment. updateData sets the order id and shown price, and show refuses to open
 * while the order id is zero. On confirm, Alipay and WeChat first ask the production controller to
 * create a payment on the server, check the reply, and pass it to the matching SDK helper; union
 * pay goes straight to PayUtils. Each SDK outcome posts an EventBus model, then opens a result
 * page, the order list or an error page and dismisses the dialog. The isPayed flag, shared with
 * the dismiss listener, decides whether closing the dialog sends the user to the order list.
 */
package com.calrifen.product.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.obnolia.annotation.SingleClick;
import com.obnolia.chain.wxapi.WXPayBean;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.EventBusModel;
import com.obnolia.common.base.model.CommonForm;
import com.obnolia.common.dialog.CustomBottomDialog;
import com.obnolia.common.pay.AliPaymentUtils;
import com.obnolia.common.pay.WxPayUtils;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.R;
import com.calrifen.product.controller.IProductionController;
import com.calrifen.product.controller.ProductionControllerImp;
import com.calrifen.product.pay.PayUtils;
import com.calrifen.product.plant.bean.AlipayB;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ConfirmOrderPayDialog extends CustomBottomDialog implements View.OnClickListener {

    private View ll_wx_pay, ll_ali_pay, ll_unionpay, tv_ok;
    private ImageView iv_wx, iv_select_close, iv_ali_pay, iv_unionpay;
    private BaseActivity activity;
    /**
     * -1 means no channel is chosen; 0 is Alipay, 1 is WeChat and 2 is union pay, set by onClick.
     * The confirm button does nothing while this stays -1.
     */
    private int pay_type = -1;//默认不选择
    private IProductionController userController;
    /**
     * Zero means no order. It is set only by updateData and goes as a string into every payment
     * request and result form.
     */
    private long orderId;
    private TextView tv_price;
    /**
     * Becomes true once confirm is tapped with a channel chosen, and nothing here sets it back to
     * false.
     */
    private boolean isPayed;

    @SuppressLint("all")
    public ConfirmOrderPayDialog(@NonNull BaseActivity activity) {
        super(activity);
        this.activity = activity;
        userController = ProductionControllerImp.getInstance();
    }

    private boolean isHaveOrderId() {
        return orderId != 0;
    }

    @Override
    public void show() {
        // With a zero order id the dialog stays closed, so updateData must run before show for
        // anything to be paid.
        if (!isHaveOrderId())
            return;
        super.show();
    }

    public void updateData(String price, long orderId) {
        this.orderId = orderId;
        // The price string goes through BaseUtils.getBigNum and gets a yuan sign in front of it.
        tv_price.setText("¥" + BaseUtils.getBigNum(price));
    }

    @Override
    protected int getLayoutId() {

        return R.layout.layout_paytype_pop;
    }


    @Override
    protected void initView() {

        ll_wx_pay = findViewById(R.id.ll_wx_pay);
        ll_ali_pay = findViewById(R.id.ll_alipay);
        ll_unionpay = findViewById(R.id.ll_unionpay);
        iv_wx = findViewById(R.id.iv_wx);
        iv_select_close = findViewById(R.id.iv_select_close);
        iv_ali_pay = findViewById(R.id.iv_alipay);
        iv_unionpay = findViewById(R.id.iv_unionpay);
        tv_ok = findViewById(R.id.tv_ok);
        tv_price = findViewById(R.id.tv_price);
        // Listeners are attached only after every view is found, because initListener uses these
        // fields.
        initListener();
    }

    private void initListener() {
        ll_ali_pay.setOnClickListener(this);
        ll_wx_pay.setOnClickListener(this);
        ll_unionpay.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        iv_select_close.setOnClickListener(this);
        // Runs on every close, including the close button and the dismiss calls in the outcome
        // helpers.
        setOnDismissListener(dialog -> {
            if (!isPayed) {//关闭时尚未确认支付
                // Hosts whose simple class name contains MyOrderActivity or OrderDetailsActivity
                // keep running. Any other host opens the order list and finishes itself.
                if (activity.getClass().getSimpleName().contains("MyOrderActivity") ||
                        activity.getClass().getSimpleName().contains("OrderDetailsActivity")) {
                    dismiss();
                } else {
                    ControllerFactory.getAppController().goToMyOder(1);
                    activity.finish();
                }
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Tapping a channel row only moves the highlight and sets pay_type. No request is sent
        // until tv_ok is tapped.
        int id = v.getId();
        if (id == R.id.ll_alipay) {//支付宝
            iv_ali_pay.setImageResource(R.drawable.icon_blue_choose);
            iv_wx.setImageResource(R.drawable.icon_blue_common);
            iv_unionpay.setImageResource(R.drawable.icon_blue_common);
            pay_type = 0;
        } else if (id == R.id.ll_wx_pay) {//微信
            iv_ali_pay.setImageResource(R.drawable.icon_blue_common);
            iv_wx.setImageResource(R.drawable.icon_blue_choose);
            iv_unionpay.setImageResource(R.drawable.icon_blue_common);
            pay_type = 1;
        } else if (id == R.id.ll_unionpay) {//银联
            iv_ali_pay.setImageResource(R.drawable.icon_blue_common);
            iv_wx.setImageResource(R.drawable.icon_blue_common);
            iv_unionpay.setImageResource(R.drawable.icon_blue_choose);
            pay_type = 2;
        } else if (id == R.id.tv_ok && pay_type != -1) {//确认支付方式
            // Set before any request is sent, so once confirm is tapped with a pay type chosen,
            // closing the dialog no longer redirects to the order list, even if the payment is
            // not finished.
            isPayed = true;
            // The order id is the only field set on each request bean, so the server must build
            // the rest of the payment from it.
            if (pay_type == 0) {
                AlipayB alipayB = new AlipayB();
                alipayB.setOutTradeNo(String.valueOf(orderId));
                createAlipay(alipayB);
            } else if (pay_type == 1) {
                WXPayBean wxPayBean = new WXPayBean();
                wxPayBean.setOrderId(String.valueOf(orderId));
                createWxPay(wxPayBean);
            } else {
                //银联支付
                PayUtils.INSTANCE
                        .pay(activity)
                        .parame(String.valueOf(orderId), 1)
                        .request();
            }
        } else if (id == R.id.iv_select_close) {//关闭
            // Closing this way runs the dismiss listener. If confirm was never tapped, hosts other
            // than the order screens go to the order list.
            dismiss();
        }
    }

    private void createUnionPaySuccess() {
    }


    /**
     * Returns -1 until a channel row has been tapped.
     */
    public int getPayType() {
        return pay_type;
    }

    public boolean isPayed() {
        return isPayed;
    }

    private void createAlipay(AlipayB alipayB) {
        // If the host activity is already destroyed, no request is made. Otherwise
        // startRequestData and requestDataFinish wrap the call.
        if (BaseUtils.activityIsDestory(activity))
            return;
        activity.startRequestData();
        userController.createAlipay(alipayB, new SimpleCallBack<AlipayB>() {
            @Override
            public void onError(ApiException e) {
                // A failed request only shows a toast. isPayed is already true, so closing the
                // dialog afterwards will not redirect.
                activity.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(AlipayB s) {
                // A reply that is empty by BaseUtils.isEmptyObj ends here with no message, but
                // finallyDo still calls requestDataFinish.
                if (BaseUtils.activityIsDestory(activity) || BaseUtils.isEmptyObj(s))
                    return;
                createAlipaySuccess(s);
            }

            @Override
            public void finallyDo() {
                if (BaseUtils.activityIsDestory(activity))
                    return;
                activity.requestDataFinish();
            }
        });
    }

    private void createWxPay(WXPayBean wxPayBean) {
        if (BaseUtils.activityIsDestory(activity))
            return;
        activity.startRequestData();
        userController.createWxPay(wxPayBean, new SimpleCallBack<WXPayBean>() {
            @Override
            public void onError(ApiException e) {
                activity.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(WXPayBean wxPayBean) {
                if (BaseUtils.activityIsDestory(activity) || BaseUtils.isEmptyObj(wxPayBean))
                    return;
                createWxPaySuccess(wxPayBean);
            }

            @Override
            public void finallyDo() {
                if (BaseUtils.activityIsDestory(activity))
                    return;
                activity.requestDataFinish();
            }
        });
    }

    private void createAlipaySuccess(AlipayB alipayB) {
        // An empty order string stops here, before the Alipay SDK is called.
        if (BaseUtils.activityIsDestory(activity) || BaseUtils.isEmptyStr(alipayB.getOrderString()))
            return;
        // The form goes to the result page with the order id.
        CommonForm form = new CommonForm();
        form.setOrderId(String.valueOf(orderId));
        form.setOrderIdList(new ArrayList<>());
        // Success posts model -6 with the order id and pay time and opens the result page. Cancel
        // posts -3 and goes to the order list. Failure posts -4 and opens the error page.
        AliPaymentUtils.getInstance().pay(alipayB.getOrderString(), new AliPaymentUtils.AlipayZFBListener() {
            @Override
            public void OnSuccess(String date) {
                EventBusModel model = new EventBusModel(-6);
                model.setOrderId(orderId);
                model.setPayTime(date);
                EventBus.getDefault().post(model);//支付成功
                allPaySuccess(form);
            }

            @Override
            public void cancelPay() {//取消支付
                EventBusModel model = new EventBusModel(-3);
                EventBus.getDefault().post(model);
                allPayFail();
            }

            @Override
            public void onFail() {//支付失败
                EventBusModel model = new EventBusModel(-4);
                EventBus.getDefault().post(model);
                allCommonDismiss(form);
            }
        });
    }

    private void createWxPaySuccess(WXPayBean wxPayBean) {
        // Missing WeChat fields end the flow here, with no message, after the loading state has
        // already ended.
        if (BaseUtils.activityIsDestory(activity) || wxPayBeanHasEmptyParam(wxPayBean))
            return;
        CommonForm form = new CommonForm();
        form.setOrderId(String.valueOf(orderId));
        form.setOrderIdList(new ArrayList<>());
        // WeChat success behaves like Alipay success. Cancel also goes to the order list, but a
        // failure posts -3 rather than -4.
        WxPayUtils.getInstance().pay(activity, wxPayBean, new WxPayUtils.WxPayStatusListener() {
            @Override
            public void onSuccuess(String date) {
                //支付成功
                EventBusModel model = new EventBusModel(-6);
                model.setOrderId(orderId);
                model.setPayTime(date);
                EventBus.getDefault().post(model);
                allPaySuccess(form);
            }

            @Override
            public void onError(int code, String message) {//支付失败, code 1 为未安装微信
                EventBusModel model = new EventBusModel(-3);
                EventBus.getDefault().post(model);
                // Error code 1 only shows a toast and leaves the dialog open, so the user can pick
                // another channel. Other codes open the error page.
                if (code == 1)
                    activity.runOnUiThread(() -> {
                        activity.showToast("未安装微信,请选择其他支付方式");
                    });
                else
                    allCommonDismiss(form);
            }

            @Override
            public void onCancel() {
                //取消支付
                EventBusModel model = new EventBusModel(-3);
                EventBus.getDefault().post(model);
                allPayFail();
            }
        });
    }

    private void allCommonDismiss(CommonForm form) {
        if (BaseUtils.activityIsDestory(activity))
            return;
        // Opens the pay-error page with the form, then closes the dialog and finishes the host
        // activity.
        ControllerFactory.getAppController().goToPayError(form);
        // This dismiss runs the dismiss listener, which does nothing more because isPayed is
        // already true.
        dismiss();
        activity.finish();
    }

    private void allPaySuccess(CommonForm form) {
        if (BaseUtils.activityIsDestory(activity))
            return;
        // Opens the pay-confirm page, closes the dialog and posts model 300 for other listeners.
        ControllerFactory.getAppController().goToPayConfirm(form);
        dismiss();
        EventBusModel model = new EventBusModel(300);
        EventBus.getDefault().post(model);
        // Only a ConfirmOrderActivity host is finished. Other hosts stay open under the result
        // page.
        if (activity.getClass().getSimpleName().contains("ConfirmOrderActivity"))
            activity.finish();
    }

    private void allPayFail() {
        if (BaseUtils.activityIsDestory(activity))
            return;
        // After a cancel, opens the order list, then closes the dialog and finishes the host
        // activity.
        ControllerFactory.getAppController().goToMyOder(1);
        dismiss();
        activity.finish();
    }

    private boolean wxPayBeanHasEmptyParam(WXPayBean wxPayBean) {
        // Needs all seven fields to be non-empty. For example, a reply with a blank sign returns
        // true and stops the payment before the SDK is called.
        return BaseUtils.isEmptyStr(wxPayBean.getAppid()) ||
                BaseUtils.isEmptyStr(wxPayBean.getPartnerid()) ||
                BaseUtils.isEmptyStr(wxPayBean.getPrepayid()) ||
                BaseUtils.isEmptyStr(wxPayBean.getPackageX()) ||
                BaseUtils.isEmptyStr(wxPayBean.getNoncestr()) ||
                BaseUtils.isEmptyStr(wxPayBean.getTimestamp()) ||
                BaseUtils.isEmptyStr(wxPayBean.getSign());
    }


}
