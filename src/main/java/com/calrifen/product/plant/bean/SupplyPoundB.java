/*
 * Holds one page of weighing notes for a supply order: a long page number and a list of ListBean
 * entries, each an upload date string with its list of image URL strings.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of weighing notes (pound lists) of a supply order.
 */
public class SupplyPoundB implements Serializable {
    /**
     * Stored as a long; a new instance holds 0.
     */
    private long pageNum;
    private List<ListBean> list;

    public long getPageNum() {
        return pageNum;
    }

    public void setPageNum(long pageNum) {
        this.pageNum = pageNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry; getImageUrls hands back the stored list itself, not a copy, so edits to that list
     * change this bean.
     */
    public static class ListBean implements Serializable {
        private String uploadDate;
        private List<String> imageUrls;

        public String getUploadDate() {
            return uploadDate;
        }

        public void setUploadDate(String uploadDate) {
            this.uploadDate = uploadDate;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }
    }
}
