// Stand-in for the NIM UIKit copy of SuspensionIndexBar (com.netease.nim.uikit, not served by the registry):
// an item that carries its index letter (the tag), shown as its floating header.
package com.netease.nim.uikit.common.model;

import com.netease.nim.uikit.suspension.ISuspensionInterface;

public abstract class BaseIndexBean implements ISuspensionInterface {
    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    /** Returns this, so it can end a chain of setters. */
    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
