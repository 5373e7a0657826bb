/*
 * Shows a bottom sheet of invoice titles that the user can pick, edit or add to. initView builds
 * the adapter, so it must run before setInvoiceListData or setOnItemClickListener touch mAdapter.
 * Tapping a row's child view opens the edit screen with that title serialized to JSON through
 * Gson. The add button opens the same screen with null. Tapping a row passes the title to the
 * caller's callback and then closes the dialog.
 */
package com.calrifen.store.widget

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.dialog.CustomBottomDialog
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.plant.InvoiceTitleBean
import com.calrifen.store.R
import com.calrifen.store.adpater.SelectInvoiceTitleAdapter

class InvoiceTitleDialog(activity: Activity) : CustomBottomDialog(activity) {
  override fun getLayoutId(): Int = R.layout.dialog_invoice_title

  override fun initView() {
    findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
    mAdapter = SelectInvoiceTitleAdapter()
    findViewById<RecyclerView>(R.id.rl_invoice_title).layoutManager =
      LinearLayoutManager(activity)
    findViewById<RecyclerView>(R.id.rl_invoice_title).adapter = mAdapter
    mAdapter.setOnItemChildClickListener { adapter, view, position ->
      val t = mAdapter.data[position]
      ControllerFactory.getAppController().goToEditInvoiceTitleActivity(BaseUtils.getGsonString(t))
    }
    findViewById<TextView>(R.id.tv_add_title).setOnClickListener {
      // Passes null where a child tap passes a title's JSON.
      ControllerFactory.getAppController().goToEditInvoiceTitleActivity(null)
    }
  }

  /**
   * Lateinit and assigned only in initView, so any earlier access throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var mAdapter: SelectInvoiceTitleAdapter

  fun setInvoiceListData(invoiceList: List<InvoiceTitleBean>):InvoiceTitleDialog{
    mAdapter.setNewData(invoiceList)
    return this
  }

  fun setOnItemClickListener(ItemClickListener: ((data: InvoiceTitleBean) -> Unit)): InvoiceTitleDialog {
    mAdapter.setOnItemClickListener { adapter, view, position ->
      ItemClickListener.invoke(mAdapter.data[position])
      dismiss()
    }
    return this
  }
}
