/*
 * Builds styled text for TextViews. Each method wraps the given string in a new SpannableString or
 * SpannableStringBuilder, attaches colour, click, size, bold, underline or image spans over the
 * requested character ranges, and returns it for the caller to set. Every span uses
 * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at a range edge is not styled. Start and end
 * are character indices into the content with end exclusive; out-of-range values make setSpan
 * throw IndexOutOfBoundsException.
 */
package com.obnolia.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.obnolia.common.R;
import com.obnolia.common.utils.clickableSpan.CenterImageSpan;
import com.obnolia.common.utils.clickableSpan.SpanableClickable;
import com.obnolia.common.utils.clickableSpan.UnderLineClickSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableStringUtils {


    private static String REGEX = "@[\\u4e00-\\u9fa5\\w\\-\\_]+ ";
    /**
     * Reassigned on every dealwithContent call; no other method reads these two fields.
     */
    private static Pattern pattern = null;
    private static Matcher matcher = null;

    /**
     * Colours and makes clickable everything from start to the end of content. For "Agree to
     * terms" with start 9 that is "terms". The UnderLineClickSpan gets the same colour as the
     * text.
     */
    public static SpannableString addForeColorSpan(String content, @ColorInt int color,
                                                   int start, View.OnClickListener onClickListener) {

        SpannableString spanString = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spanString.setSpan(span, start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        UnderLineClickSpan underLineClickSpan = new UnderLineClickSpan();
        underLineClickSpan.setOnClickListener(onClickListener, color);
        spanString.setSpan(underLineClickSpan, start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    /**
     * Two independent ranges share one colour, but each gets its own click span and listener, so
     * the two links can trigger different actions.
     */
    public static SpannableString addMoreForeColorSpan(String content, @ColorInt int color,
                                                       int f_start, int f_end,View.OnClickListener f_onClilkListener,
                                                       int s_start, int s_end,View.OnClickListener s_onClilkListener) {

        SpannableString spanString = new SpannableString(content);
        ForegroundColorSpan f_span = new ForegroundColorSpan(color);
        spanString.setSpan(f_span, f_start, f_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan s_span = new ForegroundColorSpan(color);
        spanString.setSpan(s_span, s_start, s_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        UnderLineClickSpan f_click = new UnderLineClickSpan();
        f_click.setOnClickListener(f_onClilkListener, color);
        spanString.setSpan(f_click, f_start, f_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The first click span is already attached, so reusing the variable only creates a second
        // span for the second range.
        f_click = new UnderLineClickSpan();
        f_click.setOnClickListener(s_onClilkListener, color);
        spanString.setSpan(f_click, s_start, s_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Same as the tail version, but the range ends at end (exclusive) instead of at the end of
     * content.
     */
    public static SpannableString addForeColorSpan(String content, @ColorInt int color,
                                                   int start, int end, View.OnClickListener onClickListener) {

        SpannableString spanString = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spanString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        UnderLineClickSpan underLineClickSpan = new UnderLineClickSpan();
        underLineClickSpan.setOnClickListener(onClickListener, color);
        spanString.setSpan(underLineClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    /**
     * Colour only; no click span is attached.
     */
    public static SpannableString getColorSpan(String content, @ColorInt int color,
                                               int start, int end) {

        SpannableString spanString = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spanString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 添加字体背景颜色的点击效果
     *
     * @param content         内容
     * @param spanableClickable 自定义的clickableSpan
     */
    public static SpannableStringBuilder addBackGroundColorClickSpan(String content, SpanableClickable spanableClickable) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spanableString = new SpannableString(content);
        // The caller's clickable span covers the whole text, from 0 to content.length().
        spanableString.setSpan(spanableClickable, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spanableString);

        return builder;
    }

    public static SpannableStringBuilder dealwithContent(Context context, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        pattern = Pattern.compile(REGEX);
        matcher = pattern.matcher(builder.toString());
        while (matcher.find()) {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_31455d)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }


    /**
     * 将字符串中start end之间的文字设为14dp、加粗并着色
     *
     * @param content
     * @param start
     * @param end
     * @return
     */
    public static SpannableStringBuilder addAbsoluteSizeSpan(String content, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // true marks 14 as a dp value, so the size scales with screen density rather than being
        // raw pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
        builder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregoundSpan = new ForegroundColorSpan(color);
        builder.setSpan(foregoundSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;

    }

    /**
     * 添加一条下划线
     *
     * @param content
     * @param start
     * @param end
     * @return
     */
    public static SpannableStringBuilder addUnderLineSpan(String content, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;

    }

    /**
     * 字符串末尾添加一个图片
     *
     * @param context
     * @param rightDrawable
     * @param msg
     * @return
     */
    public static SpannableString setRightImage(Context context, Drawable rightDrawable, String msg) {
        // Two spaces are appended. The image replaces the first, at index msg.length(), and the
        // second stays as a trailing space: "VIP" becomes "VIP  " with the image over index 3 to
        // 4.
        SpannableString spannableString = new SpannableString(msg + "  ");
        // A drawable's bounds start empty, so without this the image span would draw nothing; here
        // it is sized to its intrinsic width and height.
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        CenterImageSpan imageSpan = new CenterImageSpan(rightDrawable);
        spannableString.setSpan(imageSpan, msg.length(), msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * 正则表达式的方法：keyword需要改变颜色的字符串(只有一个需要改变的值) text原始字符 color需要改变的颜色
     *
     * @param text    原始文字
     * @param keyword 需要变色的文字
     * @return
     */
    public static SpannableString getHighLightKeyWord(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);

        // keyword is compiled as a regular expression, not literal text: "a.c" also highlights
        // "abc", and an invalid pattern throws PatternSyntaxException.
        Pattern p = Pattern.compile(keyword);

        Matcher m = p.matcher(s);

        // Every match is coloured, not only the first.
        while (m.find()) {

            int start = m.start();

            int end = m.end();

            s.setSpan(new ForegroundColorSpan(color), start, end,

                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return s;
    }

    /**
     * 正则表达式的方法：keyword需要改变颜色的字符串(需要改变多个值) text原始字符 color需要改变的颜色
     *
     * @param text    原始文字
     * @param keyword 需要变色的文字
     * @return
     */
    public static SpannableString getHighLightKeyWord(int color, String text, String[] keyword) {
        SpannableString s = new SpannableString(text);
        // Each keyword is matched against the original text in turn. Overlapping matches just
        // stack spans of the same colour, so order does not change the result.
        for (int i = 0; i < keyword.length; i++) {
            Pattern p = Pattern.compile(keyword[i]);

            Matcher m = p.matcher(s);

            while (m.find()) {

                int start = m.start();

                int end = m.end();

                s.setSpan(new ForegroundColorSpan(color), start, end,

                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        return s;
    }

}
