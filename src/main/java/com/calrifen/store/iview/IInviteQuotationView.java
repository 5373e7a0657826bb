/*
 * Extends IView with one callback that hands the implementer an InviteQuotationB result.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.bean.InviteQuotationB;

public interface IInviteQuotationView extends IView {
    void onInviteQuotation(InviteQuotationB inviteQuotationB);
}
