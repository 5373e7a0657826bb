/*
 * Paged container for CustomOrder items with page number and size.
 */
package com.calrifen.product.plant.customOrder

data class CustomOrderList(var pageNum:Int=0,var pageSize:Int=0,var list:MutableList<CustomOrder> =mutableListOf())
