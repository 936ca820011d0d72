/*
 * Pager title view that blends its text colour between the normal and selected colours as paging
 * moves into or out of its tab. It can also switch text size in dip and bold or plain style. The
 * -1 defaults leave size and style untouched, so only callers that set a positive size, or a style
 * value of 0 or more, get those changes. All visual changes happen in onEnter and onLeave, because
 * the selection callbacks are empty.
 */
package com.ixderia.small_target.rank.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PadPagerTitleView extends SimplePagerTitleView {
    /**
     * Both sizes are in dip and take effect only when greater than 0.
     */
    protected int selectedTextSize = -1;
    protected int normalTextSize = -1;
    /**
     * Only whether a style value is 0 or more matters: the selected style is always bold and the
     * normal style is always plain.
     */
    protected int selectedTextType = -1;
    protected int normalTextType = -1;

    public PadPagerTitleView(Context context) {
        super(context);
    }

    // Blends towards the normal color and applies the normal size and plain style
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The colour runs from selected at a leavePercent of 0 to normal at 1, so a value of 0.5
        // gives the midpoint colour.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
        if (normalTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
        }
        if (normalTextType >= 0) {
            // A null typeface with NORMAL makes TextView fall back to the default family in plain
            // style.
            setTypeface(null, Typeface.NORMAL);
        }
    }

    // Blends towards the selected color and applies the selected size and bold style
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
        if (selectedTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize);
        }
        if (selectedTextType >= 0) {
            // Keeps the current family and makes it bold.
            setTypeface(getTypeface(), Typeface.BOLD);
        }
    }

    /**
     * Left empty so that selection does not override the state that onEnter and onLeave produce.
     */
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
