/*
 * Carries the fields of one online payment order as plain strings: merchant id, order number,
 * amount, currency, date and time, callback addresses, split-payment details, signature and
 * version. Every field has a getter and a setter and no other logic, so this class checks no
 * format, range or presence. Callers fill it field by field and read it back. Nothing here links
 * the fields to each other or fixes the order in which they are set.
 */
package com.calrifen.product.plant.bean;

public class UnionPayB{
    /**
     * 页面回跳地址
     */
    private String MerPageUrl;
    /**
     * 商户订单号
     */
    private String MerOrderNo;
    /**
     * 签名数据
     */
    private String Signature;
    /**
     * 分帐域类型
     */
    private String SplitType;
    /**
     * 商户号
     */
    private String MerId;
    /**
     * 服务器返回地址
     */
    private String MerBgUrl;
    /**
     * 交易时间
     */
    private String TranTime;
    /**
     * 终端接入类型
     */
    private String AccessType;

    /**
     * 交易类型
     */
    private String TranType;

    /**
     * 分账账户信息
     */
    private String MerSplitMsg;
    /**
     * 交易日期
     */
    private String TranDate;
    /**
     * 分帐方式
     */
    private String SplitMethod;
    /**
     * 币种
     */
    private String CurryNo;

    /**
     *  终端IP地址
     */
    private String RemoteAddr;

    /**
     * 交易超时时间
     */
    private String PayTimeOut;

    /**
     *  业务类型
     */
    private String BusiType;

    /**
     * 订单金额
     */
    private String OrderAmt;

    /**
     * 版本号
     */
    private String Version;

    /**
     * JavaBeans introspection lowercases the first letter of an accessor name, so this getter
     * gives the property tranType while the field is named TranType. A mapper that reads fields
     * and one that reads accessors would therefore use keys with different case.
     */
    public String getTranType() {
        return TranType;
    }

    public void setTranType(String tranType) {
        TranType = tranType;
    }

    /**
     * MerSplitMsg, SplitType and SplitMethod are stored independently, and nothing here requires
     * the split message to be set when a split type is.
     */
    public String getMerSplitMsg() {
        return MerSplitMsg;
    }

    public void setMerSplitMsg(String merSplitMsg) {
        MerSplitMsg = merSplitMsg;
    }

    /**
     * Date and time are kept as two separate strings, TranDate and TranTime, with no combined
     * value and no format check.
     */
    public String getTranDate() {
        return TranDate;
    }

    public void setTranDate(String tranDate) {
        TranDate = tranDate;
    }

    public String getSplitMethod() {
        return SplitMethod;
    }

    public void setSplitMethod(String splitMethod) {
        SplitMethod = splitMethod;
    }

    public String getCurryNo() {
        return CurryNo;
    }

    public void setCurryNo(String curryNo) {
        CurryNo = curryNo;
    }

    public String getRemoteAddr() {
        return RemoteAddr;
    }

    public void setRemoteAddr(String remoteAddr) {
        RemoteAddr = remoteAddr;
    }

    public String getPayTimeOut() {
        return PayTimeOut;
    }

    public void setPayTimeOut(String payTimeOut) {
        PayTimeOut = payTimeOut;
    }

    public String getBusiType() {
        return BusiType;
    }

    public void setBusiType(String busiType) {
        BusiType = busiType;
    }

    /**
     * The amount is kept as text, so this class does no numeric parsing, rounding or unit
     * conversion, and whatever string is set comes back unchanged.
     */
    public String getOrderAmt() {
        return OrderAmt;
    }

    public void setOrderAmt(String orderAmt) {
        OrderAmt = orderAmt;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getMerPageUrl() {
        return MerPageUrl;
    }

    public void setMerPageUrl(String merPageUrl) {
        MerPageUrl = merPageUrl;
    }

    public String getMerOrderNo() {
        return MerOrderNo;
    }

    public void setMerOrderNo(String merOrderNo) {
        MerOrderNo = merOrderNo;
    }

    /**
     * Signature is an ordinary settable field. Changing any other field neither recomputes nor
     * clears it, so an earlier value stays as it was after later changes.
     */
    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getSplitType() {
        return SplitType;
    }

    public void setSplitType(String splitType) {
        SplitType = splitType;
    }

    public String getMerId() {
        return MerId;
    }

    public void setMerId(String merId) {
        MerId = merId;
    }

    public String getMerBgUrl() {
        return MerBgUrl;
    }

    public void setMerBgUrl(String merBgUrl) {
        MerBgUrl = merBgUrl;
    }

    public String getTranTime() {
        return TranTime;
    }

    public void setTranTime(String tranTime) {
        TranTime = tranTime;
    }

    public String getAccessType() {
        return AccessType;
    }

    public void setAccessType(String accessType) {
        AccessType = accessType;
    }
}
