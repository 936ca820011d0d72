/*
 * Declares a tag constant and a protected constructor that passes a null context to LinearLayout.
 */
package com.lornelio.malt.tabs.views;

import android.widget.LinearLayout;

public class MyFollowHeaderView extends LinearLayout {
    public static String TAG = "MyFollowHeaderView";

    protected MyFollowHeaderView() {
        super(null);
    }
}
