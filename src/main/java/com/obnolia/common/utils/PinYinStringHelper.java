package com.obnolia.common.utils;

import java.nio.charset.Charset;

/**
 * The index letter of a name: the first letter of an English name, or the pinyin initial of a
 * Chinese one (read from the GB2312 code order, where characters are sorted by pinyin); "#" for
 * anything else.
 */
public class PinYinStringHelper {

    /** GB2312 codes where each initial letter starts, and the letters themselves. */
    private static final int[] STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    private static final char[] LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J',
            'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'W', 'X', 'Y', 'Z'};

    public static String getAlpha(String str) {
        if (str == null || str.trim().isEmpty()) {
            return "#";
        }
        char c = str.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        if (c >= 0x4E00 && c <= 0x9FA5) {
            byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
                if (code >= STARTS[0] && code <= 0xD7F9) {
                    for (int i = STARTS.length - 1; i >= 0; i--) {
                        if (code >= STARTS[i]) {
                            return String.valueOf(LETTERS[i]);
                        }
                    }
                }
            }
        }
        return "#";
    }
}
