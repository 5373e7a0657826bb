/*
 * Callback that hands a listener the clicked invoice TextView and its list position.
 */
package com.calrifen.store.listener;

import android.widget.TextView;

public interface ClickInvoiceListener {

    void onClickInvoice(TextView invoiceTv, int position);
}
