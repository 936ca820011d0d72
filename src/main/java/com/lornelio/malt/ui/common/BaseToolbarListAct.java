/*
 * Hides or shows the toolbar title of a list screen as its AppBarLayout collapses, without
 * reloading the list. Subclasses must assign mAppBarLayout and mTopToolbar before onResume,
 * because the offset listener is registered there and removed again in onPause.
 */
package com.lornelio.malt.ui.common;

import androidx.appcompat.widget.Toolbar;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.lornelio.malt.api.constants.QueryLimits;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Description: 用于无刷新显示标题栏状态的穿透层
 */
public abstract class BaseToolbarListAct<T extends AdapterItem> extends BaseEnjoyListActivity<T> implements AppBarLayout.OnOffsetChangedListener {

	protected AppBarLayout mAppBarLayout;
	protected Toolbar mTopToolbar;
	/**
	 * Last collapse ratio handled, so the title is only set again when the ratio actually changes.
	 */
	protected float mPreAlpha = 0f;

	@Override
	public void onResume() {
		super.onResume();
		mAppBarLayout.addOnOffsetChangedListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		mAppBarLayout.removeOnOffsetChangedListener(this);
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
		// 按折叠比例切换标题的显示
		float alpha = (float) offset / (float) appBarLayout.getTotalScrollRange();
		// Offsets run from 0 down to minus the scroll range, so -150 over a range of 300 gives
		// -0.5, made 0.5 here; the title shows once this exceeds QueryLimits.SCALE_RATIO.
		alpha = Math.abs(alpha);
		if (mPreAlpha != alpha) {
			if (alpha > QueryLimits.SCALE_RATIO) {
				mTopToolbar.setTitle(getToolbarTitle());
			} else {
				mTopToolbar.setTitle("");
			}
			mPreAlpha = alpha;
		}
	}

}
