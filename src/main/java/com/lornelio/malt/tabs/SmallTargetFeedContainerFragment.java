/*
 * Hosts a single feed child fragment inside R.id.fm and passes lifecycle, retry and statistics
 * duties on to it. initList creates and adds the child once, passing babyId and tab type 1.
 * onCreateView then posts a refresh of the child. Retry rereads the target id from
 * SmallTargetAct.sTargetId, pushes it to the child and refreshes it.
 */
package com.lornelio.malt.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.smalltarget.fragment.SmallTargetFeedsFragment;
import com.solnorio.android.ui.BaseDataFragment;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

public class SmallTargetFeedContainerFragment extends BaseDataFragment implements StatisticsInitializer {
  private TextView mTvRank;
  private View mVRank;
  private TextView mTvHonor;
  private View mVHonor;
  private ViewPager mViewPager;
  private long mBabyId;
  private SmallTargetFeedsFragment mSmallTargetFeedsFragment;

  @Override
  public void onRetryLoad() {
    // The id is read from the static sTargetId on each retry, so the child is retargeted to
    // whatever id that field holds at that moment.
    mBabyId = SmallTargetAct.sTargetId;
    if (mSmallTargetFeedsFragment != null) {
      mSmallTargetFeedsFragment.setTargetId(mBabyId);
      mSmallTargetFeedsFragment.onRefresh();
    }
  }

  @Override
  public void onRegister() {
    // Registration is forwarded so the child follows the container's register/unregister cycle.
    super.onRegister();
    if (mSmallTargetFeedsFragment != null) {
      mSmallTargetFeedsFragment.onRegister();
    }
  }

  @Override
  public void onUnregister() {
    super.onUnregister();
    if (mSmallTargetFeedsFragment != null) {
      mSmallTargetFeedsFragment.onUnregister();
    }
  }

  public SmallTargetFeedContainerFragment(long babyId) {
    // The babyId argument is not stored; the id comes from SmallTargetAct.sTargetId, as in
    // onRetryLoad.
    mBabyId = SmallTargetAct.sTargetId;
  }

  public SmallTargetFeedContainerFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_small_target_feed_container, container, false);
    initList();
    // The refresh is posted, not called directly, because the transaction committed in initList
    // runs asynchronously and the child may not be attached yet.
    view.post(new Runnable() {
      @Override
      public void run() {
        if (mSmallTargetFeedsFragment != null) {
          mSmallTargetFeedsFragment.onRefresh();
        }
      }
    });
    return view;
  }

  private void initList() {
    // The null check means the child is created and added only once per container instance, even
    // if the view is created again.
    if (mSmallTargetFeedsFragment == null) {
      FragmentTransaction sft = getChildFragmentManager().beginTransaction();
      Bundle args = new Bundle();
      // The child gets the id current at creation time. Later changes reach it only through
      // setTargetId in onRetryLoad.
      args.putLong("babyId", mBabyId);
      args.putInt("SMALL_TARGET_FEED_TAB_TYPE", 1);
      mSmallTargetFeedsFragment = SmallTargetFeedsFragment.newInstance(SmallTargetFeedsFragment.class, args);
      sft.add(R.id.fm, mSmallTargetFeedsFragment);
      // Allowing state loss lets the add go through even after the host's state has been saved.
      sft.commitAllowingStateLoss();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

  }



  @Override
  public void onVisibleFragment() {

  }

  @Override
  public void onInvisibleFragment() {

  }

  @Override
  public TrackingParams initStatistics() {
    // The id is sent as its decimal string, for example 42 becomes "42".
    return new BizStatisticsBuilder(this).setBizType("BABY").setBizId(mBabyId + "").setSpm("b1goalfeed");
  }
}
