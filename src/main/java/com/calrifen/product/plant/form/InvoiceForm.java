/*
 * A form that carries one invoice object, with no logic beyond getting and setting it.
 */
package com.calrifen.product.plant.form;

import com.obnolia.common.base.model.Form;
import com.calrifen.product.plant.bean.InvoiceB;

public class InvoiceForm extends Form {

    private InvoiceB invoiceB;

    public InvoiceB getInvoiceB() {
        return invoiceB;
    }

    public void setInvoiceB(InvoiceB invoiceB) {
        this.invoiceB = invoiceB;
    }
}
