/*
 * Callbacks from a product model-selection dialog. There are two buy-now hooks and two add-to-cart
 * hooks, each pair split by whether a SKU was chosen. A further hook shows a hot model from its
 * SKU id, spec ids and quantity.
 */
package com.calrifen.store.listener;

import com.calrifen.product.plant.bean.CartListGoodsItemB;

import java.util.List;

public interface ISelectModelDialogListener {
    //立即购买
    void onModelBuyingListener(CartListGoodsItemB goodsItem, String num);
    //加入购物车
    void onAddCartListener(String skuId, String spuId, String num, String image, String price);
    //加入购物车
    void onAddCartNoSku(String spuId);
    //立即购买
    void onBuyingNoSku(String spuId);
    //热门型号展示
    void omModelDisplayListener(String skuId, List<Integer> specIds, String num);
}
