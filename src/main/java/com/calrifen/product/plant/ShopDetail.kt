package com.calrifen.product.plant

/**
 * 店铺详情
 */
data class ShopDetail(
    var shopName:String = "",
    var companyName:String = "",
    var shopNumber:String = "",
    var businessScope:String = "",
    var area:String = "",
    var imageUrl:String = "",
    var createTime:String = "",
    var hxUid:String = "",
    var jumpUrl:String = "",
)
