package com.solnorio.android.tabbar;

import android.content.Context;
import android.content.Intent;

/**
 * One tab of a {@link TabSwitcher}: the activity it hosts and whether it is the tab shown first.
 */
public class TabInfo {
    private final Intent intent;
    private final boolean isDefault;
    private final String tag;

    public TabInfo(Context context, Class<?> activityClass, boolean isDefault) {
        this.intent = new Intent(context, activityClass);
        this.isDefault = isDefault;
        this.tag = activityClass.getName();
    }

    public Intent getIntent() {
        return intent;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getTag() {
        return tag;
    }
}
