/*
 * Wraps a list of BannerB entries; it extends BasePlant, so it also carries whatever that base
 * class declares.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;
import com.calrifen.product.plant.bean.BannerB;

import java.util.List;

public class BannerP extends BasePlant {
    private List<BannerB> list;

    public List<BannerB> getList() {
        return list;
    }

    public void setList(List<BannerB> list) {
        this.list = list;
    }
}
