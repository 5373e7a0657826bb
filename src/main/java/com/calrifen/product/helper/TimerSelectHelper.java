package com.calrifen.product.helper;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calrifen.product.plant.ProductCategoryP;
import com.calrifen.product.plant.ProductSpecsP;
import com.calrifen.product.plant.UnitListP;
import com.calrifen.product.plant.bean.SaleAreaListB;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Opens the app's bottom pickers: dates (the listener gets the chosen Date; callers format it) and
 * lists (the listener gets the chosen index of each level, indexes into the lists passed in).
 */
public class TimerSelectHelper {

    /** Told the index of the chosen entry of a one-level list. */
    public interface selectorCallBack {
        void callBack(int position);
    }

    private static final boolean[] DAY = {true, true, true, false, false, false};
    private static final boolean[] DAY_HOUR = {true, true, true, true, false, false};

    // ------------------------------------------------------------------ dates

    /** Year-month-day from today on. */
    public static void initTimeSelect(Context context, OnTimeSelectListener listener) {
        showTime(context, "选择时间", DAY, Calendar.getInstance(), Calendar.getInstance(), null, listener);
    }

    /** Year-month-day from startDate on (the picker opens on it). */
    public static void initTimeSelect(Context context, Calendar startDate, OnTimeSelectListener listener) {
        showTime(context, "选择时间", DAY, startDate, startDate, null, listener);
    }

    /**
     * Year-month-day from the day of deadline on ("yyyy-MM-dd", optionally followed by more, such
     * as " HH"); a text that is no date leaves the start open.
     */
    public static void initTimeBeforeDeadlineSelect(Context context, String deadline, OnTimeSelectListener listener) {
        Calendar start = parseDay(deadline);
        showTime(context, "选择时间", DAY, start, start, null, listener);
    }

    /** Year-month-day-hour, opening on date. */
    public static void initTimeDataMounthSelect(Context context, Calendar date, OnTimeSelectListener listener) {
        showTime(context, "选择时间", DAY_HOUR, date, null, null, listener);
    }

    /** Year-month-day up to today (a production date). */
    public static void initProductionTimeSelect(Context context, OnTimeSelectListener listener) {
        showTime(context, "生产日期", DAY, Calendar.getInstance(), null, Calendar.getInstance(), listener);
    }

    /** The day at the start of text ("yyyy-MM-dd..."), or null. */
    private static Calendar parseDay(String text) {
        if (text == null || text.trim().length() < 10) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            format.setLenient(false);
            Calendar day = Calendar.getInstance();
            day.setTime(format.parse(text.trim().substring(0, 10)));
            return day;
        } catch (ParseException e) {
            return null;
        }
    }

    private static void showTime(Context context, String title, boolean[] type, Calendar date,
                                 Calendar start, Calendar end, OnTimeSelectListener listener) {
        new TimePickerBuilder(context, listener)
                .setType(type)
                .setDate(date)
                .setRangDate(start, end)
                .setTitleText(title)
                .setTitleColor(Color.parseColor("#31455D"))
                .setTitleSize(16)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText("确定")
                .setSubmitColor(Color.parseColor("#31455D"))
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#AFB5BC"))
                .setSubCalSize(14)
                .setContentTextSize(16)
                .build()
                .show();
    }

    // ------------------------------------------------------------------ lists

    /** Province, then its cities (SaleAreaListB): options1 is the province, options2 the city. */
    public static void showAddressDialog(Context context, List<SaleAreaListB.ListBean> provinces, OnOptionsSelectListener listener) {
        List<Object> first = new ArrayList<>();
        List<List<Object>> second = new ArrayList<>();
        for (SaleAreaListB.ListBean province : provinces) {
            first.add(province);
            second.add(province.getCitys() == null ? new ArrayList<>() : new ArrayList<Object>(province.getCitys()));
        }
        OptionsPickerView<Object> picker = options(context, "选择地区", listener);
        picker.setPicker(first, second);
        picker.show();
    }

    /** A list of certificate types; the callback gets the chosen index. */
    public static void initCertificateType(List<String> certificateList, Context context, final selectorCallBack callBack) {
        OptionsPickerView<Object> picker = options(context, "证件类型", (options1, options2, options3, v) -> {
            if (callBack != null) {
                callBack.callBack(options1);
            }
        });
        picker.setPicker(new ArrayList<Object>(certificateList));
        picker.show();
    }

    /** The second-level categories of the first-level entry at position (options1 indexes them). */
    public static void initProductCategory2(Context context, int position, ProductCategoryP productCategoryP, OnOptionsSelectListener listener) {
        ProductCategoryP.ListBean first = productCategoryP.getList().get(position);
        OptionsPickerView<Object> picker = options(context, "产品名称", listener);
        picker.setPicker(first.getSecondList() == null ? new ArrayList<>() : new ArrayList<Object>(first.getSecondList()));
        picker.show();
    }

    /** A first-level category's second level, then each one's third level (options1, options2). */
    public static void twoColumnWheelSelector(Context context, ProductCategoryP.ListBean listBean, OnOptionsSelectListener listener) {
        List<Object> second = new ArrayList<>();
        List<List<Object>> third = new ArrayList<>();
        if (listBean.getSecondList() != null) {
            for (ProductCategoryP.ListBean.SecondListBean secondBean : listBean.getSecondList()) {
                second.add(secondBean);
                third.add(secondBean.getThirdList() == null ? new ArrayList<>() : new ArrayList<Object>(secondBean.getThirdList()));
            }
        }
        OptionsPickerView<Object> picker = options(context, "产品名称", listener);
        picker.setPicker(second, third);
        picker.show();
    }

    /** The spare-part units (options1 indexes UnitListP.getList()). */
    public static void initUnitList(Context context, UnitListP unitListP, OnOptionsSelectListener listener) {
        List<Object> units = new ArrayList<>();
        for (UnitListP.UnitB unit : unitListP.getList()) {
            units.add(unit.getUnit());
        }
        OptionsPickerView<Object> picker = options(context, "单位", listener);
        picker.setPicker(units);
        picker.show();
    }

    /** The models of a category (options1 indexes ProductSpecsP.getModels()). */
    public static void initProductSpecs(Context context, ProductSpecsP productSpecsP, OnOptionsSelectListener listener) {
        List<Object> models = new ArrayList<>();
        for (ProductSpecsP.ModelsBean model : productSpecsP.getModels()) {
            models.add(model.getName());
        }
        OptionsPickerView<Object> picker = options(context, "产品型号", listener);
        picker.setPicker(models);
        picker.show();
    }

    private static OptionsPickerView<Object> options(Context context, String title, OnOptionsSelectListener listener) {
        return new OptionsPickerBuilder(context, listener)
                .setTitleText(title)
                .setTitleColor(Color.parseColor("#31455D"))
                .setTitleSize(16)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText("确定")
                .setSubmitColor(Color.parseColor("#31455D"))
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#AFB5BC"))
                .setSubCalSize(14)
                .setContentTextSize(16)
                .build();
    }
}
