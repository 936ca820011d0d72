package com.lornelio.malt.api.model;

import com.lornelio.malt.api.model.punch.PunchInfo;


/**
 * A punch activity as the punch-theme lists show it: the punch itself (PunchInfo, which holds the
 * class or classes it covers: grade, gradeList, school), its theme, and the section the list puts it
 * in (itemType 0 under way, 1 not started, 2 finished; isShowItemTitle on the first item of a section).
 */
public class PunchItemMo extends PunchInfo {

    public transient int itemType;
    public transient boolean isShowItemTitle;

    private ThemeBean theme;

    public ThemeBean getTheme() {
        return theme;
    }

    /** It covers one class. */
    public boolean hasSingleGrade() {
        return grade != null;
    }

    /** It covers all classes of the school or a list of them. */
    public boolean hasGradeList() {
        return allGrade || (gradeList != null && !gradeList.isEmpty());
    }

    public static class ThemeBean extends BaseReqModel {
        private String iconUrl;

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
