/*
 * Hosts the search results as a two-page ViewPager with a tab strip above it. initView reads the
 * "KEYWORD" argument and builds the pager adapter with the child fragment manager and that
 * keyword. It then binds a MagicIndicator navigator to the pager, and each tab title switches
 * pages when tapped. notifyData forwards a new keyword to both child pages, and each of them
 * resets to page 1 and searches again.
 */
package com.lornelio.malt.listen.ui.search.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.search.adapter.SearchPagerAdapter;
import com.lornelio.malt.listen.views.ListenPagerTitleView;
import com.solnorio.android.support.library.BaseWeFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SearchResultFragment extends BaseWeFragment {

    private ViewPager mViewPager;

    /**
     * Set in initView. notifyData treats null as "view not built yet" and does nothing in that
     * case.
     */
    private SearchPagerAdapter mPagerAdapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_listen_search_result, container, false);

        initView(contentView);
        return contentView;
    }

    @Override
    public void onRetryLoad() {

    }

    private void initView(View view) {

        // Bundle.getString returns null when the key is absent, so the empty default holds only
        // when there are no arguments at all.
        String keyword = "";
        if (getArguments() != null) {
            keyword = getArguments().getString("KEYWORD");
        }

        mViewPager = view.findViewById(R.id.vp);

        // The child fragment manager keeps the page fragments nested under this fragment.
        mPagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), keyword);
        mViewPager.setAdapter(mPagerAdapter);

        MagicIndicator magicIndicator = view.findViewById(R.id.tabs);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the strip's width instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 2 to match the two pages that notifyData casts: index 0 is the album
                // page and index 1 is the voice page.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ListenPagerTitleView simplePagerTitleView = new ListenPagerTitleView(context);
                simplePagerTitleView.setText(index == 0 ? "专辑" : "声音");
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setNormalTextType(0);
                simplePagerTitleView.setSelectedTextType(1);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the position this title was built for, so tapping a title
                        // selects the matching page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Sizes are given in dp and converted to pixels for this context: 3 dp tall, 20 dp
                // wide, with a 2 dp corner radius.
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                // Separate interpolators for the line's start and end make one edge lead the other
                // as the line moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(0xffffbd29);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scrolling and selection to the indicator, so the line follows swipes as well
        // as title taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    public void notifyData(String keyword) {
        if (mPagerAdapter != null) {
            // Both casts rely on the adapter's fragment list holding the album fragment first and
            // the voice fragment second; any other order throws ClassCastException.
            SearchAlbumFragment albumListFragment = (SearchAlbumFragment) mPagerAdapter.getAllFragments().get(0);
            albumListFragment.notifyData(keyword);

            SearchVoiceFragment voiceListFragment = (SearchVoiceFragment) mPagerAdapter.getAllFragments().get(1);
            voiceListFragment.notifyData(keyword);
        }
    }

}
