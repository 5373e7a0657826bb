/*
 * Holds four int values (personalAuth, companyAuth, isShow, isAdmin) with plain getters and
 * setters, and no checks on their range.
 */
package com.calrifen.product.plant.bean;

public class EnterPriseInfoB {
    public int getPersonalAuth() {
        return personalAuth;
    }

    public void setPersonalAuth(int personalAuth) {
        this.personalAuth = personalAuth;
    }

    public int getCompanyAuth() {
        return companyAuth;
    }

    public void setCompanyAuth(int companyAuth) {
        this.companyAuth = companyAuth;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * Declared after the accessors. Each is 0 until its setter is called, so an unset value reads
     * as 0.
     */
    private int personalAuth;
    private int companyAuth;
    private int isShow;
    private int isAdmin;
}
