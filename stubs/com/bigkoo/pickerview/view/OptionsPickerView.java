/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Picker over one to three linked levels of options: the second level shows options2Items[i]
 * for the chosen first-level i, the third options3Items[i][j]. Items implementing
 * IPickerViewData show getPickerViewText(), others their toString().
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private final NumberPicker mWheel3;

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        // The stub builds each level from Android's NumberPicker, while Android-PickerView draws
        // its own wheel views, so the look and scrolling differ from the library.
        mWheel1 = addWheel();
        mWheel2 = addWheel();
        mWheel3 = addWheel();
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(newVal, 0, 0);
            }
        });
        mWheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird(mWheel1.getValue(), newVal, 0);
            }
        });
        setPicker(null, null, null);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mWheel2.setVisibility(options2Items == null ? android.view.View.GONE : android.view.View.VISIBLE);
        mWheel3.setVisibility(options3Items == null ? android.view.View.GONE : android.view.View.VISIBLE);
        select(0, 0, 0);
    }

    private void select(int option1, int option2, int option3) {
        setWheelItems(mWheel1, texts(mOptions1Items), option1);
        fillSecond(mWheel1.getValue(), option2, option3);
    }

    private void fillSecond(int index1, int option2, int option3) {
        if (mOptions2Items == null) {
            return;
        }
        setWheelItems(mWheel2, texts(itemAt(mOptions2Items, index1)), option2);
        fillThird(index1, mWheel2.getValue(), option3);
    }

    private void fillThird(int index1, int index2, int option3) {
        if (mOptions3Items == null) {
            return;
        }
        setWheelItems(mWheel3, texts(itemAt(itemAt(mOptions3Items, index1), index2)), option3);
    }

    private static <E> E itemAt(List<E> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] out = new String[items.size()];
        for (int i = 0; i < out.length; i++) {
            Object item = items.get(i);
            String text;
            if (item instanceof IPickerViewData) {
                text = ((IPickerViewData) item).getPickerViewText();
            } else {
                text = item == null ? null : item.toString();
            }
            out[i] = text == null ? "" : text;
        }
        return out;
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener == null) {
            return;
        }
        int o1 = mWheel1.getValue();
        int o2 = mOptions2Items == null ? 0 : mWheel2.getValue();
        int o3 = mOptions3Items == null ? 0 : mWheel3.getValue();
        mPickerOptions.optionsSelectListener.onOptionsSelect(o1, o2, o3, mSubmitView);
    }
}
