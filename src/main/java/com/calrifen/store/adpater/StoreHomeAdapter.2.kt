package com.calrifen.store.adpater

/**
 * View type ids for the store home list; each value must stay distinct.
 */
const val STORE_VIEW_BANNER= 1
const val STORE_VIEW_OFFICIAL_RECOMMEND = 2
const val STORE_VIEW_SELECTED_BRAND = 3
