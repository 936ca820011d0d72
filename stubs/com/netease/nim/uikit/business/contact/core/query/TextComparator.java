// Stand-in for NIM UIKit (com.netease.nim.uikit, not served by the registry):
// orders names by the upper-case pinyin initials of their characters (from the GB2312 code ranges
// of the first-level Chinese characters; Latin letters as they are; anything else '#').
package com.netease.nim.uikit.business.contact.core.query;

import java.nio.charset.Charset;

public final class TextComparator {
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
            'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    private TextComparator() {
    }

    private static char initial(char c) {
        if (c >= 'a' && c <= 'z') return Character.toUpperCase(c);
        if (c >= 'A' && c <= 'Z') return c;
        byte[] gb = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (gb.length < 2) return '#';
        int code = ((gb[0] & 0xff) << 8) | (gb[1] & 0xff);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= STARTS[i] && code < STARTS[i + 1]) return LETTERS[i];
        }
        return '#';
    }

    /** The initials of text, upper case; "" for null. */
    public static String getLeadingUp(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            sb.append(initial(text.charAt(i)));
        }
        return sb.toString();
    }

    public static int compareIgnoreCase(String lhs, String rhs) {
        if (lhs == null) return rhs == null ? 0 : -1;
        if (rhs == null) return 1;
        return lhs.compareToIgnoreCase(rhs);
    }
}
