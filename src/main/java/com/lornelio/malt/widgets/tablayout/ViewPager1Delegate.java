package com.lornelio.malt.widgets.tablayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps a ViewPager and a DslTabLayout in step: a tapped tab turns the pager to its page, and a
 * page the user swipes to selects its tab.
 */
public class ViewPager1Delegate implements ViewPager.OnPageChangeListener, DslTabLayout.OnTabSelectListener {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** Links the pager and the tabs; either may be null, then nothing is linked. */
        public ViewPager1Delegate install(ViewPager viewPager, DslTabLayout tabLayout) {
            return new ViewPager1Delegate(viewPager, tabLayout);
        }
    }

    private final ViewPager viewPager;
    private final DslTabLayout tabLayout;

    public ViewPager1Delegate(ViewPager viewPager, DslTabLayout tabLayout) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        if (viewPager != null && tabLayout != null) {
            viewPager.addOnPageChangeListener(this);
            tabLayout.setOnTabSelectListener(this);
            tabLayout.setCurrentItem(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onTabSelected(int index) {
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
