/*
 * Hosts the fans list of one dooluu in a one-page ViewPager. startActivity puts the id string into
 * the extras, onInit binds the view pager and reads the id back, and initView converts the id to a
 * long for the arguments of a single DuoluuFansFragment. The page-change listener's callbacks are
 * empty, so paging triggers nothing here.
 */
package com.lornelio.malt.ui.duoluu;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.adapter.BaseFragmentAdapter;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.List;

public class DuoluuFansActivity extends BaseEnjoyActivity {
    public static final String TAG = "DuoluuFansActivity";
    private String mDuoluuId;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public String getPageName() {
        return TAG;
    }

    public static void startActivity(Context context,String dooluuId) {
        Bundle bundle = new Bundle();
        // Stored as a string here; initView converts it to a long because DuoluuFansFragment reads
        // this key with getLong.
        bundle.putString("dolunm_id_key", dooluuId);
        RouteUtils.startActivity(context,DuoluuFansActivity.class, bundle);
    }


    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_near);
        // Binding must come before initView, since it fills the viewpager field that initView
        // uses.
        ButterKnife.bind(this);
        mDuoluuId = getExtraValue(String.class, "dolunm_id_key");
        initView();
    }

    private void initView() {
        List<Fragment> fragments = new ArrayList<>();
        // 初始化Fragment
        Bundle bundle = new Bundle();

        // Converts the id string from the extras to the long that the fragment expects under the
        // same key.
        bundle.putLong("dolunm_id_key", MediaUtils.parseLong(mDuoluuId));
        DuoluuFansFragment duoluuFansFragment = DuoluuFansFragment.newInstance(DuoluuFansFragment.class, bundle);
        fragments.add(duoluuFansFragment);
        // 设置Adapter
        BaseFragmentAdapter fragmentNearAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(fragmentNearAdapter);
        // 初始化页面
        viewpager.setCurrentItem(0, false);
        // With only one fragment in the adapter, this keeps that page loaded.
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
    public String getToolbarTitle() {
        return "粉丝";
    }



}
