/*
 * Groups brands under one initial letter; brandList defaults to null.
 */
package com.calrifen.product.plant

data class BrandCategoryBean(
    var letter:String="",
    var brandList:List<BrandBean>?=null
)
