/*
 * Holds one store goods item, where only label is nullable and defaults to null.
 */
package com.calrifen.product.plant

data class StoreGoodsBean(
    var spuId: Int=0,
    var goodsName:String="",
    var imgUrl:String="",
    var price:String="",
    var area:String="",
    var label:List<String>?=null
)
