/*
 * Hosts a tabbed screen: a ViewPager of fragments with a MagicIndicator tab strip above it, both
 * driven by the same mTitleList. onInit runs initData, sets the data-bound layout, wires the
 * toolbar in initAction and then builds the tabs in initTab. Subclasses fill the list in
 * initTabTitle with BaseTitleModel entries, each pairing a title, an optional count and a
 * fragment, and the pager adapter and navigator adapter both read those entries by index.
 */
package com.lornelio.base;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lornelio.malt.api.model.BaseReqModel;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.user.library.R;
import com.solnorio.android.user.library.databinding.ActBaseTabFragmentContainerBinding;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * @说明 基础tab按钮
 *
 * 1.ViewPager + Fragment*
 *
 * 2. 使用MagicIndicator进行tab区分
 */
public abstract class BaseTabFragmentActivity extends BaseEnjoyActivity {
    private static final String TAG = "BaseTabFragmentActivity";

    /**
     * Set in onInit; initAction, initTab and setTitle rely on it being set first.
     */
    protected ActBaseTabFragmentContainerBinding mBinding;

    protected BaseTabTitleAdapter mTitleAdapter;

    protected CommonNavigator mCommonNavigator;

    /**
     * Filled by initTabTitle and read by the pager adapter and the navigator adapter.
     */
    protected List<BaseTitleModel> mTitleList = new ArrayList<>();

    @Override
    public void onInit(Bundle savedInstanceState) {
        // initData runs before the layout is set, so mBinding is still null there.
        initData();
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_base_tab_fragment_container);
        initAction();
        initTab();
    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 初始化
     */
    protected void initTab() {
        // Tabs are filled before either adapter is created, since both read this list.
        initTabTitle(mTitleList);
        mTitleAdapter = new BaseTabTitleAdapter(getSupportFragmentManager(), mTitleList);
        // Keeps all other pages alive, for example 4 tabs give a limit of 3; with one tab or none
        // the value falls below 1, which ViewPager raises to its minimum of 1.
        mBinding.viewPager.setOffscreenPageLimit(mTitleList.size() - 1);
        mBinding.viewPager.setAdapter(mTitleAdapter);
        mCommonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator width.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(initCommonNavigator());
        mBinding.magicIndicator.setNavigator(mCommonNavigator);
        // Links pager scrolling and page selection to the indicator.
        ViewPagerHelper.bind(mBinding.magicIndicator,mBinding.viewPager);
        mTitleAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化tabTile
     *
     * @param titleList
     */
    protected abstract void initTabTitle(List<BaseTitleModel> titleList);

    /**
     * 初始化tab导航
     *
     * @return
     */
    protected CommonNavigatorAdapter initCommonNavigator() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View rootView = LayoutInflater.from(context).inflate(R.layout.item_base_tab_title, null);
                TextView tvTitle = rootView.findViewById(R.id.tv_title);
                //代表要显示数量
                if (mTitleList.get(index).getCount() > 0) {
                    tvTitle.setText(mTitleList.get(index).getTitle() + "(" + mTitleList.get(index).getCount() + ")");
                } else {
                    tvTitle.setText(mTitleList.get(index).getTitle());
                }
                commonPagerTitleView.setContentView(rootView);
                // Selection only swaps color and weight; the leave and enter callbacks are empty,
                // so nothing changes during a swipe.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tvTitle.setTextColor(ContextCompat.getColor(BaseTabFragmentActivity.this, R.color.color_333333));
                        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvTitle.setTextColor(ContextCompat.getColor(BaseTabFragmentActivity.this, R.color.color_999999));
                        tvTitle.setTypeface(Typeface.DEFAULT);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // Tapping a title moves the pager to that index, and the bound indicator then
                // updates the selection.
                commonPagerTitleView.setOnClickListener(view -> selectTab(index, view));
                return commonPagerTitleView;
            }

            private void selectTab(int index, View view) {
                mBinding.viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the fixed width set below: a 20dp line, 3dp tall, with 2dp
                // rounded corners.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(-17111);
                return indicator;
            }

        };
    }

    protected void initAction() {
        // Back finishes the activity; the save button is INVISIBLE, so it is hidden but still
        // takes its space.
        mBinding.ivNavBack.setOnClickListener(view -> finish());
        mBinding.tvSave.setVisibility(View.INVISIBLE);
    }

    protected void setTitle(String title){
        mBinding.tvToolbarCenterTitle.setText(title);
    }

    /**
     * Pager adapter over the shared title list; getItem returns the fragment already held by each
     * model rather than creating one.
     */
    public static class BaseTabTitleAdapter extends FragmentPagerAdapter {

        private List<BaseTitleModel> mDataList;


        public BaseTabTitleAdapter(FragmentManager fm, List<BaseTitleModel> dataList) {
            super(fm);
            mDataList = dataList;
        }

        @Override
        public Fragment getItem(int i) {
            return mDataList.get(i).getFragment();
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            return (Fragment) super.instantiateItem(container, position);
        }


        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mDataList.get(position).getTitle();
        }

        /**
         * The empty body skips the base class's restoration of saved pager state.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged treat every page as changed, so the
            // pager asks for them again.
            return POSITION_NONE;
        }

    }

    /**
     * Tab entry: title and fragment come from the constructor, while count defaults to 0 and is
     * set separately; a count above 0 is shown in the tab title.
     */
    public static class BaseTitleModel extends BaseReqModel {
        private String title;
        private int count;
        private String keyName;
        private Fragment fragment;

        public BaseTitleModel(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }


        public String getTitle() {
            return title;
        }


        public Fragment getFragment() {
            return fragment;
        }

    }
}
