/*
 * Shows album categories as swipeable tabs for picking an album. loadData requests the category
 * list, and for each category returned it appends a title and an AlbumFragment built from that
 * category's id. initView builds a MagicIndicator tab strip and a ViewPager whose adapters both
 * read the same two lists, so index i in mTitle labels the fragment at index i in mFragment. The
 * response handler fills those lists and then notifies both adapters, so it relies on the objects
 * that initView creates; onInit starts the request and then runs initView in the same call.
 */
package com.lornelio.malt.listen.ui.feed.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.api.model.AlbumCatrgoryMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.feed.fragment.AlbumFragment;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.views.CommonBoldNavigator;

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

public class YASelectAlbumActivity extends BaseEnjoyActivity {
    private static final String TAG = "YASelectAlbumActivity";
    private MagicIndicator myTab;
    private ViewPager mViewPager;
    /**
     * Tab labels kept in step with mFragment: the response handler appends one title and one
     * fragment per category in the same loop pass.
     */
    private List<String> mTitle;
    private List<Fragment> mFragment;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private FragmentPagerAdapter pagerAdapter;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // The request is started before the views and lists exist; its response handler writes
        // into the lists and adapters that initView creates next, so both calls stay together
        // here.
        setContentView(R.layout.act_select_album);
        loadData();
        initView();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_select_album);
    }

    private void initView() {
        myTab = findViewById(R.id.mytab);
        mTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is the number of categories loaded so far, which is 0 until a
                // successful response has been handled.
                return mTitle == null ? 0 : mTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonBoldNavigator simplePagerTitleView = new CommonBoldNavigator(context);
                // The index given by the navigator is the same position used for mFragment and the
                // pager pages.
                simplePagerTitleView.setText(mTitle.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager, and ViewPagerHelper.bind below carries
                        // the pager's scroll back to the tab strip.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY together with setLineWidth gives a fixed underline of 20dp by 2dp,
                // converted to pixels for the screen density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // With one category or none, the line is drawn white instead of the accent color,
                // so a single album category gives #ffffff; mFragment is read each time the
                // navigator asks for an indicator.
                if (mFragment.size() > 1) {
                    indicator.setColors(Color.parseColor("#ffbd29"));
                } else {
                    indicator.setColors(Color.parseColor("#ffffff"));
                }
                return indicator;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        myTab.setNavigator(commonNavigator);

        mViewPager = findViewById(R.id.mViewPager);
        // Fragments are served straight from mFragment, and getCount reads its size on each call,
        // so appended categories appear after notifyDataSetChanged.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragment.size();
            }

            @Override
            public Fragment getItem(int arg0) {
                return mFragment.get(arg0);
            }


            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                return mTitle.get(position);
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // Binds the indicator to the pager so that page scrolls and selections move the tab
        // highlight.
        ViewPagerHelper.bind(myTab, mViewPager);
    }

    private void loadData() {
        // The category request sends an empty parameter map as its body.
        ArrayMap<String, Object> params = new ArrayMap<>();
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).listAlbumCategory(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<AlbumCatrgoryMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<AlbumCatrgoryMO>> response) {
                        // Loading is dismissed first so that it goes away on every success path,
                        // including an empty or rejected result.
                        dismissLoading();
                        if (response != null && response.model != null && response.isSuccessCode()) {
                            // An empty list leaves the pager and tabs empty and shows no message.
                            if (response.model.size() > 0) {
                                List<AlbumCatrgoryMO> list = response.model;

                                for (AlbumCatrgoryMO mo : list) {
                                    // The id is turned into a string by concatenation (id 12
                                    // becomes "12"), which is what AlbumFragment.newInstance
                                    // takes.
                                    AlbumFragment fragment = AlbumFragment.newInstance(mo.getId() + "");
                                    mTitle.add(mo.getTitle());
                                    mFragment.add(fragment);
                                }
                                // Both adapters must be told: the pager for its pages, and the
                                // navigator for its tabs and indicator color.
                                pagerAdapter.notifyDataSetChanged();
                                commonNavigatorAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A null response or a failure code shows the server's message when it
                            // has one, or else a fixed retry prompt.
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(YASelectAlbumActivity.this, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YASelectAlbumActivity.this, "失败，请重试~");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Request or parse errors show the throwable's localized message, and
                        // loading is dismissed after the toast.
                        ToastUtils.showDeduped(YASelectAlbumActivity.this, throwable.getLocalizedMessage());
                        dismissLoading();

                    }
                }));
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
