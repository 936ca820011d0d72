/*
 * Homework management screen with four tabs over a ViewPager of four fragments, plus a release
 * icon that opens PublishHomework4BAct through RouteUtils. onInit inflates the layout, initView
 * binds the tab views and click listeners, and only then does initData build the pager. Tab state
 * changes in one place: tapping a tab row calls setCurrentItem, the page-change listener reacts
 * with setSelected, and swipes take the same path. Positions 0 to 3 must mean the same tab in the
 * fragment list, the onClick cases and the setSelected cases.
 */
package com.lornelio.malt.ui.homework.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.adapter.BaseFragmentAdapter;
import com.lornelio.malt.ui.homework.PublishHomework4BAct;
import com.lornelio.malt.ui.homework.fragment.AllFrament;
import com.lornelio.malt.ui.homework.fragment.EndedFrament;
import com.lornelio.malt.ui.homework.fragment.OngoingFrament;
import com.lornelio.malt.ui.homework.fragment.ReviewFrament;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.List;

public class YAHomeWorkManagementActivity extends BaseEnjoyActivity implements View.OnClickListener{

    private static final String TAG = "YAHomeWorkManagementActivity";
    private ImageView ivRelease;
    private TextView tvAll;
    private LinearLayout llAll;
    private TextView tvOngoing;
    private LinearLayout llOngoing;
    private TextView tvReview;
    private LinearLayout llReview;
    private TextView tvEnded;
    private LinearLayout llEnded;
    private ViewPager mViewpager;
    private View vAll;
    private View vOngoing;
    private View vReview;
    private View vEnded;
    /**
     * Starting page index; nothing in this class assigns it, so it keeps its default 0 and the
     * screen opens on the first tab.
     */
    private int mTabIndex;
    /**
     * One fragment per tab, created in initData; the letter matches the tab (all, ongoing, review,
     * ended).
     */
    private AllFrament aFragment;
    private OngoingFrament oFragment;
    private ReviewFrament rFragment;
    private EndedFrament eFragment;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_homework);
    }

    @Override
    public void onInit(Bundle savedInstance) {
        setContentView(R.layout.act_homework);
        // initView has to come first: initData uses mViewpager and setSelected, which touch the
        // tab views bound there.
        initView();
        initData();
    }

    private void initData() {
        // The first argument matches the page position this fragment takes in the list below.
        aFragment = AllFrament.newInstance(0,"");
        oFragment = OngoingFrament.newInstance(1,"");
        rFragment = ReviewFrament.newInstance(2,"");
        eFragment = EndedFrament.newInstance(3,"");

        // Insertion order fixes the page indexes, 0 all, 1 ongoing, 2 review, 3 ended, which
        // onClick and setSelected both rely on.
        List<Fragment> list = new ArrayList<>();
        list.add(aFragment);
        list.add(oFragment);
        list.add(rFragment);
        list.add(eFragment);

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), list);
        mViewpager.setAdapter(adapter);
        // The page-change listener is added further down, so it does not fire for this first page
        // and setSelected is called directly to highlight the starting tab.
        mViewpager.setCurrentItem(mTabIndex, false);
        setSelected(mTabIndex);
        // With four pages, a limit of 3 keeps every other page alive around any selected page, so
        // switching tabs does not recreate fragments.
        mViewpager.setOffscreenPageLimit(3);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Both swipes and the tab taps in onClick end here, so the highlight always
                // follows the page actually shown.
                setSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initView() {
        mViewpager = findViewById(R.id.viewpager);
        ivRelease = findViewById(R.id.iv_release);
        ivRelease.setOnClickListener(this);
        tvAll = findViewById(R.id.tv_all);
        vAll = findViewById(R.id.v_all);
        // This id comes from com.lornelio.ttslecast.R, not the app's R. The matching case in onClick
        // uses the same id, so both must change together.
        llAll = findViewById(com.lornelio.ttslecast.R.id.ll_all);
        tvOngoing = findViewById(R.id.tv_ongoing);
        vOngoing = findViewById(R.id.v_ongoing);
        llOngoing = findViewById(R.id.ll_ongoing);
        tvReview = findViewById(R.id.tv_review);
        vReview = findViewById(R.id.v_review);
        llReview = findViewById(R.id.ll_review);
        tvEnded = findViewById(R.id.tv_ended);
        vEnded = findViewById(R.id.v_ended);
        llEnded = findViewById(R.id.ll_ended);

        // Listeners go on the whole row container of each tab, so a tap on its text or its
        // indicator also switches pages.
        llAll.setOnClickListener(this);
        llOngoing.setOnClickListener(this);
        llReview.setOnClickListener(this);
        llEnded.setOnClickListener(this);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_release:
                RouteUtils.startActivity(this, PublishHomework4BAct.class);
                break;
            case com.lornelio.ttslecast.R.id.ll_all:
                // No smooth scroll; the highlight is not changed here but by onPageSelected once
                // the page changes, and tapping the current tab changes nothing.
                mViewpager.setCurrentItem(0, false);
                break;
            case R.id.ll_ongoing:
                mViewpager.setCurrentItem(1, false);
                break;
            case R.id.ll_review:
                mViewpager.setCurrentItem(2, false);
                break;
            case R.id.ll_ended:
                mViewpager.setCurrentItem(3, false);
                break;
        }
    }

    /**
     * Highlights one tab: the chosen tab's indicator view becomes VISIBLE and its text takes
     * color_33, while the other three indicators become INVISIBLE and their text takes color_66.
     * For example position 2 shows vReview and darkens tvReview only. A position outside 0 to 3
     * matches no case and leaves the tabs unchanged.
     */
    private void setSelected(int position) {
        switch (position){
            //全部
            case 0:
                // INVISIBLE rather than GONE keeps each indicator's space, so the tab row does not
                // shift when the selection moves.
                vReview.setVisibility(View.INVISIBLE);
                vAll.setVisibility(View.VISIBLE);
                vEnded.setVisibility(View.INVISIBLE);
                vOngoing.setVisibility(View.INVISIBLE);
                tvAll.setTextColor(getResources().getColor(R.color.color_33));
                tvReview.setTextColor(getResources().getColor(R.color.color_66));
                tvEnded.setTextColor(getResources().getColor(R.color.color_66));
                tvOngoing.setTextColor(getResources().getColor(R.color.color_66));
                break;
            //进行中
            case 1:
                vReview.setVisibility(View.INVISIBLE);
                vOngoing.setVisibility(View.VISIBLE);
                vEnded.setVisibility(View.INVISIBLE);
                vAll.setVisibility(View.INVISIBLE);
                tvOngoing.setTextColor(getResources().getColor(R.color.color_33));
                tvReview.setTextColor(getResources().getColor(R.color.color_66));
                tvEnded.setTextColor(getResources().getColor(R.color.color_66));
                tvAll.setTextColor(getResources().getColor(R.color.color_66));
                break;
            //待审阅
            case 2:
                vOngoing.setVisibility(View.INVISIBLE);
                vReview.setVisibility(View.VISIBLE);
                vEnded.setVisibility(View.INVISIBLE);
                vAll.setVisibility(View.INVISIBLE);
                tvReview.setTextColor(getResources().getColor(R.color.color_33));
                tvOngoing.setTextColor(getResources().getColor(R.color.color_66));
                tvEnded.setTextColor(getResources().getColor(R.color.color_66));
                tvAll.setTextColor(getResources().getColor(R.color.color_66));
                break;
            //已结束
            case 3:
                vOngoing.setVisibility(View.INVISIBLE);
                vEnded.setVisibility(View.VISIBLE);
                vReview.setVisibility(View.INVISIBLE);
                vAll.setVisibility(View.INVISIBLE);
                tvEnded.setTextColor(getResources().getColor(R.color.color_33));
                tvOngoing.setTextColor(getResources().getColor(R.color.color_66));
                tvAll.setTextColor(getResources().getColor(R.color.color_66));
                tvReview.setTextColor(getResources().getColor(R.color.color_66));
                break;
        }
    }
}
