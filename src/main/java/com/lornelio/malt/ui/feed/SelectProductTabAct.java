/*
 * Shows three tabs (all, products and public courses), each a SelectProductFragment for one type,
 * above a shared static list of chosen products. onInit adds the feed's existing productList to
 * that list, and selectProduct adds or removes entries without duplicates. onSaveProduct returns
 * the shared list under "feed_selected_product". A search through ProductSearchAct (request 904)
 * returns its own list, which is passed straight back to the caller. onDestroy empties the static
 * list, so the next launch starts again from the feed's own products.
 */
package com.lornelio.malt.ui.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MagicTitleMo;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActSelectTabProductBinding;
import com.lornelio.malt.ui.feed.adapter.ProductTitleAdapter;
import com.lornelio.malt.ui.feed.fragment.SelectProductFragment;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 选择商品 & 课程
 */
public class SelectProductTabAct extends BaseEnjoyActivity {

    private static final String TAG = "SelectProductAct";
    //商品：类型
    public static final String TYPE_ALL = "ALL";
    public static final String TYPE_PRODUCT = "PRODUCT";
    public static final String TYPE_COURSE = "COURSE";


    private ActSelectTabProductBinding mBinding;
    private FeedInfo mFeedInfo;
    private ProductTitleAdapter mTitleAdapter;
    private SelectProductFragment mAllFragment;
    private SelectProductFragment mProductFragment;
    private SelectProductFragment mCourseFragment;
    private List<MagicTitleMo> mMagicTitleMoList = new ArrayList<>();
    /**
     * Static, so it is shared by this activity, its fragments and any other caller, and it
     * outlives a single screen until onDestroy clears it. Being public and non-final, it can also
     * be replaced, which is why callers check it for null.
     */
    public static List<ProductMO> sSelectProductList = new ArrayList<>();


    /**
     * Uses equals for both checks. Selecting the same product twice leaves one entry, and
     * deselecting removes the first equal entry.
     */
    public static void selectProduct(ProductMO productMO, boolean isSelect) {
        if (isSelect) {
            if (sSelectProductList != null && !sSelectProductList.contains(productMO)) {
                sSelectProductList.add(productMO);
            }
        } else {
            if (sSelectProductList != null) {
                sSelectProductList.remove(productMO);
            }
        }
    }

    public static void show(Activity from, FeedInfo feedInfo, int code) {
        from.startActivityForResult(initIntent(from, feedInfo), code);
    }

    private static Intent initIntent(Activity from, FeedInfo feedInfo) {
        Intent intent = new Intent();
        intent.setClass(from, SelectProductTabAct.class);
        intent.putExtra("feed_key", feedInfo);
        return intent;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_select_tab_product);
        mFeedInfo = getExtraValue(FeedInfo.class, "feed_key");
        // Appends to whatever the list already holds, so it depends on an earlier onDestroy having
        // cleared it.
        if (mFeedInfo != null && !MediaUtils.isListEmpty(mFeedInfo.productList)) {
            sSelectProductList.addAll(mFeedInfo.productList);
        }
        loadData();
    }

    private void loadData() {
        // All three fragments receive the same FeedInfo and differ only by type.
        mAllFragment = SelectProductFragment.newInstance(TYPE_ALL, mFeedInfo);
        mProductFragment = SelectProductFragment.newInstance(TYPE_PRODUCT, mFeedInfo);
        mCourseFragment = SelectProductFragment.newInstance(TYPE_COURSE, mFeedInfo);
        mMagicTitleMoList.add(new MagicTitleMo(TYPE_ALL, 0, "全部", mAllFragment));
        mMagicTitleMoList.add(new MagicTitleMo(TYPE_PRODUCT, 0, "商品", mProductFragment));
        mMagicTitleMoList.add(new MagicTitleMo(TYPE_COURSE, 0, "公开课", mCourseFragment));
        mTitleAdapter = new ProductTitleAdapter(getSupportFragmentManager(), mMagicTitleMoList);
        // With three tabs the limit is 2, so every page stays alive and switching tabs does not
        // rebuild a fragment.
        mBinding.viewPager.setOffscreenPageLimit(mMagicTitleMoList.size() - 1);
        mBinding.viewPager.setAdapter(mTitleAdapter);

        initMagicIndicator();
        // The indicator is built before the adapter is refreshed, so the tab titles are in place
        // when the pages appear.
        mTitleAdapter.notifyDataSetChanged();
    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mMagicTitleMoList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
                View indicatorView = LayoutInflater.from(context).inflate(R.layout.item_my_tab_product_select, null);
                TextView title = indicatorView.findViewById(R.id.tv_magic_title);
                View lineView = indicatorView.findViewById(R.id.view_matic_indicator);
                title.setText(mMagicTitleMoList.get(index).getTitle());
                simplePagerTitleView.setContentView(indicatorView);
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Styles the tab itself: a dark bold title with its underline shown when
                        // selected, and grey normal text with the underline hidden otherwise.
                        title.setTextColor(ContextCompat.getColor(SelectProductTabAct.this, R.color.color_333333));
                        title.setTypeface(Typeface.DEFAULT_BOLD);
                        lineView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title.setTextColor(ContextCompat.getColor(SelectProductTabAct.this, R.color.color_999999));
                        title.setTypeface(Typeface.DEFAULT);
                        lineView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavingPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enteringPercent, boolean leftToRight) {

                    }
                });
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a tab moves the pager, and ViewPagerHelper.bind below keeps the
                        // tabs in step when the user swipes.
                        mBinding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No shared indicator is drawn; each tab shows its own underline view instead.
                return null;
            }
        });
        mBinding.indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mBinding.indicator, mBinding.viewPager);
    }

    public void intentToSearch(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("feed_key", mFeedInfo);
        // Uses the same request code 904 as the product picker flow, and the result is handled in
        // onActivityResult.
        RouteUtils.startActivityForResult(this, ProductSearchAct.class, bundle, 904);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 904 && resultCode == RESULT_OK) {
            // A search result is forwarded to the caller unchanged and this screen closes, so the
            // static list is not used for that result.
            List<ProductMO> product = (List<ProductMO>) data.getSerializableExtra("feed_selected_product");
            //更新
            Intent intent = new Intent();
            intent.putExtra("feed_selected_product", (Serializable) product);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared list before the activity is torn down, so selections do not carry over
        // to the next launch.
        if (sSelectProductList != null) {
            sSelectProductList.clear();
        }
        super.onDestroy();
    }

    public void onFinishAct(View view) {
        finish();
    }

    public void onSaveProduct(View view) {
        Intent intent = new Intent();
        // Returns the shared static list itself as the result extra; the cast works because it is
        // an ArrayList.
        intent.putExtra("feed_selected_product", (Serializable) sSelectProductList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

}
