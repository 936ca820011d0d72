/*
 * A ViewPager that leaves horizontal swipes over a nested ViewPager to that inner pager, so the
 * inner one can change its own pages.
 */
package com.lornelio.malt.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // ViewPager first calls this check on itself, which must still go through the base logic;
        // any other ViewPager found under the touch counts as scrollable, so this pager does not
        // take over the drag.
        if (v != LockableViewPager.this && v instanceof ViewPager) {
            return true;
        }

        return super.canScroll(v, checkV, dx, x, y);
    }
}
