/*
 * Category browser: it reads the starting category id from the launch extras, fetches the category
 * list from ListenContentApi and sorts it by orderNum. It then builds a ViewPager with one page
 * per category and a MagicIndicator tab strip bound to it. Data moves from the network callback
 * into mList, and initTab builds both pages and tab titles from that one list, so they stay
 * aligned by position. The first page shown is the category whose id matches the extra. Back and
 * search are handled in onClick, and the play bar is released on destroy.
 */
package com.lornelio.malt.listen.ui.categories;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.ListenCategoriesModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.databinding.ActListenCategoriesBinding;
import com.lornelio.malt.listen.ui.categories.adapter.CategoriesPagerAdapter;
import com.lornelio.malt.listen.views.ListenPagerTitleView;
import com.lornelio.malt.listen.views.ListenPlayView;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.LibAppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 分类页面
 */
@Route(path = "/listen/classification")
public class CategoriesAct extends BaseEnjoyActivity implements View.OnClickListener {

    /**
     * Sorted categories shared by the pager adapter and the tab navigator; tab i and page i both
     * refer to mList.get(i).
     */
    private ArrayList<ListenCategoriesModel> mList = new ArrayList<>();

    private long categorieId;

    private CategoriesPagerAdapter mPagerAdapter;
    private ActListenCategoriesBinding mBinding;
    private ListenPlayView mPlayListen;

    @Override
    public void onInit(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_listen_categories);
        mBinding.ivNavBack.setOnClickListener(this);
        mBinding.llSearch.setOnClickListener(this);
        // getExtras must be non-null, so the launching intent needs at least one extra. A missing
        // key yields 0, which matches no category unless one has id 0.
        categorieId = getIntent().getExtras().getLong("categorie_id");
        mPlayListen = findViewById(R.id.view_play_listen);
        getTabInfo();

    }


    private void getTabInfo() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Outside the 4C build the request is narrowed with type=1; in the 4C build the params map
        // is sent empty.
        if (!LibAppUtil.isMalt4C()) {
            params.put("type", 1);
        }

        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class)
                .listCategories(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenCategoriesModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenCategoriesModel>> listCommonResult) {
                        // Only a successful result with a model builds the tabs. onError does
                        // nothing, so a failed request leaves the pager and the tab strip empty.
                        if (listCommonResult != null && listCommonResult.success && listCommonResult.model != null) {
                            List<ListenCategoriesModel> list = listCommonResult.model;
                            //排序
                            Collections.sort(list, new Comparator<ListenCategoriesModel>() {
                                @Override
                                public int compare(ListenCategoriesModel o1, ListenCategoriesModel o2) {
                                    return compareByOrderNum(o1, o2);
                                }

                                public int compareByOrderNum(ListenCategoriesModel a, ListenCategoriesModel b) {
                                    // Ascending by orderNum: for values 3 and 1 the difference is
                                    // 2, which is positive, so the item with 1 sorts first.
                                    return a.getOrderNum() - b.getOrderNum();
                                }
                            });

                            // mList is appended to, not replaced; getTabInfo runs once from
                            // onInit, so the list holds a single copy.
                            mList.addAll(list);
                            initTab();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    private void initTab() {
        int index = 0;
        // Finds the position of the category whose id equals categorieId. With no match, index
        // stays 0 and the first tab shows; with several matches, the last one wins.
        for (ListenCategoriesModel model:mList){
            if (model.getId()==categorieId){
                index = mList.indexOf(model);
            }
        }
        mPagerAdapter = new CategoriesPagerAdapter(getSupportFragmentManager());
        mBinding.vp.setAdapter(mPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //adapter 将 indicator 和 pagertitle 绑定起来
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ListenPagerTitleView simplePagerTitleView = new ListenPagerTitleView(context, 12);
                simplePagerTitleView.setText(mList.get(index).getName());
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setNormalTextType(Typeface.NORMAL);
                simplePagerTitleView.setSelectedTextType(Typeface.BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This index is getTitleView's own parameter, shadowing the outer one, so
                        // each tab jumps to its own page.
                        mBinding.vp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setXOffset(12);
                //indicator的长度就是文本的长度
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                //indicator的头尾为圆弧
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2));
                indicator.setColors(0xffffbd29);
                return indicator;
            }
        });
        mBinding.tabs.setNavigator(commonNavigator);
        // Links the tab strip to the pager, so swipes move the indicator and tab taps move the
        // pager.
        ViewPagerHelper.bind(mBinding.tabs, mBinding.vp);

        // notifyDataSetChanged gives the pager its page count before setCurrentItem, which must
        // come last so that the target page exists.
        mPagerAdapter.addAll(mList);
        mPagerAdapter.notifyDataSetChanged();
        mBinding.vp.setCurrentItem(index);

    }

    @Override
    public void onClick(View v) {
        // Back closes this screen; the search row opens the /listen/search route.
        if (v.getId() == R.id.iv_nav_back) {
            onBackPressed();
        } else if (v.getId() == R.id.ll_search) {
            ARouter.getInstance().build("/listen/search")
                    .navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the play bar after the base teardown.
        mPlayListen.release();
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }
}
