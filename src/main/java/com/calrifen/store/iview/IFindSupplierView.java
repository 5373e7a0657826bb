/*
 * Extends IView with one callback that receives a GetSupplierListP company search result.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.GetSupplierListP;

public interface IFindSupplierView extends IView {
    public void searchCompanySuccess(GetSupplierListP getSupplierListP);
}
