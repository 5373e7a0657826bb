/*
 * Single callback that QuoteGoodsAdapter fires after every price edit in a quote row.
 */
package com.calrifen.store.adpater

interface PriceChangeListener {
    fun onChange()
}
