/*
 * Holds two option lists, company types and business scopes, and projects each into a new list of
 * names in the same order. Position i in a name list therefore maps back to element i of its
 * source.
 */
package com.calrifen.product.plant;

import com.calrifen.product.plant.bean.OrgSelectListB;

import java.util.ArrayList;
import java.util.List;

public class OrgSelectListP {
    private List<OrgSelectListB> companyType;
    private List<OrgSelectListB> businessScope;

    public List<OrgSelectListB> getCompanyType() {
        return companyType;
    }

    public void setCompanyType(List<OrgSelectListB> companyType) {
        this.companyType = companyType;
    }

    public List<OrgSelectListB> getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(List<OrgSelectListB> businessScope) {
        this.businessScope = businessScope;
    }

    /**
     * Throws NullPointerException if companyType was never set; an empty source gives an empty
     * list.
     */
    public List<String> getCompanyNameList(){
        List<String> strings=new ArrayList<>();
        for (OrgSelectListB company : this.companyType) {
            strings.add(company.getName());
        }
        return strings;
    }

    /**
     * Performs the same projection over businessScope, with the same null rule.
     */
    public List<String> getBusinessNameList(){
        List<String> strings=new ArrayList<>();
        for (OrgSelectListB company : this.businessScope) {
            strings.add(company.getName());
        }
        return strings;
    }
}
