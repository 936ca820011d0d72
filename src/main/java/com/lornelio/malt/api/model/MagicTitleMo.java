/*
 * Pairs a tab title with the Fragment shown for it, plus a key name and a count. DuoluuTitleEnum
 * lists codes 0 to 6, each with a lowercase key name.
 */
package com.lornelio.malt.api.model;

import androidx.fragment.app.Fragment;

public class MagicTitleMo extends BaseReqModel{
    private String keyName;
    private int titleCountNum;
    private String title;

    public String getTitle() {
        return title;
    }

    private Fragment fragment;

    public MagicTitleMo(String keyName, int titleCountNum, String title, Fragment fragment ) {
        this.keyName = keyName;
        this.titleCountNum = titleCountNum;
        this.title = title;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Codes follow declaration order from 0 to 6, so each constant's code equals its ordinal().
     */
    public enum DuoluuTitleEnum {
        DUOLUU_TRENDS (0 ,"trends"),
        DUOLUU_COURSE (1, "course" ),
        DUOLUU_SHOP  (2, "shop" ),
        DUOLUU_DISCOUNT (3, "discount" ),
        DUOLUU_FANS (4, "fans" ),
        DUOLUU_FOLLOW  (5,"follow" ),
        DUOLUU_EVALUATE (6,"evaluate" );;
        public int code;
        public String name;

        private DuoluuTitleEnum(int code, String name) {
            this.code = code;
            this.name = name;
        }
    }

}
