/*
 * Holds one image's id and URL, both defaulting to empty.
 */
package com.calrifen.product.plant.customOrder

data class ImageBean(var id:String="",var imgUrl:String="")
