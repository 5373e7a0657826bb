/*
 * Groups two holder types that screens read a purchase order with. PurchaseOrderBean is a reduced
 * order that takes the JSON of PorcurementDetailsB.PurchaseOrderBean when an order is published
 * again. QuotationListsBean only nests QuotationListBean. The outer class has no fields or methods
 * of its own, so only its nested types carry data.
 */
package com.calrifen.product.plant.bean;

import com.calrifen.product.plant.ProductSpecsP;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Parts of a purchase order as the re-publish and quotation screens read them.
 */
public class ProcurementDetailB implements Serializable {

    /**
     * The purchase order being published again.
     */
    public static class PurchaseOrderBean implements Serializable {
        /**
         * Each field keeps the same name and a matching type as its counterpart in
         * PorcurementDetailsB.PurchaseOrderBean; renaming or retyping one side stops that value
         * from carrying over.
         */
        private int categoryId;
        private int productType;
        private String productName;
        /**
         * modelId, categoryId, productType and addressId are ints, so a value missing from the
         * source reads 0 rather than null.
         */
        private int modelId;
        /**
         * modelName and productName are text kept as given next to their ids, and nothing checks
         * that a name matches its id.
         */
        private String modelName;
        private List<ProductSpecsP.TargetsBean> specList;
        private List<ProductSpecsP.TargetsBean> targetsList;
        /**
         * May be null; compare with compareTo, since equals also weighs scale and treats 2.0 and
         * 2.00 as different.
         */
        private BigDecimal amount;
        private String linkMan;
        private String tel;
        private String remarks;
        /**
         * addressId and addressInfo are kept apart, and nothing here keeps them in agreement.
         */
        private int addressId;
        private AddressInfoBean addressInfo;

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

        /**
         * Has the same four fields as PorcurementDetailsB.PurchaseOrderBean.AddressInfoBean, which
         * lets a nested address carry over on read-back; it is still a separate class, so the two
         * cannot be assigned to each other in Java.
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
     * Has no fields or accessors of its own and only holds QuotationListBean as a nested type.
     */
    public static class QuotationListsBean implements Serializable {

        /**
         * A quotation received; type 2 is shown apart.
         */
        public static class QuotationListBean implements Serializable {
            /**
             * type defaults to 0 when absent, so a quotation whose type was never set falls with
             * the non-2 group.
             */
            private int type;
            private String companyName;
            /**
             * price is a BigDecimal that may be null, and unit is text beside it; nothing converts
             * between units.
             */
            private BigDecimal price;
            private String unit;
            private String area;
            /**
             * quotationTime is text, so sorting by it orders strings, not times, unless its format
             * happens to sort in time order.
             */
            private String quotationTime;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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

            public String getQuotationTime() {
                return quotationTime;
            }

            public void setQuotationTime(String quotationTime) {
                this.quotationTime = quotationTime;
            }
        }
    }
}
