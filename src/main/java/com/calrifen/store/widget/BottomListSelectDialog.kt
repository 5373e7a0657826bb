/*
 * Shows a bottom sheet listing return reasons and reports the one the user picked. Callers must
 * pass the list through setListData before the dialog is created, because onCreate builds the
 * adapter from it. setCompleteListener supplies the callback. Tapping the complete button scans
 * the adapter for flagged entries, hands the match to the callback and dismisses the dialog.
 */
package com.calrifen.store.widget

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obnolia.common.dialog.CustomBottomDialog
import com.calrifen.product.plant.ReturnReasonBean
import com.calrifen.store.R
import com.calrifen.store.adpater.BottomListSelectAdapter

class BottomListSelectDialog(@get:JvmName("getContext_2") val context: Activity) : CustomBottomDialog(context) {

  /**
   * Lateinit, so reading it in onCreate before setListData has run throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var list: List<ReturnReasonBean>

  override fun getLayoutId(): Int = R.layout.layout_bottom_list_dialog

  override fun initView() {

  }

  /**
   * Keeps its value between taps and is not cleared before each scan.
   */
  private var selectedItem: ReturnReasonBean? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    findViewById<RecyclerView>(R.id.rl_list).layoutManager = LinearLayoutManager(context)
    val adapter = BottomListSelectAdapter(list)

    findViewById<RecyclerView>(R.id.rl_list).adapter = adapter
    findViewById<TextView>(R.id.tv_complete).setOnClickListener {
      // The last selected entry in the list wins
      for (d in adapter.data) {
        if (d.isSelect)
          selectedItem = d
      }
      // If nothing is selected or no listener is registered, the tap does nothing and the dialog
      // stays open.
      if (selectedItem != null && this::sure.isInitialized) {
        sure.invoke(selectedItem!!)
        dismiss()
      }
    }
  }

  fun setTitle(title: String): BottomListSelectDialog {
    findViewById<TextView>(R.id.tv_title).text = title
    return this
  }

  fun setListData(list: ArrayList<ReturnReasonBean>): BottomListSelectDialog {
    this.list = list
    return this
  }

  private lateinit var sure: (bean: ReturnReasonBean) -> Unit
  fun setCompleteListener(sure: (bean: ReturnReasonBean) -> Unit) {
    this.sure = sure
  }
}
