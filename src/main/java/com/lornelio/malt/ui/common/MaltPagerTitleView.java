/*
 * Pager title view for a MagicIndicator navigator that blends its text color between the selected
 * and normal colors as a page is entered or left, and can also switch text size and boldness. Each
 * size or type setting stays off while it holds its initial -1.
 */
package com.lornelio.malt.ui.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 自定义SimplePagerTitleView
 */
public class MaltPagerTitleView extends SimplePagerTitleView {
	protected int selectedTextSize = -1;
	protected int normalTextSize = -1;
	/**
	 * Only whether this is 0 or more matters; the value itself is never passed on.
	 */
	protected int selectedTextType = -1;
	protected int normalTextType = -1;

	public MaltPagerTitleView(Context context) {
		super(context);
	}

	@Override
	public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { // 离开时
		// At leavePercent 0 the color equals mSelectedColor and at 1 it equals mNormalColor, with
		// 0.5 giving the halfway blend.
		setTextColor(net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
		// Size jumps to the normal size in dip at once rather than scaling with the percent.
		if (normalTextSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
		// A null family resets the view to the default typeface, not only its weight.
		if (normalTextType >= 0) setTypeface(null, Typeface.NORMAL);
	}

	@Override
	public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { // 进入时
		setTextColor(net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
		if (selectedTextSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize);
		if (selectedTextType >= 0) setTypeface(getTypeface(), Typeface.BOLD);
	}

	@Override
	public void onSelected(int index, int totalCount) {

	}

	@Override
	public void onDeselected(int index, int totalCount) {

	}

	public int getSelectedTextSize() {
		return selectedTextSize;
	}

	public void setSelectedTextSize(int selectedTextSize) {
		this.selectedTextSize = selectedTextSize;
	}

	public int getNormalTextSize() {
		return normalTextSize;
	}

	public void setNormalTextSize(int normalTextSize) {
		this.normalTextSize = normalTextSize;
	}

	public int getSelectedTextType() {
		return selectedTextType;
	}

	public void setSelectedTextType(int selectedTextType) {
		this.selectedTextType = selectedTextType;
	}

	public int getNormalTextType() {
		return normalTextType;
	}

	public void setNormalTextType(int normalTextType) {
		this.normalTextType = normalTextType;
	}
}
