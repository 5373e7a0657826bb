/*
 * Holds one order's detail as a main record plus its orderFolloList, reusing MyOrderP.ListBean's
 * nested types, so changing those classes also changes this payload. Both fields are null until
 * set.
 */
package com.calrifen.product.plant;

import java.util.List;

public class OrderDetailsP {
    private List<MyOrderP.ListBean.OrderFolloListBean> orderFolloList;
    private MyOrderP.ListBean.OrderMainBean orderMain;

    public List<MyOrderP.ListBean.OrderFolloListBean> getOrderFolloList() {
        return orderFolloList;
    }

    public MyOrderP.ListBean.OrderMainBean getOrderMain() {
        return orderMain;
    }

    public void setOrderFolloList(List<MyOrderP.ListBean.OrderFolloListBean> orderFolloList) {
        this.orderFolloList = orderFolloList;
    }

    public void setOrderMain(MyOrderP.ListBean.OrderMainBean orderMain) {
        this.orderMain = orderMain;
    }
}
