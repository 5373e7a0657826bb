/*
 * Holds one goods item's details: scalar fields, a price, and three lists of nested beans for
 * gallery images, introduction images and name/value parameters. Most text getters pass the stored
 * string through BaseUtils.getString, and the price getter uses BaseUtils.getPrice instead. Five
 * early fields (main image, delivery time, price range, goods type, customized instructions) come
 * back exactly as stored. Fields are spread between their accessors, and no code links one field
 * to another.
 */
package com.calrifen.product.plant.bean;

import com.obnolia.common.utils.BaseUtils;

import java.util.List;

public class GoodsDetailsB {
    private String master_img_url;
    private String expected_delivery_time;
    private String priceRange;
    private int goods_type;
    private String customized_instructions;

    /**
     * This getter and the four after it return their fields as stored, with no BaseUtils call.
     */
    public String getMaster_img_url() {
        return master_img_url;
    }

    public void setMaster_img_url(String master_img_url) {
        this.master_img_url = master_img_url;
    }

    public String getExpected_delivery_time() {
        return expected_delivery_time;
    }

    public void setExpected_delivery_time(String expected_delivery_time) {
        this.expected_delivery_time = expected_delivery_time;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public String getCustomized_instructions() {
        return customized_instructions;
    }

    public void setCustomized_instructions(String customized_instructions) {
        this.customized_instructions = customized_instructions;
    }

    /**
     * From here on, the text getters (shareUrl, hx_uid, area, goods_name, goods_model, shop_name)
     * read through BaseUtils.getString.
     */
    public String getShareUrl() {
        return BaseUtils.getString(shareUrl);
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    private String shareUrl;

    public String getHx_uid() {
        return BaseUtils.getString(hx_uid);
    }

    public void setHx_uid(String hx_uid) {
        this.hx_uid = hx_uid;
    }

    private String hx_uid;

    public String getArea() {
        return BaseUtils.getString(area);
    }

    public void setArea(String area) {
        this.area = area;
    }

    private String area;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    private int shop_id;

    public String getGoods_name() {
         return BaseUtils.getString(goods_name);
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    private String  goods_name;
    private int total_store;

    public int getTotal_store() {
        return total_store;
    }

    public void setTotal_store(int total_store) {
        this.total_store = total_store;
    }

    /**
     * The stored price text goes through BaseUtils.getPrice rather than getString, so reading a
     * price uses a different conversion from the other text fields. The setter keeps the raw text.
     */
    public String getGoods_price() {
        return BaseUtils.getPrice(goods_price);
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    private String  goods_price;

    public int getTotal_sales_volume() {
        return total_sales_volume;
    }

    public void setTotal_sales_volume(int total_sales_volume) {
        this.total_sales_volume = total_sales_volume;
    }

    private int total_sales_volume;

    public String getGoods_model() {
        return BaseUtils.getString(goods_model);
    }

    public void setGoods_model(String goods_model) {
        this.goods_model = goods_model;
    }

    private String  goods_model;

    public int getSpu_id() {
        return spu_id;
    }

    public void setSpu_id(int spu_id) {
        this.spu_id = spu_id;
    }

    private int spu_id;

    public String getShop_name() {
        return BaseUtils.getString(shop_name);
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    private String shop_name;

    /**
     * Returns the same list object that was set, not a copy, so a caller that adds or removes
     * items changes this bean's list. The same holds for the other two list getters.
     */
    public List<ImageUrlsBean> getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(List<ImageUrlsBean> image_urls) {
        this.image_urls = image_urls;
    }

    public List<IntroductionImagesBean> getIntroduction_images() {
        return introduction_images;
    }

    public void setIntroduction_images(List<IntroductionImagesBean> introduction_images) {
        this.introduction_images = introduction_images;
    }

    public List<ParametersBean> getParameters() {
        return parameters;
    }

    public void setParameters(List<ParametersBean> parameters) {
        this.parameters = parameters;
    }

    /**
     * All three lists stay null when never set, and their getters then return null, so callers
     * that iterate must handle that.
     */
    private List<ImageUrlsBean> image_urls;
    private List<IntroductionImagesBean> introduction_images;
    private List<ParametersBean> parameters;

    /**
     * Wraps one introduction image string. Its getter returns the string unchanged, unlike
     * ImageUrlsBean.
     */
    public static class IntroductionImagesBean {

        private String introduction_image;

        public String getIntroduction_image() {
            return introduction_image;
        }

        public void setIntroduction_image(String introduction_image) {
            this.introduction_image = introduction_image;
        }
    }

    /**
     * One name/value pair. Both getters pass through BaseUtils.getString.
     */
    public static class ParametersBean {
        /**
         * name : 用料
         * value : 白银
         */

        private String name;
        private String value;

        public String getName() {
            return BaseUtils.getString(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return BaseUtils.getString(value);
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Wraps one gallery image URL, which is read through BaseUtils.getString.
     */
    public static class ImageUrlsBean {

        private String image_url;

        public String getImage_url() {
            return BaseUtils.getString(image_url);
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
