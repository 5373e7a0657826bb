/*
 * Extends IView with callbacks that receive sale quotation details and the result of an upload.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.obnolia.common.base.model.UploadB;
import com.calrifen.product.plant.bean.SaleQuotationDetailsB;

public interface IPurchaserSQuotationView extends IView {
    void onSaleQuotationDetailSuccess(SaleQuotationDetailsB saleQuotationDetailsB);
    /**
     * A single callback covers both outcomes, and the boolean carries which one occurred alongside
     * the UploadB.
     */
    void uploadAvatorResult(boolean isSuccess, UploadB uploadB);
}
