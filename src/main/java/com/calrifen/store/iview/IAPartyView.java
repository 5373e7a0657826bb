/*
 * Extends IView with callbacks through which an implementer receives contract results: a data-free
 * signal for submission, plus data objects for contract info, a lookup by id and an upload.
 */
package com.calrifen.store.iview;

import com.obnolia.common.base.iview.IView;
import com.calrifen.product.plant.ContractInfoData;
import com.calrifen.product.plant.bean.ContractUploadB;
import com.calrifen.product.plant.bean.SigningB;

public interface IAPartyView extends IView {
    void onSubmitContract();

    void onContractInfo(ContractInfoData contractInfoData);

    void onSelectContractById(SigningB signingB);
    void onUploadContractSuccess(ContractUploadB contractUploadB);
}
