/*
 * Holds one contract's record: a numeric id and state, a PDF link and name, two related ids, and
 * three groups of party details, each kept in its own static nested class. Callers fill it through
 * setters and read it through getters. Several getters pass the stored text through
 * BaseUtils.getString. The two ID-type getters turn a stored int code into text through the
 * DocumentType singleton. toString reads the raw fields directly, so it bypasses both of those
 * conversions.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.DocumentType;
import com.obnolia.common.utils.BaseUtils;

public class ContractInfoB {
    private long id;
    private int state;
    private String pdfHref;
    private String pdfName;
    private long mySuppleId;
    private long myPurchaseId;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Unlike getPdfName, this getter routes the stored href through BaseUtils.getString instead of
     * returning the field as is.
     */
    public String getPdfHref() {
        return BaseUtils.getString(pdfHref);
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

    public void setMyPurchaseId(long myPurchaseId) {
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
     * Declared after their accessors, which Java allows. Each stays null until its setter runs,
     * and until then the matching getter above returns null.
     */
    private EnterpriseInfoBean enterpriseInfo;
    private PersonalInfoBean personalInfo;
    private MoneyAccountInfoBean moneyAccountInfo;

    @Override
    public String toString() {
        // The nested beans are appended through their own toString. None of the three nested
        // classes overrides it, so each prints in the default Object form of class name and hash,
        // or as null if unset. state is printed last although it is declared second.
        return "ContractInfoB{" +
                "id=" + id +
                ", pdfHref='" + pdfHref + '\'' +
                ", pdfName='" + pdfName + '\'' +
                ", mySuppleId=" + mySuppleId +
                ", myPurchaseId=" + myPurchaseId +
                ", enterpriseInfo=" + enterpriseInfo +
                ", personalInfo=" + personalInfo +
                ", moneyAccountInfo=" + moneyAccountInfo +
                ", state=" + state +
                '}';
    }

    /**
     * Contact details for the person on the contract. The ID type is stored as an int code and is
     * only turned into text when read.
     */
    public static class PersonalInfoBean {

        private String corporateRepresentative;
        private String personalID;
        private int personalIDType;
        private String tel;
        private String email;

        public String getCorporateRepresentative() {
            return corporateRepresentative;
        }

        public void setCorporateRepresentative(String corporateRepresentative) {
            this.corporateRepresentative = corporateRepresentative;
        }

        public String getPersonalID() {
            return personalID;
        }

        public void setPersonalID(String personalID) {
            this.personalID = personalID;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        /**
         * Calls initData on the shared DocumentType instance on every read, then maps the stored
         * int code to its text with getPersonalDataString. For example, after setPersonalIDType(1)
         * this returns what getPersonalDataString(1) gives. The getter returns a String while the
         * setter takes an int, so the two do not form a plain property pair.
         */
        public String getPersonalIDType() {
            DocumentType.getInstance().initData();
            return DocumentType.getInstance().getPersonalDataString(personalIDType);
        }

        public void setPersonalIDType(int personalIDType) {
            this.personalIDType = personalIDType;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    /**
     * Bank account details. All three getters pass the stored value through BaseUtils.getString,
     * while the setters store exactly what they are given.
     */
    public static class MoneyAccountInfoBean {

        private String accountName;
        private String bankAccount;
        private String openingBank;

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

    /**
     * Enterprise party details. The accessors use the name enterpriseName but read and write the
     * field partyName.
     */
    public static class EnterpriseInfoBean {

        private String enterpriseID;
        private int enterpriseIDType;
        private String partyName;


        public String getEnterpriseName() {
            return BaseUtils.getString(partyName);
        }

        public void setEnterpriseName(String enterpriseName) {
            this.partyName = enterpriseName;
        }

        public String getEnterpriseID() {
            return enterpriseID;
        }

        public void setEnterpriseID(String enterpriseID) {
            this.enterpriseID = enterpriseID;
        }

        /**
         * Same pattern as the personal ID type: initData runs on every read, then
         * getEnterPriceDataString maps the stored int code. For example, setEnterpriseIDType(3)
         * makes this return getEnterPriceDataString(3).
         */
        public String getEnterpriseIDType() {
            DocumentType.getInstance().initData();
            return DocumentType.getInstance().getEnterPriceDataString(enterpriseIDType);
        }

        public void setEnterpriseIDType(int enterpriseIDType) {
            this.enterpriseIDType = enterpriseIDType;
        }
    }

}
