/*
 * Opens a screen that lists nearby feed items for a given owner id. startNearActivity puts the id
 * into the launch bundle under "trends_owner_id", and onInit reads it back under the same key. The
 * ViewPager holds a single MyTrendsFragment created with that id and the "type_feed_nearby" type,
 * so there is only ever one page. Its page-change listener has empty bodies.
 */
package com.lornelio.malt.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.tabs.mine.MyTrendsFragment;
import com.lornelio.malt.ui.adapter.BaseFragmentAdapter;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.List;

public class YANearActivity extends BaseEnjoyActivity {
    public static final String TAG = "YANearActivity";


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String owerId;

    public static void startNearActivity(Context context, String owerId) {
        Bundle bundle = new Bundle();
        bundle.putString("trends_owner_id", owerId);
        RouteUtils.startActivity(context, YANearActivity.class, bundle);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_near);
        // ButterKnife binding must come after setContentView so viewpager can be found, and before
        // initView, which uses it.
        ButterKnife.bind(this);
        // The key read here must match the one written in startNearActivity.
        owerId = getExtraValue(String.class, "trends_owner_id");
        initView();
    }

    private void initView() {
        List<Fragment> fragments = new ArrayList<>();
        MyTrendsFragment fragment = MyTrendsFragment.newInstance(8, "type_feed_nearby", owerId);
        fragments.add(fragment);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0, false);
        // With only one page, the offscreen limit keeps no other fragment alive.
        viewpager.setOffscreenPageLimit(1);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_near);
    }
}
