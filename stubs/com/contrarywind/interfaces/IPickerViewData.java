/* Stand-in for Android-PickerView's wheel interfaces (com.contrarywind.interfaces), which no registry serves: only the members this app calls. */
package com.contrarywind.interfaces;

/** An option whose text the picker shows. */
public interface IPickerViewData {
    String getPickerViewText();
}
