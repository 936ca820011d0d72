/*
 * Limits a text field to maxLength weighted units, where each character matching chineseRegex
 * counts as two and every other char counts as one. filter weighs the text that stays plus the
 * incoming span. If the total fits, the input passes unchanged; otherwise the incoming text is cut
 * to fit and the optional listener is told.
 */
package com.lornelio.malt.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseAwareLengthFilter implements InputFilter {
    int maxLength = 0;

    static String chineseRegex = "[\\u4e00-\\u9fa5]";

    LengthLimitListener callback;

    public ChineseAwareLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    public ChineseAwareLengthFilter(int maxLength, LengthLimitListener callback) {
        this.maxLength = maxLength;
        this.callback = callback;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The span being replaced is removed first, so a replacement is weighed as if the old
        // chars were already gone.
        String destString = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        int destLength = destString.length();
        int destChineseCount = countChineseChars(destString);
        String sourceString = source.subSequence(start, end).toString();
        int sourceLength = sourceString.length();
        int sourceChineseCount = countChineseChars(sourceString);
        // Weighted length is the plain length plus the count of matching chars, which adds one
        // extra unit for each of them.
        if (destLength + destChineseCount + sourceLength + sourceChineseCount > maxLength) {
            // Units left for the new text; if the remaining text already uses maxLength or more,
            // this is zero or negative and the loop adds nothing, returning "".
            int rest = maxLength - (destLength + destChineseCount);
            String tmpString = "";
            // Example: maxLength 10 and remaining text "abcd" give rest 6; inserting "中文ab中"
            // (weight 8) keeps 中, 文, a and b, then stops at rest 0. The source outweighs rest, so
            // the loop always ends before passing end.
            int i = start;
            // Chinese characters count as two units, others as one
            while (rest > 0) {
                char c = source.charAt(i);
                String cString = c + "";
                if (isChinese(cString)) {
                    // A two-unit char with only one unit left is dropped, and rest goes negative
                    // to end the loop, so the result never exceeds maxLength.
                    if (rest >= 2){
                        tmpString += c;
                    }
                    rest -= 2;
                } else {
                    tmpString += c;
                    rest--;
                }
                i++;
            }
            if (callback != null) {
                callback.onTruncated();
            }
            return tmpString;
        }
        return source;
    }

    private static int countChineseChars(String string) {
        Pattern chinesePattern = Pattern.compile(ChineseAwareLengthFilter.chineseRegex);
        Matcher chineseMatcher = chinesePattern.matcher(string);
        int chineseCount = 0;
        while (chineseMatcher.find()) {
            // The pattern has no groups, so groupCount() is 0 and each match adds exactly one.
            for (int i = 0; i <= chineseMatcher.groupCount(); i++) {
                chineseCount++;
            }
        }
        return chineseCount;
    }

    private static boolean isChinese(String string) {
        return Pattern.matches(ChineseAwareLengthFilter.chineseRegex, string);
    }

    public interface LengthLimitListener {
        void onTruncated();
    }
}
