/*
 * Models an order in three levels: the order carries the address id, the cart flag and a list of
 * shops. Each shop carries its delivery id, invoice, remarks and a list of skus, and each sku
 * carries its id and count. The lists are stored and returned as the same references, so changing
 * a list after setting it changes what the order holds.
 */
package com.calrifen.product.plant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order as orderAdd sends it (as JSON): one entry per shop with its skus and counts.
 */
public class ConfirmOrderUploadB implements Serializable {
    /**
     * Delivery address id; 0 if never set.
     */
    private int addressId;
    /** 1 when the goods came from the cart, 2 otherwise. */
    private int existCart;
    private List<ConfirmOrderUploadShopB> list;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getExistCart() {
        return existCart;
    }

    public void setExistCart(int existCart) {
        this.existCart = existCart;
    }

    public List<ConfirmOrderUploadShopB> getList() {
        return list;
    }

    public void setList(List<ConfirmOrderUploadShopB> list) {
        this.list = list;
    }

    /**
     * One shop's part of the order, with the skus in skuList grouped under this shopId.
     */
    public static class ConfirmOrderUploadShopB implements Serializable {
        private int shopId;
        /**
         * Id of the delivery option chosen for this shop, as held by DeliveryB.
         */
        private int deliveryId;
        /**
         * Invoice details for this shop; null if none was set.
         */
        private InvoiceB invoiceVO;
        private String remarks;
        private List<ConfirmOrderUploadGoodB> skuList;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public int getDeliveryId() {
            return deliveryId;
        }

        public void setDeliveryId(int deliveryId) {
            this.deliveryId = deliveryId;
        }

        public InvoiceB getInvoiceVO() {
            return invoiceVO;
        }

        public void setInvoiceVO(InvoiceB invoiceVO) {
            this.invoiceVO = invoiceVO;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public List<ConfirmOrderUploadGoodB> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<ConfirmOrderUploadGoodB> skuList) {
            this.skuList = skuList;
        }
    }

    /**
     * One sku and how many of it; count is 0 if unset and is not checked against stock here.
     */
    public static class ConfirmOrderUploadGoodB implements Serializable {
        private int skuId;
        private int count;

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
