/*
 * A pager tab title whose color blends between its normal and selected colors as the pager
 * scrolls, and which can also switch text size and bold style. The MagicIndicator navigator calls
 * onEnter and onLeave with a scroll fraction. Size and style changes apply only after the setters
 * have raised their fields above -1.
 */
package com.lornelio.malt.live_biz.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class LivePagerTitleView extends SimplePagerTitleView {
    /**
     * -1 means unset; a size applies only when above zero and is read in dp.
     */
    protected int selectedTextSize = -1;
    protected int normalTextSize = -1;

    /**
     * Only the sign is read, so any value from 0 up turns on the style switch in onEnter or
     * onLeave.
     */
    protected int selectedTextType = -1;
    protected int normalTextType = -1;
    public LivePagerTitleView(Context context) {
        super(context);
    }

    /**
     * Left empty, so the look changes only through onEnter and onLeave.
     */
    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }

    // 切换到普通状态：颜色渐变，并使用普通字号与字体
    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
        // percent 0 gives the selected color and 1 the normal color, so the tab fades as the pager
        // moves away from it.
        setTextColor(ArgbEvaluatorHolder.eval(percent, mSelectedColor, mNormalColor));
        if (normalTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
        }
        if (normalTextType >= 0) {
            // A null typeface with NORMAL resets the text to the default family, not only removing
            // bold.
            setTypeface(null, Typeface.NORMAL);
        }
    }

    // 切换到选中状态：颜色渐变，并使用选中字号与粗体
    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(percent, mNormalColor, mSelectedColor));
        if (selectedTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize);
        }
        if (selectedTextType >= 0) {
            // Passing the current typeface keeps its family and adds bold.
            setTypeface(getTypeface(), Typeface.BOLD);
        }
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
