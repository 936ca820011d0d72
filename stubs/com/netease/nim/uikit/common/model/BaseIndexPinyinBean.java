// Stand-in for the NIM UIKit copy of SuspensionIndexBar (com.netease.nim.uikit, not served by the registry):
// an item indexed by the pinyin of its target text (getTarget); IndexBarDataHelperImpl fills the
// pinyin and the letter tag and sorts by them.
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

    /** Whether the helper should work out pinyin and tag (false keeps a tag set by hand). */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text the item is indexed by. */
    public abstract String getTarget();
}
