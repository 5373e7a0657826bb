/*
 * Holds the goods details, quantity, price, reason fields and uploaded certificate items of one
 * after-sale application. Every field is mutable and has an empty, zero or type 1 default, so an
 * instance can be created empty and filled in step by step.
 */
package com.calrifen.product.plant

import com.obnolia.common.base.model.UploadB
import java.math.BigDecimal

data class AfterSaleApplyBean(
    var goodsUrl: String = "",
    var goodsName: String = "",
    var goodsModel: String = "",
    var specifications: String = "",
    var goodsNum: Int = 0,
    var price: BigDecimal = BigDecimal.ZERO,
    var followId: String = "",
    //售后单号
    var returnId: String = "",
    //售后类型
    var type: Int = 1,
    //售后原因
    var reasonId: String = "",
    var reasonDescription: String = "",
    var problemDescription: String = "",

    var reasonType: Int = 0,
    var certificate: MutableList<UploadB> = mutableListOf(),
    var orderState: Int = 0,
    var maxReturnPrice: BigDecimal = BigDecimal.ZERO
)
