/*
 * Extends ViewPager with swipe paging turned off by default. While paging is disabled, both touch
 * hooks return false, so the gesture passes on to other views. Calls to setCurrentItem(item,
 * smoothScroll) always jump without animation, whatever argument is passed. The single-argument
 * form uses the isSmoothScroll flag, which also defaults to false.
 */
package com.solnorio.android.disableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 自定义ViewPager,禁止手势滑动
 */
public class DisableViewPager extends ViewPager {

    private boolean isPagingEnabled = false;
    //是否平滑滚动
    private boolean isSmoothScroll = false;


    public DisableViewPager(Context context) {
        super(context);
    }


    public DisableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while paging is disabled the superclass handler is never
        // called and its drag tracking never starts.
        return isPagingEnabled && super.onTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isPagingEnabled && super.onInterceptTouchEvent(ev);
    }


    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Ignores the smoothScroll argument and always jumps instantly.
        super.setCurrentItem(item, false);
    }


    @Override
    public void setCurrentItem(int item) {
        // Calls the superclass two-argument version directly, not the override above, so the
        // isSmoothScroll flag takes effect here.
        super.setCurrentItem(item, isSmoothScroll);
    }

    /**
     * 设置ViewPager能否触摸滑动
     */
    public void setPagingEnabled(boolean isPagingEnabled) {
        this.isPagingEnabled = isPagingEnabled;
    }


    /**
     * 设置ViewPager能否平滑滚动
     */
    public void setSmoothScroll(boolean isSmoothScroll) {
        this.isSmoothScroll = isSmoothScroll;
    }
}
