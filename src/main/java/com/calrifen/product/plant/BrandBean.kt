package com.calrifen.product.plant

/**
 * Every field defaults to an empty string; letter is the brand's initial.
 */
data class BrandBean(
    var letter:String="",//": "品牌首字母",
    var imageUrl:String="",//": "品牌logo图",
    var brandName:String="", //: "品牌名称",
    var brandId:String="" //: "品牌id"
)
