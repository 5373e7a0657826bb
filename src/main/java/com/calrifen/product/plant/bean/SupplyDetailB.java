/*
 * Wraps one PurchaseOrder, which holds a purchase's ids, product and model names, amount, unit,
 * times, contact details, an AddressInfoBean and two lists of ProductSpecsP.TargetsBean. Ints,
 * longs and the boolean are returned as stored. Every String getter goes through
 * BaseUtils.getString, and the list and address getters return what was set. The class also
 * declares its own TargetsListBean, but both lists use ProductSpecsP.TargetsBean instead.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.ProductSpecsP;

import java.util.List;

public class SupplyDetailB {

    /**
     * Public as well as behind a getter and setter, so callers may reach it either way; both reach
     * the same object.
     */
    public PurchaseOrder purchaseOrder;

    public PurchaseOrder getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(PurchaseOrder purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    /**
     * The order details. Every field is private and has one getter and one setter.
     */
    public static class PurchaseOrder {

        private int addressId;
        /**
         * The nested address object, which stays null until setAddressInfo is called; addressId is
         * a separate int kept next to it.
         */
        private AddressInfoBean addressInfo;
        /**
         * An int here, whereas the quotation beans keep their amount as a String.
         */
        private int amount;
        private int categoryId;
        private int comId;
        private String expectedTime;
        private String hxUid;
        /**
         * Read through isIsquoted, with the prefix doubled because the field name already starts
         * with is.
         */
        private boolean isquoted;
        private String linkMan;
        private int modelId;
        private String modelName;
        private String productName;
        private int productType;
        /**
         * A long, unlike the int ids beside it.
         */
        private long purchaseId;
        private String remarks;
        /**
         * specList and targetsList have the same element type, ProductSpecsP.TargetsBean, but are
         * stored separately and have their own accessors.
         */
        private List<ProductSpecsP.TargetsBean> specList;
        private int state;
        private String stopTime;//停拍的时间

        private List<ProductSpecsP.TargetsBean> targetsList;
        /**
         * Held as a long, so the getter and setter work with a number, not text.
         */
        private long tel;
        private String unit;

        /**
         * Returns the stored object, so changes made through it change this order.
         */
        public AddressInfoBean getAddressInfo() {
            return addressInfo;
        }

        public void setAddressInfo(AddressInfoBean addressInfo) {
            this.addressInfo = addressInfo;
        }

        public List<ProductSpecsP.TargetsBean> getTargetsList() {
            return targetsList;
        }

        public void setTargetsList(List<ProductSpecsP.TargetsBean> targetsList) {
            this.targetsList = targetsList;
        }

        public List<ProductSpecsP.TargetsBean> getSpecList() {
            return specList;
        }

        public void setSpecList(List<ProductSpecsP.TargetsBean> specList) {
            this.specList = specList;
        }

        /**
         * Like every String getter in this class, passes its field through BaseUtils.getString
         * before returning it.
         */
        public String getUnit() {
            return BaseUtils.getString(unit);
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getModelId() {
            return modelId;
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public long getPurchaseId() {
            return purchaseId;
        }

        public void setPurchaseId(long purchaseId) {
            this.purchaseId = purchaseId;
        }

        public String getLinkMan() {
            return BaseUtils.getString(linkMan);
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public String getProductName() {
            return BaseUtils.getString(productName);
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getAddressId() {
            return addressId;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public String getModelName() {
            return BaseUtils.getString(modelName);
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        /**
         * Both time values, this one and stopTime, are kept as plain strings, and nothing here
         * parses or checks them.
         */
        public String getExpectedTime() {
            return BaseUtils.getString(expectedTime);
        }

        public void setExpectedTime(String expectedTime) {
            this.expectedTime = expectedTime;
        }

        public String getHxUid() {
            return BaseUtils.getString(hxUid);
        }

        public void setHxUid(String hxUid) {
            this.hxUid = hxUid;
        }

        /**
         * Getter name built from the field name isquoted, giving the doubled prefix.
         */
        public boolean isIsquoted() {
            return isquoted;
        }

        public void setIsquoted(boolean isquoted) {
            this.isquoted = isquoted;
        }

        public String getStopTime() {
            return BaseUtils.getString(stopTime);
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        /**
         * Unlike the address bean's getTel, which returns a String, this getter returns a long.
         */
        public long getTel() {
            return tel;
        }

        public void setTel(long tel) {
            this.tel = tel;
        }

        public int getComId() {
            return comId;
        }

        public void setComId(int comId) {
            this.comId = comId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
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

        public String getRemarks() {
            return BaseUtils.getString(remarks);
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * The address fields. Strings go through BaseUtils.getString, and areaId and state are
         * returned as stored.
         */
        public static class AddressInfoBean {

            private int areaId;
            private String areaName;
            private String detailAddress;
            private String tel;
            /**
             * An int code that is 0 until set; its values are not defined here.
             */
            private int state;
            private String receiveName;

            public String getReceiveName() {
                return BaseUtils.getString(receiveName);
            }

            public void setReceiveName(String receiveName) {
                this.receiveName = receiveName;
            }

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return BaseUtils.getString(areaName);
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getDetailAddress() {
                return BaseUtils.getString(detailAddress);
            }

            public void setDetailAddress(String detailAddress) {
                this.detailAddress = detailAddress;
            }

            public String getTel() {
                return BaseUtils.getString(tel);
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }

        /**
         * A standalone spec type with the fields shown in the sample: the value is kept as a
         * String, such as 22.9 held as text, and required is a flag.
         */
        public static class TargetsListBean {
            /**
             * id : 1
             * name : 尺寸
             * value : 22.9
             * required : true
             * unit : 升
             */

            private int categoryId;
            private int id;
            private String name;
            private String value;
            /**
             * Read through isRequired and false until set.
             */
            private boolean required;
            private String unit;

            public String getUnit() {
                return BaseUtils.getString(unit);
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getName() {
                return BaseUtils.getString(name);
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns the value as text, so a caller wanting 22.9 as a number must parse it.
             */
            public String getValue() {
                return BaseUtils.getString(value);
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public boolean isRequired() {
                return required;
            }

            public void setRequired(boolean required) {
                this.required = required;
            }
        }
    }
}
