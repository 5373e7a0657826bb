/*
 * Holds one page of purchase records as a list of ListBean entries, with a page size and page
 * number. Both the page and each entry implement Serializable, so a page can go through Java
 * serialization as long as the List instance assigned to it is serializable too. Each entry
 * carries order, contract, supplier, product, pound-slip count and document links, and exposes
 * them through plain getters and setters.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

import java.io.Serializable;
import java.util.List;

public class MyPurchaseListB implements Serializable {


    private List<ListBean> list;

    private int pageSize;
    private int pageNum;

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

    /**
     * Stores the given list reference as is, so later changes to that list are seen through
     * getList.
     */
    public void setList(List<ListBean> records) {
        this.list = records;
    }

    public static class ListBean implements Serializable {

        private String hxUid;
        private String publicTime;
        private String purchaseOrderId;
        private String supplier;
        /**
         * The contract id is an int here, while id, purchaseOrderId and signingId are kept as
         * strings.
         */
        private int contractId;
        private String id;
        private int state;
        private int poundList; //磅单 返回磅单数量
        private String purchaseVolume;
        private String productName;
        private String docHref;
        private String signingId;//签署id
        private String signHref;//签章图片
        private String pdfHref;//pdf

        /**
         * Prints fields in this order: hx uid, time, supplier, contract, id, state, pound count,
         * volume, product, then order id, doc link, signing id, sign image and pdf link. String
         * fields are wrapped in single quotes; numeric ones are printed bare.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "hxUid='" + hxUid + '\'' +
                    ", publicTime='" + publicTime + '\'' +
                    ", supplier='" + supplier + '\'' +
                    ", contractId=" + contractId +
                    ", id='" + id + '\'' +
                    ", state=" + state +
                    ", poundList=" + poundList +
                    ", purchaseVolume='" + purchaseVolume + '\'' +
                    ", productName='" + productName + '\'' +
                    ", purchaseOrderId='" + purchaseOrderId + '\'' +
                    ", docHref='" + docHref + '\'' +
                    ", signingId='" + signingId + '\'' +
                    ", signHref='" + signHref + '\'' +
                    ", pdfHref='" + pdfHref + '\'' +
                    '}';
        }

        public String getPdfHref() {
            return pdfHref;
        }

        public void setPdfHref(String pdfHref) {
            this.pdfHref = pdfHref;
        }

        public String getSignHref() {
            return signHref;
        }

        public void setSignHref(String signHref) {
            this.signHref = signHref;
        }

        /**
         * signingId, docHref, purchaseOrderId and hxUid are returned through BaseUtils.getString.
         * signHref, pdfHref and the remaining string fields are returned exactly as stored.
         */
        public String getSigningId() {
            return BaseUtils.getString(signingId);
        }

        public void setSigningId(String signingId) {
            this.signingId = signingId;
        }

        public String getDocHref() {
            return BaseUtils.getString(docHref);
        }

        public void setDocHref(String docHref) {
            this.docHref = docHref;
        }

        public String getPurchaseOrderId() {
            return BaseUtils.getString(purchaseOrderId);
        }

        public void setPurchaseOrderId(String purchaseOrderId) {
            this.purchaseOrderId = purchaseOrderId;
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

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public int getContractId() {
            return contractId;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        /**
         * Returns the raw id field with no BaseUtils.getString pass, unlike purchaseOrderId.
         */
        public String getId() {
            return  id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Returns the pound-slip count as an int, which is 0 when the setter was never called.
         */
        public int getPoundList() {
            return poundList;
        }

        public void setPoundList(int poundList) {
            this.poundList = poundList;
        }

        /**
         * purchaseVolume is kept as a string, and this getter does no numeric formatting.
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
