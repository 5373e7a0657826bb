/*
 * Shop data with its goods list; goodsList has no default, so every construction must pass it.
 */
package com.calrifen.product.plant

data class ShopBean(
    var shopName:String = "",
    var managementType:String = "",
    var id:Int = 0,
    var img:String = "",
    var type:Int = 0,
    var goodsList:List<StoreGoodsBean>
)
