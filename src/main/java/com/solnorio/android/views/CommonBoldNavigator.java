/*
 * Pager tab title that keeps its parent's colour transition and also draws the text fake-bold
 * while selected, going back to normal weight when deselected.
 */
package com.solnorio.android.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CommonBoldNavigator extends ColorTransitionPagerTitleView {
    public CommonBoldNavigator(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
    }
}
