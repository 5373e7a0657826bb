/*
 * Holds the detail view of a purchase order. purchaseOrder carries the order with its buyer
 * contact and delivery address, quotationList the offers already made, waitQuotationList the
 * suppliers that have not quoted, and two link strings sit beside them. The order part shares
 * thirteen field names with ProcurementDetailB.PurchaseOrderBean, and only those thirteen can
 * carry over when it is read back as that type. Every type here is a plain holder with accessors
 * and no checks.
 */
package com.calrifen.product.plant.bean;

import com.calrifen.product.plant.ProductSpecsP;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Detail of a purchase order with the quotations it received and the suppliers still to quote.
 */
public class PorcurementDetailsB implements Serializable {
    /**
     * Each of the five top fields is null until set, and the list getters return the stored lists,
     * not copies.
     */
    private PurchaseOrderBean purchaseOrder;
    private List<QuotationListBean> quotationList;
    private List<WaitQuotationListBean> waitQuotationList;
    /**
     * shareUrl and offerHref are kept as given text; nothing here checks that they are valid
     * links.
     */
    private String shareUrl;
    private String offerHref;

    public PurchaseOrderBean getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(PurchaseOrderBean purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public List<QuotationListBean> getQuotationList() {
        return quotationList;
    }

    public void setQuotationList(List<QuotationListBean> quotationList) {
        this.quotationList = quotationList;
    }

    public List<WaitQuotationListBean> getWaitQuotationList() {
        return waitQuotationList;
    }

    public void setWaitQuotationList(List<WaitQuotationListBean> waitQuotationList) {
        this.waitQuotationList = waitQuotationList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getOfferHref() {
        return offerHref;
    }

    public void setOfferHref(String offerHref) {
        this.offerHref = offerHref;
    }

    /**
     * The purchase order. Its JSON is also read back as ProcurementDetailB.PurchaseOrderBean when
     * it is published again, so modelId, addressId and the address ids travel with it.
     */
    public static class PurchaseOrderBean implements Serializable {
        /**
         * purchaseId, unit, expectedTime, stopTime, hxUid, state, invalidDescription, isOwner,
         * isquoted and quotationId have no field of that name in
         * ProcurementDetailB.PurchaseOrderBean, so they do not carry over when this order is read
         * back as that type.
         */
        private int purchaseId;
        private int categoryId;
        private int productType;
        /**
         * productName, unit and remarks are plain text kept untouched, and unit is not tied to
         * amount here, so a caller that shows a quantity must join the two itself.
         */
        private String productName;
        /**
         * modelId, categoryId, productType and addressId are ints that read 0 when never set, so a
         * missing value cannot be told from an id of 0.
         */
        private int modelId;
        private String modelName;
        /**
         * Both lists hold ProductSpecsP.TargetsBean, the same element type used in
         * ProcurementDetailB.PurchaseOrderBean, so they carry over on read-back only while those
         * types stay in step.
         */
        private List<ProductSpecsP.TargetsBean> specList;
        private List<ProductSpecsP.TargetsBean> targetsList;
        /**
         * amount is a BigDecimal and may be null; compare it with compareTo rather than equals,
         * since new BigDecimal("1.0").equals(new BigDecimal("1.00")) is false because the scales
         * differ, while compareTo returns 0.
         */
        private BigDecimal amount;
        private String unit;
        /**
         * expectedTime and stopTime are text; they are not parsed here, and nothing checks the
         * order between them.
         */
        private String expectedTime;
        private String stopTime;
        private String linkMan;
        private String tel;
        private String hxUid;
        private String remarks;
        /**
         * addressId and addressInfo are stored apart and nothing here keeps them in agreement;
         * setting one leaves the other as it was.
         */
        private int addressId;
        private AddressInfoBean addressInfo;
        /**
         * state is a bare int code with no named values here, and invalidDescription is plain text
         * kept beside it.
         */
        private int state;
        private String invalidDescription;
        /**
         * Because the field names already start with is, the boolean accessors read isIsOwner and
         * isIsquoted; both flags start false.
         */
        private boolean isOwner;
        private boolean isquoted;
        private int quotationId;

        public int getPurchaseId() {
            return purchaseId;
        }

        public void setPurchaseId(int purchaseId) {
            this.purchaseId = purchaseId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getModelId() {
            return modelId;
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public List<ProductSpecsP.TargetsBean> getSpecList() {
            return specList;
        }

        public void setSpecList(List<ProductSpecsP.TargetsBean> specList) {
            this.specList = specList;
        }

        public List<ProductSpecsP.TargetsBean> getTargetsList() {
            return targetsList;
        }

        public void setTargetsList(List<ProductSpecsP.TargetsBean> targetsList) {
            this.targetsList = targetsList;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getExpectedTime() {
            return expectedTime;
        }

        public void setExpectedTime(String expectedTime) {
            this.expectedTime = expectedTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getHxUid() {
            return hxUid;
        }

        public void setHxUid(String hxUid) {
            this.hxUid = hxUid;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getAddressId() {
            return addressId;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public AddressInfoBean getAddressInfo() {
            return addressInfo;
        }

        public void setAddressInfo(AddressInfoBean addressInfo) {
            this.addressInfo = addressInfo;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getInvalidDescription() {
            return invalidDescription;
        }

        public void setInvalidDescription(String invalidDescription) {
            this.invalidDescription = invalidDescription;
        }

        public boolean isIsOwner() {
            return isOwner;
        }

        public void setIsOwner(boolean isOwner) {
            this.isOwner = isOwner;
        }

        public boolean isIsquoted() {
            return isquoted;
        }

        public void setIsquoted(boolean isquoted) {
            this.isquoted = isquoted;
        }

        public int getQuotationId() {
            return quotationId;
        }

        public void setQuotationId(int quotationId) {
            this.quotationId = quotationId;
        }

        /**
         * The delivery address: areaId reads 0 until set, and areaName and detailAddress are
         * separate text parts that are not joined here.
         */
        public static class AddressInfoBean implements Serializable {
            private int areaId;
            private String receiveName;
            private String areaName;
            private String detailAddress;

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public String getReceiveName() {
                return receiveName;
            }

            public void setReceiveName(String receiveName) {
                this.receiveName = receiveName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public void setDetailAddress(String detailAddress) {
                this.detailAddress = detailAddress;
            }
        }
    }

    /**
     * One received quotation; price is a BigDecimal, so the compareTo rule given for amount holds
     * here too, while supplyDay stays text.
     */
    public static class QuotationListBean implements Serializable {
        /**
         * Reads 0 until set; nothing here links it to the quotationId on PurchaseOrderBean beyond
         * the shared name.
         */
        private int quotationId;
        private String companyName;
        private BigDecimal price;
        /**
         * This unit is separate from the order's own unit, and nothing checks that a quotation
         * uses the same unit as the order.
         */
        private String unit;
        private String area;
        private String supplyDay;

        public int getQuotationId() {
            return quotationId;
        }

        public void setQuotationId(int quotationId) {
            this.quotationId = quotationId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getSupplyDay() {
            return supplyDay;
        }

        public void setSupplyDay(String supplyDay) {
            this.supplyDay = supplyDay;
        }
    }

    /**
     * A supplier that has not quoted yet, known only by company name and area, with no id.
     */
    public static class WaitQuotationListBean implements Serializable {
        private String companyName;
        private String area;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
