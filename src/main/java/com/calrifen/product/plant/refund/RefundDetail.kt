/*
 * Holds the details of one return or refund in mutable fields, each with a default value, so an
 * instance can be created with no arguments and filled in later.
 */
package com.calrifen.product.plant.refund

import com.calrifen.product.plant.customOrder.ImageBean

import java.math.BigDecimal

/**
 * As a data class, equals and hashCode cover every property here, and copy() is shallow, so a copy
 * shares the same certificate list. maxReturnPrice is a BigDecimal, whose equals also compares
 * scale, while the other prices are kept as strings.
 */
data class RefundDetail(
    var returnId: String = "",
    var returnType: Int = 1,
    var returnState: Int = 1,
    var createTime: String = "",//申请时间
    var agreeTime: String = "",//同意时间
    var now: Long = 0L,
    var goodsName: String = "",
    var goodsUrl: String = "",
    var goodsCount: Int = 0,
    var goodsSpec: String = "",
    var goodsPrice: String = "",
    var reasonId: String = "",
    var reasonDescription: String = "",
    var problemDescription: String = "",
    var orderMainId: String = "",
    var certificate: MutableList<ImageBean> = mutableListOf(),
    var returnPrice: String = "",
    var haveTransport: Int = 1,
    var transportCompany: String = "",
    var waybillNumber: String = "",
    var refuseReason: String = "",
    var goodsModel: String = "",
    var specifications: String = "",//规格
    var orderType: Int = 1,
    var reasonType: Int = 0,
    var loseEfficacyTime: Long = 0L,
    var followId: String = "",
    var maxReturnPrice: BigDecimal = BigDecimal.ZERO,
    var orderState: Int = 0
)
