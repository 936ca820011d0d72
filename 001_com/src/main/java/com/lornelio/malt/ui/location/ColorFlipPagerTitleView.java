package com.lornelio.malt.ui.location;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Flips the title text colour at a threshold during a swipe instead of blending between e and f.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    private float changePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void a(int index, int totalCount) {
    }

    @Override
    public void b(int index, int totalCount) {
    }

    @Override
    public void a(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The entering title switches to f once enterPercent reaches changePercent; with the
        // default 0.5 that is the midpoint of a swipe.
        if (enterPercent >= changePercent){
            setTextColor(f);
        }else {
            setTextColor(e);
        }

    }

    @Override
    public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // This mirrors the entering side, so at the same progress both titles flip at once.
        if (leavePercent >= changePercent){
            setTextColor(e);
        }else {
            setTextColor(f);
        }

    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }

    public float getChangePercent() {
        return changePercent;
    }
}
