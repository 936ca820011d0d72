/*
 * Describes one home tab. The tab field holds a string key that the isXxxTab checks compare with
 * the TAB_ constants, and the Chinese constants hold display names. Other fields carry selection,
 * visibility, viewed state, a default selected id, a web URL and a tab value. The two factory
 * methods build baby and attention tabs that are already shown and selected.
 */
package com.lornelio.malt.api.model;

/**
 * 首页tab 信息
 */
public class HomeTabInfo extends BaseReqModel {
    public String tab;
    public static final String TAB_RECOMMEND = "recommend";
    public static final String TAB_DUOKAN = "duokan";
    public static final String TAB_PUNCH = "punch";
    public static final String TAB_BABY = "baby";
    public static final String TAB_OFFICIAL_ACCOUNT = "tab_official_account";
    public static final String TAB_LISTEN = "duoting";
    public static final String TAB_ATTENTION = "attention";
    public static final String TAB_GRADE = "grade";
    public static final String TAB_TEACHER_CIRCLE = "nursery";
    public static final String TAB_LOCAL = "local";
    public static final String TAB_SCHOOL = "school";

    public static final String BABY = "宝贝";
    public static final String DUOKAN = "多看";
    public static final String LISTEN = "多听";
    public static final String TEACHERCIRCLE = "幼师圈";
    public static final String ATTENTION = "关注";
    public static final String GRADE = "班级";
    public static final String  LOCAL = "本地";

    public static final int TAB_TEACHER_CIRCLE_INDEX = 2;
    public boolean selected;
    public String tabName;//当前tab显示名称
    public long defaultSelectId;
    public boolean show;//是否展示
    public boolean viewed;//是否查看
    public String webUrl;
    public String tabValue;

    public long getDefaultSelectId() {
        return defaultSelectId;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * 当前是否中为关注
     */
    public boolean isAttentionTab() {
        // equals is called on the constant, so a null tab gives false instead of throwing; the
        // same holds for each check below.
        return TAB_ATTENTION.equals(this.tab);
    }

    /**
     * 当前是否中为宝贝
     */
    public boolean isBabyTab() {
        return TAB_BABY.equals(this.tab);
    }

    public boolean isGradeTab() {
        return TAB_GRADE.equals(this.tab);
    }

    public boolean isLocalTab() {
        return TAB_LOCAL.equals(this.tab);
    }

    /**
     * 当前是否中为幼师圈
     */
    public boolean isTeacherCircleTab() {
        // The check compares against the constant's value, so a tab key of "nursery" counts as the
        // teacher circle tab.
        return TAB_TEACHER_CIRCLE.equals(this.tab);
    }

    /**
     * 当前是否中为学校
     */
    public boolean isSchoolTab() {
        return TAB_SCHOOL.equals(this.tab);
    }

    /**
     * 当前是否中为多听
     */
    public boolean isListenTab() {
        return TAB_LISTEN.equals(this.tab);
    }

    /**
     * 当前是否中为多看
     */
    public boolean isDuokanTab() {
        return TAB_DUOKAN.equals(this.tab);
    }

    /**
     * 当前是否为推荐
     */
    public boolean isRecommendTab() {
        return TAB_RECOMMEND.equals(this.tab);
    }

    /**
     * Sets only tab, show and selected; tabName, webUrl and the other fields stay null, false or
     * 0.
     */
    public static HomeTabInfo createBabyTab(){
        HomeTabInfo tabInfo = new HomeTabInfo();
        tabInfo.tab = TAB_BABY;
        tabInfo.show = true;//是否展示
        tabInfo.selected = true;
        return  tabInfo;
    }

    /**
     * Built the same way as createBabyTab, differing only in the tab key.
     */
    public static HomeTabInfo createAttentionTab(){
        HomeTabInfo tabInfo = new HomeTabInfo();
        tabInfo.tab = TAB_ATTENTION;
        tabInfo.show = true;//是否展示
        tabInfo.selected = true;
        return tabInfo;
    }

}
