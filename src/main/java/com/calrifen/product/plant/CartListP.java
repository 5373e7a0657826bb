/*
 * Holds a shopping cart as a list of shop groups plus a flat list of invalid goods. Each shop
 * group has its goods, a total, a selection flag, and the invoice, delivery and remarks chosen for
 * it. The invalid goods are handed out wrapped in a single synthetic shop group, so callers get
 * the same shop-group shape for valid and invalid goods.
 */
package com.calrifen.product.plant;

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.CartListGoodsItemB;
import com.calrifen.product.plant.bean.DeliveryB;
import com.calrifen.product.plant.bean.InvoiceB;

import java.util.ArrayList;
import java.util.List;

public class CartListP {
    private List<CartListShopItemB> cartList;
    /**
     * Never read directly, because getCartListLoseEfficacy overwrites it on every call.
     */
    private List<CartListShopItemB> cartListLoseEfficacy;
    private List<CartListGoodsItemB> goodsDetailsList;//失效产品列表

    /**
     * Builds a new one-element list on each call, around a fresh shop group whose goods are
     * goodsDetailsList itself. Edits to goods items therefore persist across calls, but the
     * group's selection, money and remarks are lost. If goodsDetailsList is null, the list still
     * has one group, with null goods.
     */
    public List<CartListShopItemB> getCartListLoseEfficacy() {
        cartListLoseEfficacy = new ArrayList<>();
        CartListShopItemB product = new CartListShopItemB();
        product.setGoodsDetails(getGoodsDetailsList());
        cartListLoseEfficacy.add(product);
        return cartListLoseEfficacy;
    }

    public List<CartListGoodsItemB> getGoodsDetailsList() {
        return goodsDetailsList;
    }

    public void setGoodsDetailsList(List<CartListGoodsItemB> goodsDetailsList) {
        this.goodsDetailsList = goodsDetailsList;
    }

    public List<CartListShopItemB> getCartList() {
        return cartList;
    }

    public void setCartList(List<CartListShopItemB> cartList) {
        this.cartList = cartList;
    }

    public static class CartListShopItemB {
        private int shopId;
        private String shopName;
        private List<CartListGoodsItemB> goodsDetails;

        private double money;

        public double getMoney() {
            return money;

        }

        public void setMoney(double money) {
            this.money = money;
        }

        /**
         * Accessors are isSelect and setSelect, so bean tools see a property named select.
         */
        private boolean isSelect;


        private InvoiceB invoiceB;//买受方开票信息
        private DeliveryB deliveryB;//送货信息
        private String remarks;//发票备注

        public InvoiceB getInvoiceB() {
            return invoiceB;
        }

        public void setInvoiceB(InvoiceB invoiceB) {
            this.invoiceB = invoiceB;
        }

        public DeliveryB getDeliveryB() {
            return deliveryB;
        }

        public void setDeliveryB(DeliveryB deliveryB) {
            this.deliveryB = deliveryB;
        }

        /**
         * Returns BaseUtils.getString of the field rather than the raw value, as getShopName does,
         * so what is read may differ from what was set.
         */
        public String getRemarks() {
            return BaseUtils.getString(remarks);
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getShopName() {
            return BaseUtils.getString(shopName);
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public List<CartListGoodsItemB> getGoodsDetails() {
            return goodsDetails;
        }

        public void setGoodsDetails(List<CartListGoodsItemB> goodsDetails) {
            this.goodsDetails = goodsDetails;
        }
    }
}
