package com.lornelio.malt.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入的字符长度
 */
public class LengthInputFilter implements InputFilter {
    int      maxLength;
    OverflowListener listener;
    public LengthInputFilter(int max, OverflowListener listener) {
        maxLength = max;
        this.listener = listener;
    }

    /**
     * Keeps the first maxLength - dest.length() chars of source, not counting the dest chars it
     * replaces. For example, with max 10, dest 8 and a paste of 5 chars, 2 chars are kept. If
     * nothing fits, an empty string rejects the input. The listener fires on every truncation.
     */
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int destLen = dest.length() - (dend - dstart);
        if (source.length() + destLen <= maxLength) {
            return source;        //未超过最大长度，返回原字符
        }
        int remain = maxLength - destLen;
        StringBuilder destSb = new StringBuilder();
        for(int i = 0; remain > 0; remain--, i++){
            destSb.append(source.charAt(i));
        }

        if (listener != null) {
            listener.onOverflow();
        }
        return destSb.toString();
    }

    public interface OverflowListener{
        void onOverflow();
    }
}
