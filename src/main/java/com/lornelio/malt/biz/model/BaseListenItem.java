package com.lornelio.malt.biz.model;

/**
 * A row of the listen module's choose-a-baby dialog (choose_dialog_listen_rv_item): the baby's
 * avatar, nick name and age line, and whether the row is checked.
 */
public interface BaseListenItem {

    String getAvatar();

    String getNickName();

    String getBirthYearDay();

    boolean isChecked();

    void setChecked(boolean checked);
}
