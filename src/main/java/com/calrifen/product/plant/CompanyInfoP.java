/*
 * Holds one page of company search results as plain fields with getters and setters.
 */
package com.calrifen.product.plant;

import com.calrifen.product.plant.bean.CompanyInfoB;
import com.zhouyou.http.model.BasePlant;
import java.util.List;

/**
 * Page of companies found by name. searchOrgList asks for pageNum + 1.
 */
public class CompanyInfoP extends BasePlant {
    private int pageNum;
    /**
     * Has no initializer, so it is null until setList is called.
     */
    private List<CompanyInfoB> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<CompanyInfoB> getList() {
        return list;
    }

    public void setList(List<CompanyInfoB> list) {
        this.list = list;
    }
}
