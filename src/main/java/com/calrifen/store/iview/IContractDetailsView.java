/*
 * Extends IView with callbacks that receive contract info, plus a data-free signal after a signing
 * refusal.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.ContractInfoData;

public interface IContractDetailsView extends IView {
    void onContractInfo(ContractInfoData contractInfoData);
    void onRefuseSgining();
}
