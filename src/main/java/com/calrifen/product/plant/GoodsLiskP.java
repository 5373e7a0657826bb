/*
 * Holds a list of goods entries, each with an SPU id, name, image URL and price, all kept as
 * strings.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;
import java.io.Serializable;
import java.util.List;

/**
 * Goods recommended after a payment.
 */
public class GoodsLiskP extends BasePlant {
    /**
     * Null until setList is called.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Serializable, so a single entry can travel in an Intent extra or Bundle.
     */
    public static class ListBean implements Serializable {
        private String spuId;
        private String goodsName;
        private String imgUrl;
        /**
         * Price is text and is not parsed here, so formatting is left to whoever shows it.
         */
        private String price;

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
