/*
 * Builds an InputFilter that caps text at len units by trimming what the user inserts; a character
 * below 128 counts 1 and any other counts 2.
 */
package com.obnolia.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class EditTextLengthHelper {

    static EditTextLengthHelper instance;

    private EditTextLengthHelper() {
    }

    public static EditTextLengthHelper getInstance() {
        if (instance == null) {
            synchronized (EditTextLengthHelper.class) {
                if (instance == null) {
                    instance = new EditTextLengthHelper();
                }
            }
        }
        return instance;
    }

    public InputFilter lengthResult(int len) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int dindex = 0;
                int count = 0;


                // Counts the existing text outside the range being replaced; dindex is advanced
                // first, so the skip test covers indexes dstart to dend-1.
                while (count <= len && dindex < dest.length()) {
                    char c = dest.charAt(dindex++);
                    if (dindex > dstart && dindex <= dend) {
                        continue;
                    }
                    if (c <= 128) {
                        count = count + 1;
                    } else {
                        count = count + 2;
                    }
                }

                if (count > len) {
                    return dest.subSequence(0, dindex - 1);
                }

                // E.g. with len 4 and existing "ab" (2 units), a source of "中文" goes to 4 with 中
                // and 6 with 文, so sindex steps back from 2 to 1 and only "中" is inserted.
                int sindex = 0;
                while (count <= len && sindex < source.length()) {
                    char c = source.charAt(sindex++);
                    if (c < 128) {
                        count = count + 1;
                    } else {
                        count = count + 2;
                    }
                }

                if (count > len) {
                    sindex--;
                }

                return source.subSequence(0, sindex);
            }
        };
        return filter;
    }

}
