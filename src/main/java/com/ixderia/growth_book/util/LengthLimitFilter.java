/*
 * InputFilter that caps text at maxLength weighted units: each character costs one, and characters
 * matching the static pattern cost two. On each edit it weighs the text that would remain plus the
 * inserted text. If the sum fits, it returns null and Android keeps the input; if not, it returns
 * the longest prefix of the insertion that fits and notifies the optional listener.
 */
package com.ixderia.growth_book.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LengthLimitFilter implements InputFilter {

    static String pattern = "";
    int maxLength;

    public LengthLimitFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    OnLimitReachedListener listener;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // kept is dest with the replaced range dstart..dend removed, so replacing a selection does
        // not count the characters being overwritten.
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        int destLen = kept.length() + countUnits(kept);
        int sourceLen = (end - start) + countUnits(source.subSequence(start, end).toString());
        if (destLen + sourceLen > maxLength) {
            int left = maxLength - destLen;
            String filtered = "";
            int i = start;
            // Example: maxLength 10, kept weighs 8, and three single-cost chars are typed; 8 + 3 >
            // 10, left is 2, so two chars are kept. A double-cost char met with only 1 left is
            // dropped and pushes left below zero, which ends the loop.
            while (left > 0 && i < end) {
                char c = source.charAt(i);
                if (isWideChar(c + "")) {
                    if (left >= 2) {
                        filtered += c;
                    }
                    left -= 2;
                } else {
                    filtered += c;
                    --left;
                }
                ++i;
            }
            if (listener != null) listener.onLimitReached();
            return filtered;//我们只需要source前面那部分
        }
        return null;
    }

    private static int countUnits(String subject) {
        Matcher m = Pattern.compile(pattern).matcher(subject);
        int count = 0;
        while (m.find()) {
            // Each match adds groupCount() + 1: one for the whole match plus one per capturing
            // group.
            for (int j = 0; j <= m.groupCount(); j++)
                ++count;
        }
        return count;
    }

    private static boolean isWideChar(String c) {
        return Pattern.matches(pattern, c);
    }

    public interface OnLimitReachedListener {
        void onLimitReached();
    }
}
