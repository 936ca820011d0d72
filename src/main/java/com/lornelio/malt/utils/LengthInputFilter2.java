/*
 * Rejects an edit outright if the text after it would exceed maxLength chars. With max 5, "abcd"
 * plus "xy" makes 6, so "" is returned and nothing is inserted.
 */
package com.lornelio.malt.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class LengthInputFilter2 implements InputFilter {
    int maxLength = 0;

    String chineseRegex = "[\\u4e00-\\u9fa5]";

    public LengthInputFilter2(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest.toString().length() - (dend - dstart) + source.toString().length() > maxLength) {
            return "";
        }
        return source;
    }
}
