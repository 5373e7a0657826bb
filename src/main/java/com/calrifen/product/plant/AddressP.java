/*
 * Wraps a list of AddressB entries; the list is null until setList runs and is kept by reference.
 */
package com.calrifen.product.plant;

import com.calrifen.product.plant.bean.AddressB;

import java.util.List;

public class AddressP {
    private List<AddressB> list;

    public List<AddressB> getList() {
        return list;
    }

    public void setList(List<AddressB> list) {
        this.list = list;
    }
}
