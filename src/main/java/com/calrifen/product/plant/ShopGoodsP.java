package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;

/**
 * Page of a shop's goods (mall shop list). No screen reads a field of it yet.
 */
public class ShopGoodsP extends BasePlant {
}
