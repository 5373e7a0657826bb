/*
 * Picker option whose displayed text is its name; type defaults to 1.
 */
package com.calrifen.product.plant

import com.contrarywind.interfaces.IPickerViewData

class OpenInvoiceRequire (var name: String = "", var type: Int=1) :IPickerViewData{
    override fun getPickerViewText(): String {
        return name
    }
}
