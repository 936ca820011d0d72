/*
 * AppBarLayout behaviour that keeps fling momentum from carrying on once the bar is fully
 * expanded. When built from XML it places its own OverScroller, by reflection, into the field
 * named mScroller two classes up. That way it can abort the base class's running fling at the
 * start of each nested pre-scroll, before normal handling runs.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {
    private OverScroller mScroller;

    /**
     * The no-argument constructor skips the scroller setup, so mScroller stays null and the fling
     * abort below never runs.
     */
    public CustomBehavior() {
        super();
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);
    }


    /**
     * The field is looked up on the grandparent of the runtime class; if the lookup or set throws,
     * the exception is swallowed and mScroller stays a scroller the base class never drives.
     */
    private void getParentScroller(Context context) {
        if (mScroller != null) {
            return;
        }
        mScroller = new OverScroller(context);
        try {
            Field scrollerField = getClass()
                    .getSuperclass()
                    .getSuperclass()
                    .getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, mScroller);
        } catch (Exception e) {
            //  Ignore if reflection fails
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed, int type) {

        // 终止正在进行的 fling
        if (mScroller != null && mScroller.computeScrollOffset()) {
            mScroller.abortAnimation();
        }
        // 处于展开状态时，停止非触摸（惯性）引起的嵌套滑动
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        // The base handling still runs with the same deltas after any stop, so touch-driven
        // scrolling is unchanged.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }
}
