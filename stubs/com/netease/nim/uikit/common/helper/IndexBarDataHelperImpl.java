// Stand-in for the NIM UIKit source module's SuspensionIndexBar part (not published): pinyin
// (pinyin4j) and A-Z index tags for contact lists.
package com.netease.nim.uikit.common.helper;

import com.netease.nim.uikit.common.model.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IndexBarDataHelperImpl implements IIndexBarDataHelper {
    static final String OTHER = "#";

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                bean.setBaseIndexPinyin(toPinyin(bean.getTarget()));
                bean.setBaseIndexTag(tagOf(bean.getBaseIndexPinyin()));
            }
        }
        Collections.sort(datas, (a, b) -> {
            if (!a.isNeedToPinyin() || !b.isNeedToPinyin()) {
                // Items with their own tag keep their order, ahead of the others.
                return Boolean.compare(a.isNeedToPinyin(), b.isNeedToPinyin());
            }
            boolean aOther = OTHER.equals(a.getBaseIndexTag());
            boolean bOther = OTHER.equals(b.getBaseIndexTag());
            if (aOther != bOther) {
                return aOther ? 1 : -1;
            }
            return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
        });
        return this;
    }

    /** The pinyin of each Han character (first reading, no tone), other characters as they are, upper case. */
    static String toPinyin(String target) {
        if (target == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < target.length(); i++) {
            char c = target.charAt(i);
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c);
            } catch (RuntimeException ignored) {
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0].replaceAll("[^A-Za-z]", ""));
            } else {
                sb.append(c);
            }
        }
        return sb.toString().toUpperCase(Locale.ROOT);
    }

    static String tagOf(String pinyin) {
        if (pinyin != null && !pinyin.isEmpty()) {
            char first = pinyin.charAt(0);
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return OTHER;
    }
}
