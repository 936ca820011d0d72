/*
 * Page indicator that draws one dot per ViewPager page, inflating a selected layout for the
 * current page and a normal layout for the others into an inner LinearLayout. setupTips first
 * unbinds any pager bound earlier, then, for a non-null pager with more than one page, shows
 * itself, draws page 0 as selected and redraws on each page selection; otherwise it hides.
 * setSelectDrawableRes affects only dots drawn after it is called.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solnorio.android.user.library.R;

public class ViewPagerTipsView extends LinearLayout {
    private LinearLayout rootLayout;
    private int selectDrawableRes;
    /**
     * Pager and listener are kept together so the next setupTips call can remove the exact
     * listener it added.
     */
    private ViewPager boundPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public ViewPagerTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(LayoutInflater.from(context).inflate(R.layout.layout_view_pager_tips, this));
    }

    private void initView(View view) {
        rootLayout = view.findViewById(R.id.root);
    }

    public void setupTips(ViewPager viewPager, final int count) {
        if (null != boundPager && null != pageChangeListener) {
            boundPager.removeOnPageChangeListener(pageChangeListener);
            boundPager = null;
            pageChangeListener = null;
        }
        // A null pager or a count of one or less hides the indicator, e.g. count 1 shows no dots.
        if (null != viewPager && count > 1) {
            setVisibility(VISIBLE);
            // Page 0 is drawn as selected regardless of the pager's current item.
            refreshTips(0, count);
            // The listener from an earlier call is removed above, so each page change runs one
            // refresh.
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override public void onPageSelected(int i) {
                    refreshTips(i, count);
                }

                @Override public void onPageScrollStateChanged(int i) {

                }
            };
            boundPager = viewPager;
            viewPager.addOnPageChangeListener(pageChangeListener);
        } else {
            setVisibility(GONE);
        }
    }

    public void setSelectDrawableRes(int selectDrawableRes) {
        this.selectDrawableRes = selectDrawableRes;
    }

    /**
     * Rebuilds every dot on each call; for position 2 and total 4 it adds normal, normal,
     * selected, normal.
     */
    private void refreshTips(int position, int total) {
        rootLayout.removeAllViews();
        for (int i = 0; i < total; i++) {
            if (i == position) {
                View view =
                    LayoutInflater.from(getContext()).inflate(R.layout.tips_view_pager_select, null);
                rootLayout.addView(view);
                // A zero or negative value keeps the selected layout's own background.
                if (selectDrawableRes > 0) {
                    View v = view.findViewById(R.id.view);
                    v.setBackgroundResource(selectDrawableRes);
                }
            } else {
                rootLayout.addView(
                    LayoutInflater.from(getContext()).inflate(R.layout.tips_view_pager_normal, null));
            }
        }
    }
}
