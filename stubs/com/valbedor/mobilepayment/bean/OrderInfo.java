/* Stand-in for the mobile payment plug-in (com.valbedor.mobilepayment), of which the app ships only a few files and no registry serves the rest: only the members this app calls. */
package com.valbedor.mobilepayment.bean;

import java.io.Serializable;

/**
 * A payment order as the app's server sends it (JSON keys = field names) and the plug-in takes it.
 */
public class OrderInfo implements Serializable {
    private String Version;
    private String BusiType;
    private String MerId;
    private String MerBgUrl;
    private String RemoteAddr;
    private String MerOrderNo;
    private String OrderAmt;
    private String TranDate;
    private String TranTime;
    private String AccessType;
    private String InstuId;
    private String AcqCode;
    private String TranType;
    private String CurryNo;
    private String SplitType;
    private String SplitMethod;
    private String MerSplitMsg;
    private String BankInstNo;
    private String MerPageUrl;
    private String CommodityMsg;
    private String MerResv;
    private String TranReserved;
    private String CardTranData;
    private String PayTimeOut;
    private String TimeStamp;
    private String RiskData;
    private String Signature;

    public String getVersion() {
        return Version;
    }

    public String getBusiType() {
        return BusiType;
    }

    public String getMerId() {
        return MerId;
    }

    public String getMerBgUrl() {
        return MerBgUrl;
    }

    public String getRemoteAddr() {
        return RemoteAddr;
    }

    public String getMerOrderNo() {
        return MerOrderNo;
    }

    public String getOrderAmt() {
        return OrderAmt;
    }

    public String getTranDate() {
        return TranDate;
    }

    public String getTranTime() {
        return TranTime;
    }

    public String getAccessType() {
        return AccessType;
    }

    public String getInstuId() {
        return InstuId;
    }

    public String getAcqCode() {
        return AcqCode;
    }

    public String getTranType() {
        return TranType;
    }

    public String getCurryNo() {
        return CurryNo;
    }

    public String getSplitType() {
        return SplitType;
    }

    public String getSplitMethod() {
        return SplitMethod;
    }

    public String getMerSplitMsg() {
        return MerSplitMsg;
    }

    public String getBankInstNo() {
        return BankInstNo;
    }

    public String getMerPageUrl() {
        return MerPageUrl;
    }

    public String getCommodityMsg() {
        return CommodityMsg;
    }

    public String getMerResv() {
        return MerResv;
    }

    public String getTranReserved() {
        return TranReserved;
    }

    public String getCardTranData() {
        return CardTranData;
    }

    public String getPayTimeOut() {
        return PayTimeOut;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getRiskData() {
        return RiskData;
    }

    public String getSignature() {
        return Signature;
    }
}
