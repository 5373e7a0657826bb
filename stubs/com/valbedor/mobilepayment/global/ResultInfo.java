/* Stand-in for the mobile payment plug-in (com.valbedor.mobilepayment), of which the app ships only a few files and no registry serves the rest: only the members this app calls. */
package com.valbedor.mobilepayment.global;

/** The outcome of one payment: response code ("0000" = paid), description and order details. */
public class ResultInfo {
    private static String orderInfo;

    private final String respCode;
    private final String respDesc;

    public ResultInfo(String respCode, String respDesc, String orderInfo) {
        this.respCode = respCode;
        this.respDesc = respDesc;
        ResultInfo.orderInfo = orderInfo;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    /** The order details of the last outcome. */
    public static String getOrderInfo() {
        return orderInfo;
    }
}
