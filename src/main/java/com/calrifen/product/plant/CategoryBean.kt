/*
 * Recursive category tree; each node shows its name as a picker row.
 */
package com.calrifen.product.plant

import com.contrarywind.interfaces.IPickerViewData

class CategoryBean (
    var children: List<CategoryBean>,
    var name: String = "",
    var id: String = "",
    var sort: Int = 1
): IPickerViewData {
    override fun getPickerViewText(): String = name
}
