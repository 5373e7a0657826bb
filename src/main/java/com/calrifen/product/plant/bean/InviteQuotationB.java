/*
 * Holds one page of quotation invitations: a page number, a page size and a list of ListBean
 * entries. Each entry carries ids, product details, supplier and company, an invite time, and both
 * a numeric state and its text. Text getters pass through BaseUtils.getString and int getters
 * return the raw value. The class does no paging itself; pageNum and pageSize are stored and
 * returned as set.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

import java.util.List;

public class InviteQuotationB {
    /**
     * pageNum : 0
     * pageSize : 20
     */

    private int pageNum;
    /**
     * pageSize is not checked against the list length, so a list shorter or longer than it is kept
     * as is.
     */
    private int pageSize;
    /**
     * Null until set. getList returns this same list object, not a copy.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One invitation row.
     */
    public static class ListBean {
        /**
         * inviteQuotationId : 39
         * quotationId : 0
         * productName : 铜-LME三月3
         * area : 101000
         * productStore : 0
         * unit :
         * supplierId : 2
         * inviteTime : 2019-03-23T23:23:03
         * state : 4
         * stateContent : 投标失败
         */

        private int inviteQuotationId;
        private int quotationId;
        /**
         * Six String fields declared in one statement. Each defaults to null until its setter
         * runs.
         */
        private String productName,area,unit,companyName,inviteTime,stateContent;
        /**
         * Three ints declared together, each 0 until set.
         */
        private int productStore,supplierId,state;

        public int getInviteQuotationId() {
            return inviteQuotationId;
        }

        public void setInviteQuotationId(int inviteQuotationId) {
            this.inviteQuotationId = inviteQuotationId;
        }

        public String getProductName() {
            return BaseUtils.getString(productName);
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getArea() {
            return BaseUtils.getString(area);
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getProductStore() {
            return productStore;
        }

        public void setProductStore(int productStore) {
            this.productStore = productStore;
        }

        public String getUnit() {
            return BaseUtils.getString(unit);
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public String getCompanyName() {
            return BaseUtils.getString(companyName);
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * inviteTime stays text; this class never parses it into a date or time type.
         */
        public String getInviteTime() {
            return BaseUtils.getString(inviteTime);
        }

        public void setInviteTime(String inviteTime) {
            this.inviteTime = inviteTime;
        }

        /**
         * state and stateContent are set independently, and nothing here keeps the text in step
         * with the code.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getQuotationId() {
            return quotationId;
        }

        public void setQuotationId(int quotationId) {
            this.quotationId = quotationId;
        }

        public String getStateContent() {
            return BaseUtils.getString(stateContent);
        }

        public void setStateContent(String stateContent) {
            this.stateContent = stateContent;
        }
    }
}
