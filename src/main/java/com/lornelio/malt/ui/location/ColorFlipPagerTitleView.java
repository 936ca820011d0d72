package com.lornelio.malt.ui.location;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Flips the title text colour at a threshold during a swipe instead of blending between the selected and normal colours.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    private float changePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The leaving title switches to the normal colour once leavePercent reaches changePercent;
        // with the default 0.5 that is the midpoint of a swipe.
        if (leavePercent >= changePercent){
            setTextColor(mNormalColor);
        }else {
            setTextColor(mSelectedColor);
        }

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // This mirrors the leaving side, so at the same progress both titles flip at once.
        if (enterPercent >= changePercent){
            setTextColor(mSelectedColor);
        }else {
            setTextColor(mNormalColor);
        }

    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }

    public float getChangePercent() {
        return changePercent;
    }
}
