/*
 * ViewPager that, right after construction, uses reflection to replace its private mScroller field
 * with a DurationScroller built on ViewPager's own static sInterpolator. Page changes then animate
 * for a fixed duration that can be scaled.
 */
package com.evrilin.android.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 使用自定义滑动器（固定动画时长）的 viewpager
 * <p>
 * 在布局文件中引入视图
 * <com.evrilin.android.common.ui.view.ViewPagerCustomDuration
 * android:id="@+id/view_pager"
 * android:layout_width="match_parent"
 * android:layout_height="400dp"/>
 */
public class ViewPagerCustomDuration extends ViewPager {
    private DurationScroller mScroller = null;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        postInitViewPager();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    private void postInitViewPager() {
        try {
            // get And change the mScroller field value
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);

            // The field is static, hence get(null). Reusing it keeps ViewPager's easing curve and
            // changes only the timing.
            Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
            sInterpolator.setAccessible(true);
            mScroller = new DurationScroller(getContext(), (Interpolator) sInterpolator.get(null));

            // Any reflection failure is swallowed, which leaves ViewPager's own scroller in place
            // and mScroller null.
            scroller.set(this, mScroller);
        } catch (Exception e) {
        }
    }


    /**
     * 将滑动时间倍数传给滑动器
     */
    public void setScrollDurationFactor(double scrollDurationFactor) {
        // Scales DurationScroller's 800 ms base; for example, 2.0 gives 1600 ms per page change.
        mScroller.setScrollFactor(scrollDurationFactor);
    }
}
