// Stand-in for NIM UIKit (com.netease.nim.uikit, not served by the registry):
// orders names by the upper-case pinyin initials of their characters.
package com.netease.nim.uikit.business.contact.core.query;

import com.netease.nim.uikit.common.helper.IndexBarDataHelperImpl;

public final class TextComparator {
    private TextComparator() {
    }

    /** The initials of text, upper case: letters as they are, Chinese characters by pinyin, others '#'. */
    public static String getLeadingUp(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            sb.append(IndexBarDataHelperImpl.initial(text.charAt(i)));
        }
        return sb.toString();
    }

    public static int compareIgnoreCase(String lhs, String rhs) {
        if (lhs == null) return rhs == null ? 0 : -1;
        if (rhs == null) return 1;
        return lhs.compareToIgnoreCase(rhs);
    }
}
