/*
 * Tab title for MagicIndicator that grows as it becomes current. onSelected and onDeselected set
 * the bold face and the selected or normal size in sp. During a swipe, onEnter and onLeave blend
 * the text color by the given percent and set sizes in dip. They skip a size change while that
 * size is still -1, and a style change while the matching type is below 0.
 */
package com.lornelio.malt.tabs.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SimplePagerTitleBoldView extends SimplePagerTitleView {

    /**
     * -1 marks an unset size; only the constructors that take sizes fill these.
     */
    protected float selectedTextSize = -1f;
    protected float normalTextSize = -1f;

    /**
     * Only compared against 0 in onEnter and onLeave; -1 leaves the typeface alone until a setter
     * stores 0 or more.
     */
    protected float selectedTextType = -1f;
    protected float normalTextType = -1f;

    public SimplePagerTitleBoldView(Context context) {
        super(context);
    }


    public SimplePagerTitleBoldView(Context context, float selectedTextSize, float normalTextSize) {
        super(context);
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
        // Only this constructor turns off single-line mode, so long titles can wrap.
        setSingleLine(false);
    }

    public SimplePagerTitleBoldView(Context context, float selectedTextSize, float normalTextSize, int horizontalPadding) {
        super(context);
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
        // Horizontal padding is given in dp, e.g. 12 becomes 36px at density 3.
        int padding = UIUtil.dip2px(context, horizontalPadding);
        setPadding(padding, 0, padding, 0);
    }

    public SimplePagerTitleBoldView(Context context, float selectedTextSize, float normalTextSize, int horizontalPadding, int bottomPadding) {
        super(context);
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
        int padding = UIUtil.dip2px(context, horizontalPadding);
        // Top padding is a fixed 1 pixel, and bottomPadding is applied as pixels without
        // conversion.
        setPadding(padding, 1, padding, bottomPadding);
    }
    @Override
    public void onSelected(int index, int totalCount) { // 选中
        super.onSelected(index, totalCount);
        // Both states use bold, so only the size tells them apart.
        this.setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) { // 未选中
        super.onDeselected(index, totalCount);
        this.setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { // 离开，偏移百分比
        // The color runs from the selected color at leavePercent 0 to the normal color at 1; 0.5
        // gives the midpoint of each ARGB channel.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
        if (normalTextSize > 0) {
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
        }
        if (normalTextType >= 0) {
            // A null typeface with NORMAL falls back to the default normal face.
            this.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { // 进入，偏移百分比
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
        if (selectedTextSize > 0) {
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize);
        }
        if (selectedTextType >= 0) {
            // Keeps the current font family and asks for its bold style.
            this.setTypeface(this.getTypeface(), Typeface.BOLD);
        }
    }

    public void setSelectedTextType(float selectedTextType) {
        this.selectedTextType = selectedTextType;
    }

    public void setNormalTextType(float normalTextType) {
        this.normalTextType = normalTextType;
    }
}
