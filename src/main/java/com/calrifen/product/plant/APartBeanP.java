/*
 * Carries one party-A enterprise's details for a contract: enterprise and personal identity
 * numbers with their type codes, bank account, contacts, signing state and member-center account
 * ids. Every accessor reads or writes a field directly, with no validation. Most numeric ids and
 * type codes start at -1, so a caller can tell an unset value from a real one, while signState
 * starts at 0.
 */
package com.calrifen.product.plant;

/**
 * 甲方企业信息
 * @Description:甲方信息
 */
public class APartBeanP {
    private String signId;
    /**
     * A value of -1 means no contract is attached yet; the setter stores any long unchanged,
     * negatives included.
     */
    private long contractId = -1;//合同id
    /**
     * This field is reached only through getQuotationId and setQuotationId. Tools that map
     * properties by accessor name see quotationId, while tools that map by field name see
     * quotedPriceId, so renaming either side splits the two.
     */
    private int quotedPriceId = -1;//报价方案id
    private String enterpriseName;//企业名称
    private String enterpriseID;//社会信用代码/注册号
    private String corporateRepresentative;//法人
    private String accountName;//帐户名
    private String bankAccount;//银行帐号
    private String openingBank;//开户银行
    private String tel;//联系电话
    private String email;//电子邮箱
    /**
     * Starts at 0, which the field comment reads as signed, so a new object reports signed until 1
     * is set.
     */
    private int signState;//是否签署合同(0、已签署 1、未签署)
    /**
     * id and myPurchaseId are both described as the main account, but they are separate fields and
     * nothing here keeps them equal.
     */
    private long id = -1;//主帐号 会员中心的id
    private long mySuppleId = -1;//子帐号id
    private long myPurchaseId = -1;//主帐号id
    /**
     * Only 1 and 2 are described; other values, including the -1 default, pass through the setter
     * unchecked.
     */
    private int enterpriseIDType = -1;//1: "社会信用代码",2: "注册号"
    private String personalID;//身份证id
    /**
     * Codes 1 to 4 are described; -1 marks unset, and nothing here rejects other numbers.
     */
    private int personalIDType = -1;//1: "身份证",2: "港澳通行证",3: "台胞证",4: "国外身份证",
    private String roleType;

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public int getQuotationId() {
        return quotedPriceId;
    }

    public void setQuotationId(int quotationId) {
        this.quotedPriceId = quotationId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseID() {
        return enterpriseID;
    }

    public void setEnterpriseID(String enterpriseID) {
        this.enterpriseID = enterpriseID;
    }

    public String getCorporateRepresentative() {
        return corporateRepresentative;
    }

    public void setCorporateRepresentative(String corporateRepresentative) {
        this.corporateRepresentative = corporateRepresentative;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSignState() {
        return signState;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMySuppleId() {
        return mySuppleId;
    }

    public void setMySuppleId(long mySuppleId) {
        this.mySuppleId = mySuppleId;
    }

    public long getMyPurchaseId() {
        return myPurchaseId;
    }

    public void setMyPurchaseId(long myPurchaseId) {
        this.myPurchaseId = myPurchaseId;
    }

    public int getEnterpriseIDType() {
        return enterpriseIDType;
    }

    public void setEnterpriseIDType(int enterpriseIDType) {
        this.enterpriseIDType = enterpriseIDType;
    }

    public String getPersonalID() {
        return personalID;
    }

    public void setPersonalID(String personalID) {
        this.personalID = personalID;
    }

    public int getPersonalIDType() {
        return personalIDType;
    }

    public void setPersonalIDType(int personalIDType) {
        this.personalIDType = personalIDType;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }
}
