/*
 * Extends IView with callbacks that deliver the parts of a purchase release: categories, spec
 * lists, units, a unit lookup by id, and a data-free success signal.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.ProductCategoryP;
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.product.plant.UnitListP;
import com.calrifen.product.plant.bean.FindUnitByIdB;

public interface IReleasePurchaseView extends IView {

    void getCategorySuccess(ProductCategoryP productCategoryP);
    void getProductSpecs(ProductSpecsP productSpecsPs);
    void getUnitList(UnitListP unitListPs);
    /**
     * This and onAluminumSuccess take ProductSpecsP, the same type as getProductSpecs, so only the
     * method called tells the implementer which spec list arrived.
     */
    void spareParts(ProductSpecsP transactionMode);
    void onAluminumSuccess(ProductSpecsP aluminum);
    void onPurchaseSuccess();
    void onFindUnitByIdSuccess(FindUnitByIdB findUnitByIdB);

}
