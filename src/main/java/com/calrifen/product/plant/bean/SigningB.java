/*
 * Gathers the data for one signing record: an id, a PDF link and name, two related ids, and three
 * nested beans for enterprise, personal and bank-account details. The outer getters return fields
 * as stored. Inside the nested beans, some string getters go through BaseUtils.getString and
 * others do not, as noted on each.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

public class SigningB {


    /**
     * The id is a long, but setId takes an int, which Java widens when storing it; the getter
     * returns the long.
     */
    private long id;
    /**
     * Both PDF fields are returned as stored, without BaseUtils.getString.
     */
    private String pdfHref;
    private String pdfName;
    /**
     * setMySuppleId takes a long, while setMyPurchaseId takes an int that is widened into its long
     * field.
     */
    private long mySuppleId;
    private long myPurchaseId;
    /**
     * The three nested beans stay null until set, so callers must check them before reaching into
     * them.
     */
    private EnterpriseInfoBean enterpriseInfo;
    private PersonalInfoBean personalInfo;
    private MoneyAccountInfoBean moneyAccountInfo;

    public long getId() {
        return id;
    }

    /**
     * The int argument widens to long, so the value stored is the same number, just held in a
     * wider type.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getPdfHref() {
        return pdfHref;
    }

    public void setPdfHref(String pdfHref) {
        this.pdfHref = pdfHref;
    }

    public String getPdfName() {
        return pdfName;
    }

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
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

    /**
     * As with setId, the int argument widens into the long field.
     */
    public void setMyPurchaseId(int myPurchaseId) {
        this.myPurchaseId = myPurchaseId;
    }

    public EnterpriseInfoBean getEnterpriseInfo() {
        return enterpriseInfo;
    }

    public void setEnterpriseInfo(EnterpriseInfoBean enterpriseInfo) {
        this.enterpriseInfo = enterpriseInfo;
    }

    public PersonalInfoBean getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfoBean personalInfo) {
        this.personalInfo = personalInfo;
    }

    public MoneyAccountInfoBean getMoneyAccountInfo() {
        return moneyAccountInfo;
    }

    public void setMoneyAccountInfo(MoneyAccountInfoBean moneyAccountInfo) {
        this.moneyAccountInfo = moneyAccountInfo;
    }

    /**
     * All four getters return their field as stored. The ID type is an int code whose values are
     * not defined here.
     */
    public static class EnterpriseInfoBean {

        private String partyName;
        private String enterpriseName;
        private String enterpriseID;
        private int enterpriseIDType;

        public String getPartyName() {
            return partyName;
        }

        public void setPartyName(String partyName) {
            this.partyName = partyName;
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

        public int getEnterpriseIDType() {
            return enterpriseIDType;
        }

        public void setEnterpriseIDType(int enterpriseIDType) {
            this.enterpriseIDType = enterpriseIDType;
        }
    }

    /**
     * Of the five getters, getCorporateRepresentative and getPersonalIDType return their fields as
     * stored, while the other three go through BaseUtils.getString.
     */
    public static class PersonalInfoBean {

        private String corporateRepresentative;
        private String personalID;
        private String tel;
        /**
         * An int code read back as stored; it is 0 until set.
         */
        private int personalIDType;
        private String email;

        public String getCorporateRepresentative() {
            return corporateRepresentative;
        }

        public void setCorporateRepresentative(String corporateRepresentative) {
            this.corporateRepresentative = corporateRepresentative;
        }

        public String getPersonalID() {
            return BaseUtils.getString(personalID);
        }

        public void setPersonalID(String personalID) {
            this.personalID = personalID;
        }

        public String getTel() {
            return BaseUtils.getString(tel);
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getPersonalIDType() {
            return personalIDType;
        }

        public void setPersonalIDType(int personalIDType) {
            this.personalIDType = personalIDType;
        }

        public String getEmail() {
            return BaseUtils.getString(email);
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    /**
     * Bank details. All three getters pass their field through BaseUtils.getString, and nothing
     * here checks their contents.
     */
    public static class MoneyAccountInfoBean {

        private String openingBank;
        private String bankAccount;
        private String accountName;

        public String getOpeningBank() {
            return BaseUtils.getString(openingBank);
        }

        public void setOpeningBank(String openingBank) {
            this.openingBank = openingBank;
        }

        public String getBankAccount() {
            return BaseUtils.getString(bankAccount);
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getAccountName() {
            return BaseUtils.getString(accountName);
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }
    }
}
