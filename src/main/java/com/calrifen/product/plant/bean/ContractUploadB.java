/*
 * Carries a contract id together with a PDF href as a plain pair, with no conversions.
 */
package com.calrifen.product.plant.bean;

public class ContractUploadB {
    /**
     * contractId : 0
     * pdfHref :
     */

    private long contractId;
    private String pdfHref;

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    /**
     * Returns the raw field, unlike ContractInfoB.getPdfHref, which goes through
     * BaseUtils.getString.
     */
    public String getPdfHref() {
        return pdfHref;
    }

    public void setPdfHref(String pdfHref) {
        this.pdfHref = pdfHref;
    }
}
