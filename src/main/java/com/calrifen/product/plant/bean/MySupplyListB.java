/*
 * Holds one page of supply records as a list of ListBean entries, with a page size and page
 * number. Each entry mirrors the purchase record shape but names the counterparty purchaser. It
 * also keeps purchaseOrderId, contractId, signingId and id as long values. Only hxUid and docHref
 * pass through BaseUtils.getString on read; every other getter returns its field as stored.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

import java.util.List;

public class MySupplyListB {

    private int pageSize;
    private int pageNum;
    private List<ListBean> list;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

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
     * Unlike the purchase entry, this entry does not implement Serializable.
     */
    public static class ListBean {

        private String hxUid;
        private String publicTime;
        /**
         * Numeric ids default to 0 until set, so a reader sees 0 for any id that was never
         * supplied.
         */
        private long purchaseOrderId;
        private String purchaser;
        private long contractId;
        private long signingId;
        private int state;
        private String purchaseVolume;
        private String productName;
        private long id;
        private String docHref;
        private String signHref;
        private String pdfHref;

        public String getPdfHref() {
            return pdfHref;
        }

        public void setPdfHref(String pdfHref) {
            this.pdfHref = pdfHref;
        }

        /**
         * Lists all thirteen fields in declaration order. String fields are wrapped in single
         * quotes, and long or int fields are printed bare, e.g. contractId=12.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "hxUid='" + hxUid + '\'' +
                    ", publicTime='" + publicTime + '\'' +
                    ", purchaseOrderId=" + purchaseOrderId +
                    ", purchaser='" + purchaser + '\'' +
                    ", contractId=" + contractId +
                    ", signingId=" + signingId +
                    ", state=" + state +
                    ", purchaseVolume='" + purchaseVolume + '\'' +
                    ", productName='" + productName + '\'' +
                    ", id=" + id +
                    ", docHref='" + docHref + '\'' +
                    ", signHref='" + signHref + '\'' +
                    ", pdfHref='" + pdfHref + '\'' +
                    '}';
        }

        public String getSignHref() {
            return signHref;
        }

        public void setSignHref(String signHref) {
            this.signHref = signHref;
        }

        public long getContractId() {
            return contractId;
        }

        public void setContractId(long contractId) {
            this.contractId = contractId;
        }

        public long getId() {
            return id;
        }

        /**
         * Takes the full long range; the int overload below stores into the same field.
         */
        public void setId(long id) {
            this.id = id;
        }

        public String getDocHref() {
            return BaseUtils.getString(docHref);
        }

        public void setDocHref(String docHref) {
            this.docHref = docHref;
        }

        /**
         * An int argument widens to long, so setId(7) and setId(7L) leave the same id. A call with
         * an int argument picks this overload because it is the exact match.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getHxUid() {
            return BaseUtils.getString(hxUid);
        }

        public void setHxUid(String hxUid) {
            this.hxUid = hxUid;
        }

        public String getPublicTime() {
            return publicTime;
        }

        public void setPublicTime(String publicTime) {
            this.publicTime = publicTime;
        }

        public long getPurchaseOrderId() {
            return purchaseOrderId;
        }

        public void setPurchaseOrderId(long purchaseOrderId) {
            this.purchaseOrderId = purchaseOrderId;
        }

        public String getPurchaser() {
            return purchaser;
        }

        public void setPurchaser(String purchaser) {
            this.purchaser = purchaser;
        }

        public long getSigningId() {
            return signingId;
        }

        /**
         * signingId is numeric here, whereas the purchase entry keeps it as a string.
         */
        public void setSigningId(long signingId) {
            this.signingId = signingId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * purchaseVolume stays a string and is returned unformatted.
         */
        public String getPurchaseVolume() {
            return purchaseVolume;
        }

        public void setPurchaseVolume(String purchaseVolume) {
            this.purchaseVolume = purchaseVolume;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
