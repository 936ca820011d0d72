package com.valratec.android.common.events;

/**
 * 刷新小学堂: asks the study-island gallery screen to mark one of its tabs (tabIndex) for a refresh.
 */
public class RefreshSchoolEvent {

    public int tabIndex;

    public RefreshSchoolEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
