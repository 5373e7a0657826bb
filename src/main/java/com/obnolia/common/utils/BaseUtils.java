package com.obnolia.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obnolia.common.base.application.BaseApplication;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small helpers every screen uses: empty checks, text and number formatting, input rules,
 * keyboard and view helpers.
 */
public class BaseUtils {

    private static final Gson GSON = new Gson();

    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");
    private static final Pattern ALPHABET = Pattern.compile("^[A-Za-z]+$");
    private static final Pattern NUMERIC_LIMIT = Pattern.compile("^[0-9]{8,20}$");
    private static final Pattern ALPHABET_LIMIT = Pattern.compile("^[A-Za-z]{8,20}$");
    /** Letters and digits mixed, e.g. a model code. */
    private static final Pattern INPUT_FORMAT = Pattern.compile("^[A-Za-z0-9]+$");
    /** Only symbols: no letter, digit or Chinese character. */
    private static final Pattern ONLY_CHAR = Pattern.compile("^[^A-Za-z0-9\\u4e00-\\u9fa5]+$");
    /** Letters, digits, ASCII symbols and the underscore line. */
    private static final Pattern NUM_ALP_CHAR_LINE = Pattern.compile("^[A-Za-z0-9_\\p{Punct}]+$");
    private static final Pattern ACCOUNT_CHAR_7 = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9]{1,7}$");
    private static final Pattern ACCOUNT_CHAR_15 = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9]{1,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9][0-9]{9}$");
    private static final Pattern BLANK = Pattern.compile("\\s*|\t|\r|\n");

    // ---------------------------------------------------------------- empty checks

    public static boolean isEmptyStr(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmptyObj(Object obj) {
        return obj == null;
    }

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getListSize(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmptyEdit(TextView editText) {
        return isEmptyStr(getEditText(editText));
    }

    /** null becomes "", anything else is returned as it is. */
    public static String getString(String str) {
        return str == null ? "" : str;
    }

    /** The trimmed text of an input; "" for a missing view. */
    public static String getEditText(TextView editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }

    public static boolean isEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Same elements in both lists, in any order. */
    public static boolean checkDiffrent(List<?> first, List<?> second) {
        if (first == null || second == null) {
            return false;
        }
        if (first.size() != second.size()) {
            return false;
        }
        List<Object> rest = new ArrayList<>(first);
        for (Object item : second) {
            if (!rest.remove(item)) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- activity / fragment state

    public static boolean activityIsDestory(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isDestory(Activity activity) {
        return activityIsDestory(activity);
    }

    /**
     * True while the fragment is added to a live activity; with checkVisible it must also be
     * visible.
     */
    public static boolean isAttachedFragment(Fragment fragment, boolean checkVisible) {
        if (fragment == null || !fragment.isAdded() || fragment.isDetached() || activityIsDestory(fragment.getActivity())) {
            return false;
        }
        return !checkVisible || fragment.isVisible();
    }

    /** True when the activity with this class name is at the top of the task. */
    public static boolean isForeground(Activity activity, String className) {
        if (activity == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            return top != null && className.equals(top.getClassName());
        }
        return false;
    }

    public static boolean checkGroupPermissions(Activity activity, String[] permissions) {
        if (activity == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isLocationServicesAvailable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** The channel the package was built for: meta-data UMENG_CHANNEL of the application. */
    public static String getChannelName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                return channel == null ? "" : String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // no channel
        }
        return "";
    }

    // ---------------------------------------------------------------- keyboard and views

    public static void hideKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The keyboard is taken as shown when it covers more than a quarter of the window. */
    public static boolean isKeyBoardShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = decor.getHeight();
        return height > 0 && height - visible.bottom > height / 4;
    }

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** An input the user can or cannot type into. */
    public static void editTextable(EditText editText, boolean editable) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setCursorVisible(editable);
        if (editable) {
            editText.requestFocus();
        } else {
            editText.clearFocus();
        }
    }

    /** Shows the password in plain text (true) or masked (false), keeping the cursor at the end. */
    public static void changeEditTextState(EditText editText, boolean showText) {
        if (editText == null) {
            return;
        }
        editText.setTransformationMethod(showText ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }

    /** The text, or "-" when there is none. */
    public static void setDefaultEmptyText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(isEmptyStr(text) ? "-" : text);
    }

    /** A raised card look: elevation with a shadow under the view. */
    public static void commonShadow(View view) {
        if (view == null) {
            return;
        }
        ViewCompat.setElevation(view, dip2px(view.getContext(), 4));
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // ---------------------------------------------------------------- text rules

    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    public static boolean isAlphabet(String str) {
        return str != null && ALPHABET.matcher(str).matches();
    }

    /** Only digits, 8 to 20 of them. */
    public static boolean isNumericLimit(String str) {
        return str != null && NUMERIC_LIMIT.matcher(str).matches();
    }

    /** Only letters, 8 to 20 of them. */
    public static boolean isAlphabetLimit(String str) {
        return str != null && ALPHABET_LIMIT.matcher(str).matches();
    }

    public static boolean isInputFormat(String str) {
        return str != null && INPUT_FORMAT.matcher(str).matches();
    }

    /** Only symbols. */
    public static boolean isChar(String str) {
        return str != null && ONLY_CHAR.matcher(str).matches();
    }

    public static boolean isNumAlpCharLine(String str) {
        return str != null && NUM_ALP_CHAR_LINE.matcher(str).matches();
    }

    /** Chinese characters, letters and digits, at most 7. */
    public static boolean isAccountChar7(String str) {
        return str != null && ACCOUNT_CHAR_7.matcher(str).matches();
    }

    /** Chinese characters, letters and digits, at most 15. */
    public static boolean isAccountChar15(String str) {
        return str != null && ACCOUNT_CHAR_15.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isMobileNumber(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    /** Removes every space, tab and line break. */
    public static String replaceBlank(String str) {
        if (str == null) {
            return "";
        }
        return BLANK.matcher(str).replaceAll("");
    }

    /** 13812345678 -> 138****5678; shorter text is returned as it is. */
    public static String HidePhoneNum(String phone) {
        if (phone == null || phone.length() < 11) {
            return getString(phone);
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** The first character of the contact's name, for the round name badge. */
    public static String getLinkManName(String linkMan) {
        if (isEmptyStr(linkMan) || linkMan.trim().isEmpty()) {
            return "";
        }
        String name = linkMan.trim();
        return name.substring(0, name.offsetByCodePoints(0, 1));
    }

    // ---------------------------------------------------------------- numbers and money

    /** A number written out in full, without exponent or trailing zeros: 1.5E7 -> 15000000, 500.0 -> 500. */
    public static String getBigNum(String num) {
        if (isEmptyStr(num)) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(num.trim()).stripTrailingZeros();
            return value.compareTo(BigDecimal.ZERO) == 0 ? "0" : value.toPlainString();
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /** A price with two decimals (half up); empty stays empty, text that is not a number stays as it is. */
    public static String getPrice(String price) {
        if (isEmptyStr(price)) {
            return "";
        }
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /** A price with two decimals (half up); empty is 0.00. */
    public static String getPriceTwoDecimalPlaces(String price) {
        if (isEmptyStr(price)) {
            return "0.00";
        }
        return getPrice(price);
    }

    /** 12.5 -> 12.50 */
    public static String getDecemailFormat(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * "¥1234.50" with the yuan sign and the decimals at the first size and the whole yuan at the
     * second size (both in dp).
     */
    public static SpannableString getSpecialPrice(double price, int smallSize, int bigSize) {
        String amount = getDecemailFormat(price);
        String text = "¥" + amount;
        SpannableString span = new SpannableString(text);
        int point = text.indexOf('.');
        if (point < 0) {
            point = text.length();
        }
        span.setSpan(new AbsoluteSizeSpan(smallSize, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(bigSize, true), 1, point, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (point < text.length()) {
            span.setSpan(new AbsoluteSizeSpan(smallSize, true), point, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    // ---------------------------------------------------------------- time

    /** Today: HH:mm; this year: MM-dd HH:mm; earlier: yyyy-MM-dd HH:mm. */
    public static String getChatTime(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    // ---------------------------------------------------------------- json

    public static String getGsonString(Object object) {
        return GSON.toJson(object);
    }

    /** null when the text is empty or not JSON of that type. */
    public static <T> T getGsonObject(String json, Class<T> cls) {
        if (isEmptyStr(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- system actions

    /** Opens the dialler with the number filled in. */
    public static void cellNum2(Activity activity, String phone) {
        if (activity == null || isEmptyStr(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** Opens the messaging app with the text as the message body. */
    public static void sendSMS(String text, Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        activity.startActivity(intent);
    }

    /** Puts the text on the clipboard. */
    public static void copy(String text) {
        Context context = BaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", getString(text)));
        }
    }

    // ---------------------------------------------------------------- cache

    /** Size of the internal and external cache folders, e.g. "1.50MB" or "0KB". */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        size += folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        double kb = size / 1024d;
        if (kb < 1) {
            return "0KB";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        double mb = kb / 1024d;
        if (mb < 1) {
            return df.format(kb) + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return df.format(mb) + "MB";
        }
        return df.format(gb) + "GB";
    }
}
