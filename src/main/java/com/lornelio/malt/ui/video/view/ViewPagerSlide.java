/*
 * YViewPager whose touch interception can be switched on or off at runtime through setSlide.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lornelio.malt.ui.video.view.viewpager.YViewPager;

public class ViewPagerSlide extends YViewPager {
	public ViewPagerSlide(Context context) {
		super(context);
	}

	public ViewPagerSlide(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Off by default, so a new pager intercepts nothing until setSlide(true) is called.
	 */
	private boolean slideEnabled = false;

	public void setSlide(boolean enabled) {
		slideEnabled = enabled;
	}

	// Touch events are only intercepted while sliding is enabled
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return slideEnabled && super.onInterceptTouchEvent(ev);
	}
}
