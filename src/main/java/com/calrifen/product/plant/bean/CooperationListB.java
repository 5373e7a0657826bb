package com.calrifen.product.plant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of cooperation records. getCooperationList asks for pageNum + 1.
 */
public class CooperationListB implements Serializable {
    private int pageNum;
    private List<ListBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One cooperation record. The screen shows placeholder rows and reads no field yet.
     */
    public static class ListBean implements Serializable {
    }
}
