/*
 * Extends IView with one callback that receives CompanyInfoB company details.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.CompanyInfoB;

public interface ISupplierDataView extends IView {
    void getCompanyDetailsSuccess(CompanyInfoB companyInfoB);
}
