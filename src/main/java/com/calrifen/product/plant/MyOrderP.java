/*
 * Models one page of the user's mall orders: a page number and a list of orders. Each order pairs
 * a main record (ids, status codes, shop, delivery address, amounts and timestamps) with its goods
 * lines, and each goods line carries its own after-sale fields. The classes have no logic beyond
 * getters and setters, with no checks, so whoever fills them decides every value. Fields that are
 * never set keep Java defaults: 0 for numbers, false for booleans, and null for strings,
 * BigDecimals, nested beans and lists. The nested beans implement Serializable, so an order can be
 * written whole with Java serialization, while the outer page extends BasePlant.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Page of the user's mall orders.
 */
public class MyOrderP extends BasePlant {
    /**
     * Nothing here checks the page index against the list or against any total, and it stays 0
     * until set.
     */
    private int pageNum;
    /**
     * Null until set, so any code that iterates it must handle null as well as an empty list.
     */
    private List<ListBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding, removing or reordering through
     * the result changes this page.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order: its main part, its goods, and whether it is ticked in the list.
     */
    public static class ListBean implements Serializable {
        /**
         * Null if never set, so code that reads, for example, the order state through it needs a
         * null check first.
         */
        private OrderMainBean orderMain;
        /**
         * May be null or empty. Writing a ListBean with Java serialization also needs the runtime
         * List here to be serializable, or a NotSerializableException is thrown.
         */
        private List<OrderFolloListBean> orderFolloList;
        /**
         * Plain field that starts false; nothing in these classes sets it from other fields.
         */
        private boolean select;

        public OrderMainBean getOrderMain() {
            return orderMain;
        }

        public void setOrderMain(OrderMainBean orderMain) {
            this.orderMain = orderMain;
        }

        public List<OrderFolloListBean> getOrderFolloList() {
            return orderFolloList;
        }

