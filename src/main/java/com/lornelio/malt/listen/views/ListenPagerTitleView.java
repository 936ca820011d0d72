/*
 * Draws a pager tab title that blends its colour between the normal and selected colours as the
 * page scroll moves in or out. It can also switch the text size in dp and switch between bold and
 * normal style. The size and style fields default to -1, which turns those switches off, and the
 * setters enable them. The selected and deselected callbacks are empty, so the look changes only
 * through onEnter and onLeave.
 */
package com.lornelio.malt.listen.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Listen App 模块 自定义 PagerTitle
 */

public class ListenPagerTitleView extends SimplePagerTitleView {
    /**
     * Sizes act only when above 0 and are applied in dp. The type fields act only as on/off flags
     * when 0 or above; their values are never used as a style.
     */
    protected int selectedTextSize = -1;
    protected int normalTextSize = -1;
    protected int selectedTextType = -1;
    protected int normalTextType = -1;


    /**
     * 构造函数
     */
    public ListenPagerTitleView(Context context) {
        super(context);
    }

    /**
     * @param context
     * @param padding 水平方向间距
     */
    public ListenPagerTitleView(Context context, int padding) {
        super(context);
        // The padding is given in dp, converted to px, and applied only on the left and right.
        int p = UIUtil.dip2px(context, padding);
        setPadding(p, 0, p, 0);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { // 离开
        // A leavePercent of 0 gives the selected colour and 1 gives the normal colour, with values
        // in between blended.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));

        // 字体大小
        if (normalTextSize > 0) {
            // The size changes at once at any leave progress; it is not interpolated.
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
        }
        // 字体样式
        if (normalTextType >= 0) {
            // A null typeface resets to the default family, while onEnter bolds the current
            // typeface.
            this.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { // 进入
        // An enterPercent of 0 gives the normal colour and 1 gives the selected colour.
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));

        // 字体大小
        if (selectedTextSize > 0) {
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize);
        }
        // 字体样式
        if (selectedTextType >= 0) {
            this.setTypeface(this.getTypeface(), Typeface.BOLD);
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

    /**
     * The empty bodies replace the base class handling, leaving colour, size and style to onEnter
     * and onLeave.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }
}
