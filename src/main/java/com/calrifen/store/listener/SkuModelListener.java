/*
 * Callbacks fired when a spec attribute value is selected or deselected, each carrying the
 * affected value bean.
 */
package com.calrifen.store.listener;

import com.calrifen.product.plant.bean.LeftStoreModelB;

public interface SkuModelListener {
    //选择规格属性
    void selectedAttribute(LeftStoreModelB.SpecListBean.SpecValuesBean specValue);
    //取消选择规格属性
    void uncheckAttribute(LeftStoreModelB.SpecListBean.SpecValuesBean specValue);
}
