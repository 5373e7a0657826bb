/*
 * Carries a single company name as a String field with a getter and setter; nothing validates it.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;

/**
 * The name of the user's company.
 */
public class CompanyNameB extends BasePlant {
    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
