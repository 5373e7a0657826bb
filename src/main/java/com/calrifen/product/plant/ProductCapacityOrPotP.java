/*
 * Models one page of a company's listings together with the values that select it: the company id,
 * the kind, the page number and the page size.
 */
package com.calrifen.product.plant;

import com.calrifen.product.plant.bean.ProductCapacityOrPotB;
import com.zhouyou.http.model.BasePlant;
import java.util.List;

/**
 * Page of a company's products (type 1) or capacities (type 2). The request sends pageNum + 1.
 */
public class ProductCapacityOrPotP extends BasePlant {
    private int orgId;
    /**
     * Only 1 and 2 have a meaning given above. Any other int is stored unchanged.
     */
    private int type;
    /**
     * For example, pageNum 0 makes the request ask for page 1.
     */
    private int pageNum;
    private int pageSize;
    /**
     * Null until set. The getter returns this same list, not a copy.
     */
    private List<ProductCapacityOrPotB> list;

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<ProductCapacityOrPotB> getList() {
        return list;
    }

    public void setList(List<ProductCapacityOrPotB> list) {
        this.list = list;
    }
}
