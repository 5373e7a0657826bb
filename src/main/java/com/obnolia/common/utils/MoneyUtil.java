/*
 * Converts a decimal amount string to capital Chinese numerals. toChinese rounds the amount to
 * fen, writes the sign, hands the yuan part to integerPart, then appends jiao and fen using the
 * zero rules below. integerPart walks the digits from the left, tracking each digit's place within
 * its four-digit group and adding the group word after each non-empty group.
 */
package com.obnolia.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An amount in yuan written with the capital Chinese numerals used on invoices and contracts,
 * e.g. 1005.3 -> 壹仟零伍元叁角. Callers append the closing word themselves.
 */
public class MoneyUtil {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /** "" when the text is not a number. */
    public static String toChinese(String amount) {
        BigDecimal value;
        try {
            // Rounding half up to two places turns 1.005 into 1.01; a null amount throws on trim
            // and is caught like a malformed number, so both give "".
            value = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (value.signum() < 0) {
            sb.append("负");
            value = value.negate();
        }
        long yuan = value.longValue();
        int cents = value.subtract(new BigDecimal(yuan)).movePointRight(2).intValue();
        int jiao = cents / 10;
        int fen = cents % 10;
        if (yuan > 0) {
            sb.append(integerPart(yuan)).append("元");
        } else if (cents == 0) {
            sb.append("零元");
        }
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0 && fen > 0) {
            sb.append("零");
        }
        if (fen > 0) {
            sb.append(DIGITS[fen]).append("分");
        }
        return sb.toString();
    }

    private static String integerPart(long number) {
        String digits = String.valueOf(number);
        int length = digits.length();
        StringBuilder sb = new StringBuilder();
        boolean zeroPending = false;
        for (int i = 0; i < length; i++) {
            int digit = digits.charAt(i) - '0';
            int pos = length - 1 - i;
            if (digit == 0) {
                // A zero only marks a pending 零, and only once something has been written, so
                // leading zeros never show and a run of zeros collapses: 1005 gives 壹仟零伍.
                zeroPending = sb.length() > 0;
            } else {
                if (zeroPending) {
                    sb.append(DIGITS[0]);
                    zeroPending = false;
                }
                sb.append(DIGITS[digit]).append(UNITS[pos % 4]);
            }
            if (pos % 4 == 0 && pos > 0) {
                // section is the four-digit group that ends at this position, so an all-zero group
                // gets no word: 100000000 reads 壹亿, without 万.
                long section = (number / (long) Math.pow(10, pos)) % 10000;
                if (section > 0) {
                    sb.append(SECTIONS[pos / 4]);
                }
            }
        }
        return sb.toString();
    }
}
