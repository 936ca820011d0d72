package com.lornelio.malt.biz.model;

/**
 * A row of a single-choice list dialog (DialogItemViewModel, choose_dialog_rv_item): an avatar, a
 * name, a line of text under it and whether the row is checked. Rows name their text title or
 * name, and subtitle or text; the binding reads getName/getText/isSelected, which fall back to
 * the title, the subtitle and isChecked.
 */
public interface BaseListItem {

    default String getAvatar() {
        return "";
    }

    default String getTitle() {
        return "";
    }

    default String getName() {
        return getTitle();
    }

    default String getSubtitle() {
        return "";
    }

    default String getText() {
        return getSubtitle();
    }

    boolean isChecked();

    void setChecked(boolean checked);

    default boolean isSelected() {
        return isChecked();
    }
}
