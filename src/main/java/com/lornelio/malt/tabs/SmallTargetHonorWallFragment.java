/*
 * Shows a two-page honor wall: a ViewPager holds SubOne at index 0 and SubTwo at index 1, and two
 * header tabs drive it. Tab clicks and page swipes both go through switchTabTitle, so the headers
 * always match the page. The share icon is visible only on page 0 and only after
 * showShareBtn(true) has set canShow. Sharing sends the baby id under the MEDAL type with subType
 * "GOAL".
 */
package com.lornelio.malt.tabs;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.ui.adapter.BaseFragmentAdapter;
import com.lornelio.malt.widgets.ShareDialog3;
import com.solnorio.android.ui.BaseDataFragment;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import java.util.ArrayList;
import java.util.List;

public class SmallTargetHonorWallFragment extends BaseDataFragment implements View.OnClickListener, StatisticsInitializer {
  private TextView mTvRank;
  private View mVRank;
  private TextView mTvHonor;
  private View mVHonor;
  private ViewPager mViewPager;
  private long mBabyId;
  private SmallTargetHonorWallFragmentSubOne mSmallTargetHonorWallFragmentSubOne;
  private SmallTargetHonorWallFragmentSubTwo mSmallTargetHonorWallFragmentSubTwo;

  @Override
  public void onRetryLoad() {
    // The stored id is refreshed from the static sTargetId before both pages are asked to retry;
    // the pages themselves keep the id they were built with.
    mBabyId = SmallTargetAct.sTargetId;
    if (mSmallTargetHonorWallFragmentSubOne != null){
      mSmallTargetHonorWallFragmentSubOne.onRetryLoad();
    }
    if (mSmallTargetHonorWallFragmentSubTwo != null){
      mSmallTargetHonorWallFragmentSubTwo.onRetryLoad();
    }
  }

  public SmallTargetHonorWallFragment(long babyId) {
    // This id is passed to both pages when the pager is built and is used for sharing and
    // statistics.
    mBabyId = babyId;
  }

  public SmallTargetHonorWallFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_small_target_honor_wall, container, false);
    mViewPager = view.findViewById(R.id.viewPager);
    mTvHonor = view.findViewById(R.id.tv_honor);
    mVHonor = view.findViewById(R.id.v_honor);
    mTvRank = view.findViewById(R.id.tv_rank);
    mVRank = view.findViewById(R.id.v_rank);
    // Both tab rows and the share icon go to this fragment's onClick, which tells them apart by
    // view id.
    view.findViewById(R.id.ll_honor).setOnClickListener(this);
    view.findViewById(R.id.ll_rank).setOnClickListener(this);
    view.findViewById(R.id.iv_share).setOnClickListener(this);
    initViewPager();
    return view;
  }

  /**
   * New page fragments are built each time the view is created, using the mBabyId current at that
   * time. The order they are added sets their pager index.
   */
  private void initViewPager() {
    List<Fragment> fragmentList = new ArrayList<>();
    mSmallTargetHonorWallFragmentSubOne = new SmallTargetHonorWallFragmentSubOne(mBabyId);
    mSmallTargetHonorWallFragmentSubTwo = new SmallTargetHonorWallFragmentSubTwo(mBabyId);
    fragmentList.add(mSmallTargetHonorWallFragmentSubOne);
    fragmentList.add(mSmallTargetHonorWallFragmentSubTwo);
    BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(),fragmentList);
    mViewPager.setAdapter(adapter);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        // Swiping back to page 0 shows the icon again only if canShow was set earlier; page 1
        // always hides it.
        getView().findViewById(R.id.iv_share).setVisibility(i==0&&canShow?View.VISIBLE:View.GONE);
        switchTabTitle(i);
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  private void switchTabTitle(int position) {
    mTvHonor.setTextColor(Color.parseColor(position == 0 ? "#333333" : "#666666"));
    mTvRank.setTextColor(Color.parseColor(position == 1 ? "#333333" : "#666666"));
    mTvHonor.setTypeface(position == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    mTvRank.setTypeface(position == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    // INVISIBLE rather than GONE keeps the underline's space, so the tab layout does not shift
    // when switching.
    mVHonor.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
    mVRank.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
  }
  /**
   * Defaults to false, so the share icon stays hidden on page changes until showShareBtn(true) is
   * called.
   */
  private boolean canShow;
  public void showShareBtn(boolean canShow){
    this.canShow = canShow;
    // Visibility is set straight away without checking the current page, and getView() must be
    // non-null, so this is only valid after onCreateView.
    getView().findViewById(R.id.iv_share).setVisibility(canShow?View.VISIBLE:View.GONE);

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.ll_honor:
        // The header is updated at once. setCurrentItem then fires onPageSelected only if the page
        // actually changes, which reapplies the same header and the share icon rule.
        switchTabTitle(0);
        mViewPager.setCurrentItem(0);
        break;
      case R.id.ll_rank:
        switchTabTitle(1);
        mViewPager.setCurrentItem(1);
        break;
      case R.id.iv_share:
        QueryShareInfo queryShareInfo = new QueryShareInfo();
        // Shares the baby's medals: the MEDAL type with subType "GOAL", and the baby id as a
        // decimal string. The dialog is anchored to the bottom of the pager.
        queryShareInfo.type = ShareQueryEnum.MEDAL.code;
        queryShareInfo.targetId = mBabyId+"";
        queryShareInfo.subType ="GOAL";
        ShareDialog3 dialog = new ShareDialog3(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.popup_share_common,null), queryShareInfo);
        dialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.showAtLocation(mViewPager, Gravity.BOTTOM,0,0);
        break;
    }
  }

  @Override
  public TrackingParams initStatistics() {
    // Same shape as the feed container's statistics, but with the "b1goalmedal" spm and this
    // fragment's mBabyId.
    return new BizStatisticsBuilder(this).setBizType("BABY").setBizId(mBabyId + "").setSpm("b1goalmedal");
  }
}
