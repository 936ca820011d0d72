package com.lornelio.malt.biz.model;

/**
 * One row of a choose-from-list dialog: avatar, name, subtitle and whether it is ticked.
 */
public interface BaseListItem {
    String getAvatar();

    String getName();

    String getSubtitle();

    boolean isChecked();

    void setChecked(boolean checked);
}
