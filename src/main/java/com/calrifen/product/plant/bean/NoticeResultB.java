/*
 * Wraps the list of NoticeBean items shown before login; list stays null until set and is returned
 * as stored.
 */
package com.calrifen.product.plant.bean;

import com.calrifen.product.plant.NoticeBean;
import java.io.Serializable;
import java.util.List;

/**
 * Notices shown before login.
 */
public class NoticeResultB implements Serializable {
    private List<NoticeBean> list;

    public List<NoticeBean> getList() {
        return list;
    }

    public void setList(List<NoticeBean> list) {
        this.list = list;
    }
}
