/*
 * A linear layout manager whose horizontal scrolling can be turned off at runtime; when allowed,
 * the decision is left to the normal orientation check.
 */
package com.lornelio.record.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean mCanScrollHorizontally = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally() {
        // When disabled this returns false whatever the orientation is.
        if (!mCanScrollHorizontally) return false;
        return super.canScrollHorizontally();
    }

    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        this.mCanScrollHorizontally = canScrollHorizontally;
    }
}
