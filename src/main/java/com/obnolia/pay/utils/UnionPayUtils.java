/*
 * Starts a payment by handing an order to a payment activity. pay() first passes the app's package
 * name to Utils, then turns the OrderInfo into a JSON string, logs it and starts MainActivity with
 * that string and a fixed mode value as extras. toJson() decides which order fields reach the
 * activity. The private constructor and holder class make getInstance() the only way to get the
 * single instance. The PAY_ constants name success, error and cancel codes for callers to compare
 * against.
 */
package com.obnolia.pay.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valbedor.mobilepayment.activity.MainActivity;
import com.valbedor.mobilepayment.bean.OrderInfo;
import com.valbedor.mobilepayment.utils.Utils;
import com.umeng.commonsdk.statistics.common.MLog;
import com.umeng.socialize.utils.ContextUtil;
import com.obnolia.annotation.KeepNotProguard;

import org.json.JSONException;
import org.json.JSONObject;

@KeepNotProguard
public class UnionPayUtils {
    /**
     * 支付成功
     */
    public static final int PAY_SUCCESS = 0;
    /**
     * 支付失败
     */
    public static final int PAY_ERROR = 1;
    /**
     * 支付取消
     */
    public static final int PAY_CANCEL = 2;

    /**
     * Private so that no code outside this class can create a second instance; getInstance()
     * returns the one held by SingletonHolder.
     */
    private UnionPayUtils() {
        super();
    }

    public static UnionPayUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Steps run in this order: set the package name, build the JSON and then start the activity.
     * Because the activity reads the extras "orderInfo" and "mode", both keys must match what
     * MainActivity expects. A null orderInfo fails inside toJson before any activity starts.
     */
    public void pay(Context context, OrderInfo orderInfo) {
        Utils.setPackageName(ContextUtil.getPackageName());
        String info = toJson(orderInfo).toString();
        MLog.d("============>>" + info);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("orderInfo", info);
        intent.putExtra("mode", "00");
        context.startActivity(intent);
    }

    /**
     * Adds each string field only when TextUtils.isEmpty is false, which means it is neither null
     * nor "". For example, an order with Version "" and MerId "M1" produces a MerId key and no
     * Version key, so the receiving side must treat a missing key as an empty field.
     */
    private JSONObject toJson(OrderInfo orderInfo) {
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(orderInfo.getVersion())) {
                object.put("Version", orderInfo.getVersion());
            }
            if (!TextUtils.isEmpty(orderInfo.getBusiType())) {
                object.put("BusiType", orderInfo.getBusiType());
            }
            if (!TextUtils.isEmpty(orderInfo.getMerId())) {
                object.put("MerId", orderInfo.getMerId());
            }
            if (!TextUtils.isEmpty(orderInfo.getMerBgUrl())) {
                object.put("MerBgUrl", orderInfo.getMerBgUrl());
            }
            if (!TextUtils.isEmpty(orderInfo.getRemoteAddr())) {
                object.put("RemoteAddr", orderInfo.getRemoteAddr());
            }
            if (!TextUtils.isEmpty(orderInfo.getMerOrderNo())) {
                object.put("MerOrderNo", orderInfo.getMerOrderNo());
            }
            if (!TextUtils.isEmpty(orderInfo.getOrderAmt())) {
                object.put("OrderAmt", orderInfo.getOrderAmt());
            }
            if (!TextUtils.isEmpty(orderInfo.getTranDate())) {
                object.put("TranDate", orderInfo.getTranDate());
            }
            if (!TextUtils.isEmpty(orderInfo.getTranTime())) {
                object.put("TranTime", orderInfo.getTranTime());
            }
            if (!TextUtils.isEmpty(orderInfo.getAccessType())) {
                object.put("AccessType", orderInfo.getAccessType());
            }
            if (!TextUtils.isEmpty(orderInfo.getInstuId())) {
                object.put("InstuId", orderInfo.getInstuId());
            }
            if (!TextUtils.isEmpty(orderInfo.getAcqCode())) {
                object.put("AcqCode", orderInfo.getAcqCode());
            }
            // TranType skips the emptiness check and is always put, whatever its value.
            object.put("TranType", orderInfo.getTranType());
            if (!TextUtils.isEmpty(orderInfo.getCurryNo())) {
                object.put("CurryNo", orderInfo.getCurryNo());
            }
            if (!TextUtils.isEmpty(orderInfo.getSplitType())) {
                object.put("SplitType", orderInfo.getSplitType());
            }
            if (!TextUtils.isEmpty(orderInfo.getSplitMethod())) {
                object.put("SplitMethod", orderInfo.getSplitMethod());
            }
            if (!TextUtils.isEmpty(orderInfo.getMerSplitMsg())) {
                object.put("MerSplitMsg", orderInfo.getMerSplitMsg());
            }
            if (!TextUtils.isEmpty(orderInfo.getBankInstNo())) {
                object.put("BankInstNo", orderInfo.getBankInstNo());
            }
            if (!TextUtils.isEmpty(orderInfo.getMerPageUrl())) {
                object.put("MerPageUrl", orderInfo.getMerPageUrl());
            }
            if (!TextUtils.isEmpty(orderInfo.getCommodityMsg())) {
                object.put("CommodityMsg", orderInfo.getCommodityMsg());
            }
            if (!TextUtils.isEmpty(orderInfo.getMerResv())) {
                object.put("MerResv", orderInfo.getMerResv());
            }
            if (!TextUtils.isEmpty(orderInfo.getTranReserved())) {
                object.put("TranReserved", orderInfo.getTranReserved());
            }
            if (!TextUtils.isEmpty(orderInfo.getCardTranData())) {
                object.put("CardTranData", orderInfo.getCardTranData());
            }
            if (!TextUtils.isEmpty(orderInfo.getPayTimeOut())) {
                object.put("PayTimeOut", orderInfo.getPayTimeOut());
            }
            if (!TextUtils.isEmpty(orderInfo.getTimeStamp())) {
                object.put("TimeStamp", orderInfo.getTimeStamp());
            }
            if (!TextUtils.isEmpty(orderInfo.getRiskData())) {
                object.put("RiskData", orderInfo.getRiskData());
            }
            // Signature is also put without a check, and it goes in last, after all the optional
            // fields.
            object.put("Signature", orderInfo.getSignature());

        } catch (JSONException e) {
            // A JSONException stops the remaining puts. The exception is only printed, and the
            // partly filled object is still returned to pay().
            e.printStackTrace();
        }
        return object;
    }

    /**
     * This class is loaded on the first getInstance() call, so the instance is created lazily and
     * only once.
     */
    private static class SingletonHolder {
        private static final UnionPayUtils INSTANCE = new UnionPayUtils();
    }
}
