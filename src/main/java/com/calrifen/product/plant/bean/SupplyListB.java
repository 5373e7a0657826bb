package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * Page of the supply list. getSupplyList asks for pageNum + 1.
 */
public class SupplyListB implements Serializable {
    private long pageNum;

    public long getPageNum() {
        return pageNum;
    }

    public void setPageNum(long pageNum) {
        this.pageNum = pageNum;
    }
}
