/*
 * Extends IView with callbacks that deliver product specs, supply details and SaleAreaListB city
 * data to the implementer, plus a data-free signal after a quotation is added.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.product.plant.bean.SaleAreaListB;
import com.calrifen.product.plant.bean.SupplyDetailB;

public interface IFillQuotationView extends IView {

    void getProductSpecs(ProductSpecsP productSpecsP);
    void addQuotationSuccess();

    void supplyDetails(SupplyDetailB supplyDetailB);
    void onCitySuccess(SaleAreaListB saleAreaListB);
}
