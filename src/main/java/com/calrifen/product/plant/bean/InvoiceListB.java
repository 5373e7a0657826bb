/*
 * Holds a list of invoice entries, each with an order time, invoice id, type, goods name and
 * price. Every text getter of an entry passes through BaseUtils.getString.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

import java.util.List;

public class InvoiceListB {
    /**
     * Null until set. getList hands back this same list, not a copy.
     */
    private List<InvoiceItemB> list;

    public List<InvoiceItemB> getList() {
        return list;
    }

    public void setList(List<InvoiceItemB> list) {
        this.list = list;
    }



    /**
     * One invoice row, with its fields declared after the accessors. The price is kept as a String
     * and read through getString, not BaseUtils.getPrice.
     */
    public static class InvoiceItemB{
        public String getOrderTime() {
            return BaseUtils.getString(orderTime);
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public int getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(int invoiceId) {
            this.invoiceId = invoiceId;
        }


        public String getType() {
            return BaseUtils.getString(type);
        }

        public void setType(String type) {
            this.type = type;
        }



        public String getGoodsName() {
            return BaseUtils.getString(goodsName);
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }



        public String getInvoicePrice() {
            return BaseUtils.getString(invoicePrice);
        }

        public void setInvoicePrice(String invoicePrice) {
            this.invoicePrice = invoicePrice;
        }

        private String orderTime;
        private int invoiceId;
        private String type;
        private String goodsName;
        private String invoicePrice;
    }


}
