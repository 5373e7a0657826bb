/*
 * Carries contract, bank, signer and enterprise fields as one mutable record, with value equality
 * and copy from the data class.
 */
package com.calrifen.product.plant

/**
 * enterpriseIDType and state have no defaults, so every constructor call must pass both Ints.
 */
data class ContractInfoData(
    var accountName: String = "",
    var contractId: String = "",
    var contractName: String = "",
    var bankAccount: String = "",
    var corporateRepresentative: String = "",
    var email: String = "",
    var enterpriseID : String ="",
    var enterpriseIDType: Int,
    var enterpriseName: String ="",
    var identity: String ="",
    var openingBank: String ="",
    var pdfHref: String ="",
    var personalID: String ="",
    var signId: String ="",
    var state: Int,
    var tel: String =""
)
