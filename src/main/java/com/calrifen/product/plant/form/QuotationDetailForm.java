package com.calrifen.product.plant.form;

import com.obnolia.common.base.model.Form;

/**
 * Opens a quotation's detail. The two flags are set as public fields.
 */
public class QuotationDetailForm extends Form {
    private String quotationId;
    public boolean isAlternative;
    public boolean isHideAdd;

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }
}
