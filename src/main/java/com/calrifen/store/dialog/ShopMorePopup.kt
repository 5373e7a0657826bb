/*
 * Drop-down menu with share and shop-info entries, right-aligned under its anchor. Each entry runs
 * the caller's block and then closes the popup, and both setters return the popup so they can be
 * chained.
 */
package com.calrifen.store.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obnolia.common.dialog.CustomTopLocationPopWindow
import com.calrifen.store.R

class ShopMorePopup(activity: Activity) :
    CustomTopLocationPopWindow(activity) {

    override fun getLayoutId(): Int = R.layout.popup_shop_more

    val tvShare by lazy { findViewById<TextView>(com.calrifen.store.R.id.tvShare) }
    val tvShopInfo by lazy { findViewById<TextView>(com.calrifen.store.R.id.tvShopInfo) }

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        // measure up front so the width is known before the popup is shown
        contentView.measure(0, 0)
    }

    override fun initView() {}

    override fun showAsDropDown(anchor: View?) {
        // right-align the popup with the anchor
        val xoff = contentView.measuredWidth - (anchor?.measuredWidth ?: 0)
        super.showAsDropDown(anchor, -xoff, 0)
    }

    fun setShareClickListener(block: () -> Unit): ShopMorePopup {
        tvShare.setOnClickListener {
            block()
            dismiss()
        }
        return this
    }

    fun setInfoClickListener(block: () -> Unit): ShopMorePopup {
        tvShopInfo.setOnClickListener {
            block()
            dismiss()
        }
        return this
    }

}
