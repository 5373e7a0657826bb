/*
 * Abstract base for store home pages: subclasses implement onRefresh, and callers register a
 * finish callback through the chainable setApiRequestFinish.
 */
package com.calrifen.store.fragment

import com.obnolia.common.base.fragment.BaseFragment

abstract class StoreHomeCommonFragment: BaseFragment() {
    protected var isFirshLoadData = false
    protected var onRequestFinish: (() -> Unit)? = null

    abstract fun onRefresh()

    fun setApiRequestFinish(onRequestFinish: () -> Unit): StoreHomeCommonFragment {
        this.onRequestFinish = onRequestFinish
        return this
    }

}
