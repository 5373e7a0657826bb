package com.calrifen.store.activity;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps emoji out of text fields: the filter drops every emoji code point (and the joiner and
 * variation selector that build emoji sequences) from typed or pasted text and keeps the rest.
 */
public class EmojiFilter {

    private static EmojiFilter instance;

    private final InputFilter emojiFiliter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            for (int i = start; i < end; ) {
                int codePoint = Character.codePointAt(source, i);
                int count = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    dropped = true;
                } else {
                    kept.append(source, i, i + count);
                }
                i += count;
            }
            // null keeps the input unchanged
            return dropped ? kept.toString() : null;
        }
    };

    public static synchronized EmojiFilter getInstance() {
        if (instance == null) {
            instance = new EmojiFilter();
        }
        return instance;
    }

    public InputFilter getEmojiFiliter() {
        return emojiFiliter;
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // emoticons, pictographs, flags
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // misc symbols and dingbats
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)  // watch, hourglass, ...
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)  // stars, arrows
                || codePoint == 0x200D || codePoint == 0xFE0F || codePoint == 0x20E3;
    }
}
