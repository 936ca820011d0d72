// Stand-in for the NIM UIKit source module's SuspensionIndexBar part (not published): an item indexed
// by the pinyin of its target text.
package com.netease.nim.uikit.common.model;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** Items answering false keep the tag they were given (e.g. pinned groups). */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text the item is indexed by. */
    public abstract String getTarget();
}
