/*
 * Builds the tabbed search-result screen: a ViewPager of category pages with a MagicIndicator tab
 * strip on top. The tab labels are built once in initView; the merchant tab is included only when
 * a local city code exists, so there are either 4 or 5 tabs. The same tabData list feeds the pager
 * adapter and the navigator adapter. Tab margins come from the measured text width of each label,
 * which spreads the titles across the screen width. The selected index is kept in sync with the
 * host GlobalSearchAct on tab clicks and page changes, and that stored position takes priority
 * over the SELECT_PAGE argument when the screen is built.
 */
package com.lornelio.malt.ui.globalsearch.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.ui.globalsearch.GlobalSearchAct;
import com.lornelio.malt.ui.globalsearch.adapter.GlobalSearchPagerAdapter;
import com.solnorio.android.support.library.BaseWeFragment;
import com.solnorio.android.utils.LibAppUtil;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.ixderia.search.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class GlobalSearchResultFragment extends BaseWeFragment implements StatisticsInitializer {

    /**
     * Keyword from the arguments; it is also the business id in initStatistics, so it is null
     * there when no arguments were given.
     */
    private String mKeyWord;
    private ViewPager mViewPager;
    private GlobalSearchPagerAdapter mPagerAdapter;
    /**
     * Tab labels in display order; indexes here match pager positions and title views.
     */
    private List<String> tabData;
    private boolean hasCity;
    /**
     * Set only when the host is a GlobalSearchAct; every use checks it for null.
     */
    private GlobalSearchAct mGlobalSearchAct;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof GlobalSearchAct) {
            mGlobalSearchAct = ((GlobalSearchAct) context);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_global_search_result, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Both default to empty strings, so with no arguments no tab label matches and page 0 is
        // chosen.
        String searchKey = "";
        String selectPage = "";
        if (getArguments() != null) {
            searchKey = getArguments().getString("KEYWORD");
            mKeyWord = searchKey;
            selectPage = getArguments().getString("SELECT_PAGE");
        }
        tabData = new ArrayList<>();
        // Decides once, at view creation, whether there are 4 or 5 tabs; a city code set later
        // does not change the tabs until the view is rebuilt.
        hasCity = LibAppUtil.INSTANCE.getLocalChannelCityCode() != null;
        tabData.add("课程");
        tabData.add("动态");
        tabData.add("用户");
        if (hasCity) {                  //有城市码才显示商户
            tabData.add("商户");
        }
        tabData.add("话题/打卡");
        // Index of the first tab whose label equals SELECT_PAGE, or 0 when none does.
        int position = 0;
        for (int i = 0; i < tabData.size(); i++) {
            if (TextUtils.equals(selectPage, tabData.get(i))) {
                position = i;
                break;
            }
        }

        //间隙
        int spacing = 0;
        // Adds up the desired pixel width of each label at text size 17, using throwaway TextViews
        // only to get a matching paint.
        int length = tabData.size();
        for (int i = 0; i < length; i++) {
            String tab = tabData.get(i);
            TextView textView = new TextView(getContext());
            textView.setTextSize(17);
            textView.setText(tabData.get(i));
            TextPaint textPaint = textView.getPaint();
            spacing = spacing + (int) (Layout.getDesiredWidth(tab, 0, tab.length(), textPaint));
        }
        // The leftover screen width, after the labels and 32dp of margin, is shared among the
        // length − 1 gaps. Example: screen 1080px, labels 600px, 32dp = 96px at density 3, 5 tabs
        // → (1080 − 600 − 96) / 4 = 96px. The tab count is always 4 or 5 here, so the divisor is
        // never zero.
        spacing = (ScreenUtils2.getScreenWidth(getContext()) - spacing - ScreenUtils2.dp2px(getContext(), 32)) / (length - 1);

        //初始化viewpager
        mViewPager = view.findViewById(R.id.vp);
        mPagerAdapter = new GlobalSearchPagerAdapter(getChildFragmentManager(), searchKey, tabData);
        mViewPager.setAdapter(mPagerAdapter);
        // Every page is kept alive off-screen, so switching tabs does not rebuild a page.
        mViewPager.setOffscreenPageLimit(tabData.size());

        //初始化tab
        MagicIndicator tabs = view.findViewById(R.id.tabs);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Copied into a final local so that the anonymous adapter can read it.
        int finalSpacing = spacing;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
                View TitleView = LayoutInflater.from(context).inflate(R.layout.item_global_search_new_magic, null);
                TextView tvGlobalSearch = TitleView.findViewById(R.id.tv_magic_title);
                tvGlobalSearch.setText(tabData.get(index));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvGlobalSearch.getLayoutParams();
                // The first tab always gets 16dp on each side.
                if (index == 0) {
                    lp.leftMargin = ScreenUtils2.dp2px(getContext(), 16);
                    lp.rightMargin = ScreenUtils2.dp2px(getContext(), 16);
                }
                // With 5 tabs, tabs 1 and 3 get the gap minus 16dp on each side and the middle tab
                // gets 16dp. Example: a 96px gap at density 3 gives 96 − 48 = 48px.
                if (tabData.size() == 5) {
                    int dp = finalSpacing - ScreenUtils2.dp2px(getContext(), 16);
                    if (index == 1) {
                        lp.leftMargin = dp;
                        lp.rightMargin = dp;
                    }
                    if (index == 2) {
                        lp.leftMargin = ScreenUtils2.dp2px(getContext(), 16);
                        lp.rightMargin = ScreenUtils2.dp2px(getContext(), 16);
                    }
                    if (index == 3) {
                        lp.leftMargin = dp;
                        lp.rightMargin = dp;
                    }
                } else if (tabData.size() == 4) {
                    // With 4 tabs the gap is spread three-quarters per side minus 8dp. Example: a
                    // 120px gap at density 3 gives 90 − 24 = 66px for tabs 1 and 2.
                    int dp = finalSpacing * 3 / 4 - ScreenUtils2.dp2px(getContext(), 8);
                    if (index == 1) {
                        lp.leftMargin = dp;
                        lp.rightMargin = dp;
                    }
                    if (index == 2) {
                        lp.leftMargin = dp;
                        lp.rightMargin = dp;
                    }
                }
                // Checked last, so the final tab's 16dp margins override whatever the branches
                // above set.
                if (index == tabData.size() - 1) {
                    lp.leftMargin = ScreenUtils2.dp2px(getContext(), 16);
                    lp.rightMargin = ScreenUtils2.dp2px(getContext(), 16);
                }
                tvGlobalSearch.setLayoutParams(lp);
                simplePagerTitleView.setContentView(TitleView);

                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected titles are drawn dark and bold, deselected ones grey and
                        // regular.
                        tvGlobalSearch.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                        tvGlobalSearch.setTypeface(Typeface.DEFAULT_BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvGlobalSearch.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                        tvGlobalSearch.setTypeface(Typeface.DEFAULT);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                });
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clicked index is stored in the activity before the page changes;
                        // onPageSelected below records it as well.
                        if (mGlobalSearchAct != null) {
                            mGlobalSearchAct.setSelectPosition(index);
                        }
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(0xffffbd29);
                return indicator;
            }
        });
        tabs.setNavigator(commonNavigator);
        // Ties the indicator to the pager, so it follows swipes as well as clicks.
        ViewPagerHelper.bind(tabs, mViewPager);

        // A position already stored in the activity, any value other than −1, wins over the
        // SELECT_PAGE argument.
        if (this.mGlobalSearchAct != null && this.mGlobalSearchAct.getSelectPosition() != -1) {
            mViewPager.setCurrentItem(this.mGlobalSearchAct.getSelectPosition());
        } else {
            mViewPager.setCurrentItem(position);
        }

        // Registered after the initial setCurrentItem, so that first selection is not reported
        // back to the activity.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (mGlobalSearchAct != null) {
                    mGlobalSearchAct.setSelectPosition(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void onRetryLoad() {

    }

    @Override
    public TrackingParams initStatistics() {
        // Tags this screen's tracking with business type SEARCH and the keyword as its id.
        return new BizStatisticsBuilder(this)
                .setBizType("SEARCH")
                .setBizId(mKeyWord)
                .setSpm("b1globalsearchres");
    }
}
