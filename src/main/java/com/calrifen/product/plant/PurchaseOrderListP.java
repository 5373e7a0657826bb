/*
 * Models one page of the user's purchase orders: the page number and its entries.
 */
package com.calrifen.product.plant;

import com.calrifen.product.plant.bean.PurchaseOrderListB;
import com.zhouyou.http.model.BasePlant;
import java.util.List;

/**
 * Page of the user's purchase orders. getPurchaseOrderList asks for pageNum + 1.
 */
public class PurchaseOrderListP extends BasePlant {
    /**
     * Held as a long, unlike the int page numbers of the other pages. For example, pageNum 4 makes
     * the request ask for page 5.
     */
    private long pageNum;
    private List<PurchaseOrderListB> list;

    public long getPageNum() {
        return pageNum;
    }

    public void setPageNum(long pageNum) {
        this.pageNum = pageNum;
    }

    public List<PurchaseOrderListB> getList() {
        return list;
    }

    public void setList(List<PurchaseOrderListB> list) {
        this.list = list;
    }
}
