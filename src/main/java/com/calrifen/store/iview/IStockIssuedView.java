/*
 * Extends IView with callbacks that deliver product specs, SaleAreaListB addresses, categories and
 * units, plus a data-free signal after stock issuing succeeds.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.ProductCategoryP;
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.product.plant.UnitListP;
import com.calrifen.product.plant.bean.SaleAreaListB;

public interface IStockIssuedView extends IView{
    void getProductSpecs(ProductSpecsP productSpecsP);

    void getAddressSuccess(SaleAreaListB saleAreaListB);

    void getCategorySuccess(ProductCategoryP productCategoryP);
    /**
     * Both flags travel with the units, so one callback serves spare and scrap unit requests, and
     * the implementer must branch on the flags.
     */
    void getUnitList(UnitListP unitListP,boolean isSpare, boolean isScrap);

    void stockIssuedSuccess();
}
