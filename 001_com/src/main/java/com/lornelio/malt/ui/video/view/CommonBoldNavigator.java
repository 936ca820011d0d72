package com.lornelio.malt.ui.video.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CommonBoldNavigator extends ColorTransitionPagerTitleView {
    public CommonBoldNavigator(Context context) {
        super(context);
    }
    @Override
    public void a(int index, int totalCount) {
        super.a(index, totalCount);
        getPaint().setFakeBoldText(true);
    }
    @Override
    public void b(int index, int totalCount) {
        super.b(index, totalCount);
        getPaint().setFakeBoldText(false);
    }
}
