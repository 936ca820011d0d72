/*
 * Colors a pager tab title by scroll progress rather than by selection. A title that is leaving
 * keeps the selected color until leavePercent reaches changePercent, and a title that is entering
 * switches to the selected color once enterPercent reaches it, so the colors flip at the
 * threshold.
 */
package com.lornelio.malt.ui.message;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 切换进度达到 changePercent 时翻转文字颜色的标题
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    private float changePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    /**
     * This is left empty so that selection alone never recolors the title, and only onLeave and
     * onEnter set the color.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 离开进度达到 changePercent 时切换颜色
        if (leavePercent >= changePercent) {
            setTextColor(mNormalColor);
        } else {
            setTextColor(mSelectedColor);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入进度达到 changePercent 时切换颜色
        // Mirrors the leave case: the entering title takes the selected color once progress reaches
        // changePercent.
        if (enterPercent >= changePercent) {
            setTextColor(mSelectedColor);
        } else {
            setTextColor(mNormalColor);
        }
    }

    public float getChangePercent() {
        return changePercent;
    }

    /**
     * No range check is made. A value of 0 flips the color as soon as scrolling starts, and a
     * value above 1 stops the flip from being reached at full progress.
     */
    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }
}
