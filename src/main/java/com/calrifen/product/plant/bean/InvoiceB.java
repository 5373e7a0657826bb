/*
 * Carries one invoice request through accessors with no checks. Three Integer codes pick the kind,
 * the delivery way and the holder type, then company billing fields follow, and a saved mail
 * address id sits beside its name, phone and detail text; any rule that ties these fields together
 * lies with the caller.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * An invoice request. kind: 1 VAT, 2 normal; way: 1 electronic, 2 paper; type: 1 personal, 2 company.
 * The mail address fields are used for paper invoices; nullable numbers stay null until chosen.
 */
public class InvoiceB implements Serializable {
    /**
     * Boxed Integer rather than int so an unchosen code reads as null; unboxing a null return, as
     * in int k = getKind(), throws NullPointerException, so test for null first.
     */
    private Integer kind;
    private Integer way;
    private Integer type;
    /**
     * title, taxpayerCode, bank, cardNumber, address and tel are stored as given with no check
     * against type or kind, and changing type or kind leaves them as they were.
     */
    private String title;
    private String taxpayerCode;
    private String bank;
    private String cardNumber;
    private String address;
    private String tel;
    /**
     * Boxed like the codes, so null means no saved address was picked, while the three text fields
     * beside it can still hold values on their own.
     */
    private Integer invoiceMailAddressId;
    private String addressName;
    private String addressTel;
    /**
     * The field and its accessors are spelled addrssDetail; renaming only one of them changes the
     * property name the accessors expose.
     */
    private String addrssDetail;

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public Integer getWay() {
        return way;
    }

    public void setWay(Integer way) {
        this.way = way;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaxpayerCode() {
        return taxpayerCode;
    }

    public void setTaxpayerCode(String taxpayerCode) {
        this.taxpayerCode = taxpayerCode;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public Integer getInvoiceMailAddressId() {
        return invoiceMailAddressId;
    }

    public void setInvoiceMailAddressId(Integer invoiceMailAddressId) {
        this.invoiceMailAddressId = invoiceMailAddressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressTel() {
        return addressTel;
    }

    public void setAddressTel(String addressTel) {
        this.addressTel = addressTel;
    }

    public String getAddrssDetail() {
        return addrssDetail;
    }

    public void setAddrssDetail(String addrssDetail) {
        this.addrssDetail = addrssDetail;
    }
}
