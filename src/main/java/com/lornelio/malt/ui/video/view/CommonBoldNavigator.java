/*
 * A pager title that keeps the color transition of ColorTransitionPagerTitleView and draws its
 * text fake-bold while it is selected.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CommonBoldNavigator extends ColorTransitionPagerTitleView {
    public CommonBoldNavigator(Context context) {
        super(context);
    }
    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Runs after the parent's selection handling, so the bold toggle sits on top of the color
        // change.
        getPaint().setFakeBoldText(true);
    }
    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
    }
}
