/*
 * Extends IView with callbacks that receive quotation detail data, plus a data-free signal after
 * an alternative is added.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.QuotationDetailP;

public interface IQuotationDetailView extends IView {
    void getDetailSuccess(QuotationDetailP quotationDetailP);

    void addAlternativeSuccess();
}
