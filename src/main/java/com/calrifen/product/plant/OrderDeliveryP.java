/*
 * Wraps a list of OrderDeliveryB entries; the setter keeps the given list by reference, so later
 * changes to that list show here.
 */
package com.calrifen.product.plant;

import com.calrifen.product.plant.bean.OrderDeliveryB;

import java.util.List;

public class OrderDeliveryP {
    private List<OrderDeliveryB> list;

    public List<OrderDeliveryB> getList() {
        return list;
    }

    public void setList(List<OrderDeliveryB> list) {
        this.list = list;
    }
}
