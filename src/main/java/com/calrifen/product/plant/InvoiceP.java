/*
 * Wraps one InvoiceB under the name invoice; the field stays null until set.
 */
package com.calrifen.product.plant;

import com.calrifen.product.plant.bean.InvoiceB;

public class InvoiceP {
    private InvoiceB invoice;

    public InvoiceB getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceB invoice) {
        this.invoice = invoice;
    }
}