        public void setOrderFolloList(List<OrderFolloListBean> orderFolloList) {
            this.orderFolloList = orderFolloList;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Changes only this object. A deserialized or separately parsed copy of the same order
         * keeps its own value.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class OrderMainBean implements Serializable {
            private long orderMainId;
            /**
             * Two identifiers are kept: orderMainId as a number and orderId as text. Neither is
             * derived from the other.
             */
            private String orderId;
            /**
             * orderState and state are separate ints, so setting one never updates the other, and
             * each must be read on its own.
             */
            private int orderState;
            private String userId;
            private ShopInfoBean shopInfo;
            private AddressInfoBean addressInfo;
            /**
             * Stored as given. Nothing ties it to the size of orderFolloList, so the two can
             * differ.
             */
            private int item;
            /**
             * Text, while totalFreight and discount are BigDecimal, so combining them means
             * converting first. For example, new BigDecimal("120.50").add(new BigDecimal("10"))
             * gives 130.50. The constructor throws NumberFormatException on non-numeric text and
             * NullPointerException on null.
             */
            private String total;
            /**
             * BigDecimal keeps exact decimal amounts. Compare these with compareTo, because equals
             * also compares scale, so 10.0 and 10.00 are not equal under equals.
             */
            private BigDecimal totalFreight;
            private BigDecimal discount;
            /**
             * The order, payment, delivery and close times are strings in whatever form the reply
             * uses. None is parsed here, and any of them can be null.
             */
            private String orderTime;
            private String paymentTime;
            private String deliveryTime;
            private String closeTime;
            private String packageInfo;
            private String remarks;
            private String waybillNumber;
            /** 2: the order was deleted. */
            private int state;
            /** Payment deadline and the server's current time (ms); 0 means no deadline. */
            private long loseEfficacyTime;
            /**
             * Both values are in ms from the same source, so the time left is loseEfficacyTime
             * minus now. For example, 500,000 minus 440,000 gives 60,000 ms, one minute; a
             * negative result means the deadline has passed. Taking now from the reply keeps that
             * difference independent of the device clock.
             */
            private long now;

            public long getOrderMainId() {
                return orderMainId;
            }

            public void setOrderMainId(long orderMainId) {
                this.orderMainId = orderMainId;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public int getOrderState() {
                return orderState;
            }

            public void setOrderState(int orderState) {
                this.orderState = orderState;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public ShopInfoBean getShopInfo() {
                return shopInfo;
            }

            public void setShopInfo(ShopInfoBean shopInfo) {
                this.shopInfo = shopInfo;
            }

            public AddressInfoBean getAddressInfo() {
                return addressInfo;
            }

            public void setAddressInfo(AddressInfoBean addressInfo) {
                this.addressInfo = addressInfo;
            }

            public int getItem() {
                return item;
            }

            public void setItem(int item) {
                this.item = item;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public BigDecimal getTotalFreight() {
                return totalFreight;
            }

            public void setTotalFreight(BigDecimal totalFreight) {
                this.totalFreight = totalFreight;
            }

            public BigDecimal getDiscount() {
                return discount;
            }

            public void setDiscount(BigDecimal discount) {
                this.discount = discount;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            public String getPaymentTime() {
                return paymentTime;
            }

            public void setPaymentTime(String paymentTime) {
                this.paymentTime = paymentTime;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public void setCloseTime(String closeTime) {
                this.closeTime = closeTime;
            }

            public String getPackageInfo() {
                return packageInfo;
            }

            public void setPackageInfo(String packageInfo) {
                this.packageInfo = packageInfo;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getWaybillNumber() {
                return waybillNumber;
            }

            public void setWaybillNumber(String waybillNumber) {
                this.waybillNumber = waybillNumber;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public long getLoseEfficacyTime() {
                return loseEfficacyTime;
            }

            public void setLoseEfficacyTime(long loseEfficacyTime) {
                this.loseEfficacyTime = loseEfficacyTime;
            }

            public long getNow() {
                return now;
            }

            public void setNow(long now) {
                this.now = now;
            }

            /**
             * The shop the order belongs to, as a numeric id plus a display name.
             */
            public static class ShopInfoBean implements Serializable {
                private int id;
                private String shopName;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }
            }

            /**
             * The receiving address in separate text parts. A full line is built by joining
             * areaName and detailAddress; nothing here joins them.
             */
            public static class AddressInfoBean implements Serializable {
                private String receiveName;
                /**
                 * Text rather than a number, so leading zeros and symbols stay as sent.
                 */
                private String tel;
                private String areaName;
                private String detailAddress;

                public String getReceiveName() {
                    return receiveName;
                }

                public void setReceiveName(String receiveName) {
                    this.receiveName = receiveName;
                }

                public String getTel() {
                    return tel;
                }

                public void setTel(String tel) {
                    this.tel = tel;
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
         * One goods line of an order, with its after-sale state.
         */
        public static class OrderFolloListBean implements Serializable {
            /**
             * A long id for this goods line, separate from the order's orderMainId and from
             * returnId.
             */
            private long orderFollowId;
            private String goodsName;
            private String url;
            /**
             * Ready-made spec strings, one per entry, shown as received. May be null.
             */
            private List<String> specsAndValues;
            private int count;
            /**
             * The unit price is text while count is an int, so a line amount needs conversion. For
             * example, new BigDecimal("19.90").multiply(BigDecimal.valueOf(3)) gives 59.70.
             */
            private String pricePerUnit;
            private String expectedDeliveryTime;
            /**
             * Upper bound for a refund on this line, kept as an exact BigDecimal. It is null when
             * absent.
             */
            private BigDecimal maxReturnPrice;
            /**
             * returnState and returnType are int codes, and returnId is text. A reply that omits
             * them leaves 0, 0 and null.
             */
            private int returnState;
            private int returnType;
            private String returnId;

            public long getOrderFollowId() {
                return orderFollowId;
            }

            public void setOrderFollowId(long orderFollowId) {
                this.orderFollowId = orderFollowId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<String> getSpecsAndValues() {
                return specsAndValues;
            }

            public void setSpecsAndValues(List<String> specsAndValues) {
                this.specsAndValues = specsAndValues;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getPricePerUnit() {
                return pricePerUnit;
            }

            public void setPricePerUnit(String pricePerUnit) {
                this.pricePerUnit = pricePerUnit;
            }

            public String getExpectedDeliveryTime() {
                return expectedDeliveryTime;
            }

            public void setExpectedDeliveryTime(String expectedDeliveryTime) {
                this.expectedDeliveryTime = expectedDeliveryTime;
            }

            public BigDecimal getMaxReturnPrice() {
                return maxReturnPrice;
            }

            public void setMaxReturnPrice(BigDecimal maxReturnPrice) {
                this.maxReturnPrice = maxReturnPrice;
            }

            public int getReturnState() {
                return returnState;
            }

            public void setReturnState(int returnState) {
                this.returnState = returnState;
            }

            public int getReturnType() {
                return returnType;
            }

            public void setReturnType(int returnType) {
                this.returnType = returnType;
            }

            public String getReturnId() {
                return returnId;
            }

            public void setReturnId(String returnId) {
                this.returnId = returnId;
            }
        }
    }
}
