/*
 * GoodsTypeAdapterKt is declared as an empty class with no members.
 */
package com.calrifen.store.adpater

class GoodsTypeAdapterKt
