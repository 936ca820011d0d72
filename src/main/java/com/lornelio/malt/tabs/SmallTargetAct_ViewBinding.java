/*
 * Binds the views and click handlers of a SmallTargetAct to its inflated layout, and releases them
 * again. The constructor looks up each required view by id and stores it in the matching field on
 * the activity. For each clickable view it installs a debouncing listener that forwards to
 * target.handleClick and keeps that view in a private field here. unbind must run once, after the
 * constructor has finished. It clears the activity's view fields and detaches every listener it
 * installed, so neither the views nor the listeners keep the activity reachable.
 */
package com.lornelio.malt.tabs;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lornelio.malt.R;
import com.lornelio.malt.widgets.tablayout.DslTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmallTargetAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SmallTargetAct target;

  /**
   * Views that received a click listener are remembered here, apart from the activity's fields, so
   * unbind can detach the listener. viewBack, viewQaq and viewShare have no matching field on the
   * activity at all.
   */
  private View viewTabCalendar;

  private View viewTabFeed;

  private View viewHonorWall;

  private View viewAddTarget;

  private View viewAddTargetV2;

  private View viewSwitchBaby;

  private View viewShare;

  private View viewBack;

  private View viewQaq;

  /**
   * Must run on the UI thread, with source being a root that contains every bound id.
   * findRequiredView throws IllegalStateException when an id is missing, and the quoted
   * description becomes part of that message. A layout lacking one of these ids therefore fails at
   * bind time rather than later with a null field.
   */
  @UiThread
  public SmallTargetAct_ViewBinding(SmallTargetAct target, View source) {
    this.target = target;

    View view;
    // The lookup, the cast into the activity field and the listener are done in that order. The
    // listener captures the activity parameter, not this binding object.
    view = Utils.findRequiredView(source, R.id.tab_calendar, "field 'flTabCalendar' and method 'handleClick'");
    target.flTabCalendar = Utils.castView(view, R.id.tab_calendar, "field 'flTabCalendar'", FrameLayout.class);
    viewTabCalendar = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its shared enabled
    // flag is reset on the next main-thread post, so rapid taps across any of these views reach
    // handleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All clickable views share one handler, so handleClick has to tell them apart by the id
        // of clickedView.
        target.handleClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_feed, "field 'flTabFeed' and method 'handleClick'");
    target.flTabFeed = Utils.castView(view, R.id.tab_feed, "field 'flTabFeed'", FrameLayout.class);
    viewTabFeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_honor_wall, "field 'flHonorWall' and method 'handleClick'");
    target.flHonorWall = Utils.castView(view, R.id.tab_honor_wall, "field 'flHonorWall'", FrameLayout.class);
    viewHonorWall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and cast
    // together. Nothing is stored here for them because there is no listener to remove later.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", TextView.class);
    // llTitle and tvTitle are resolved with ids from other modules' R classes. The view must still
    // exist under source with that id.
    target.llTitle = Utils.findRequiredViewAsType(source, com.lornelio.malt.biz.R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatictis = Utils.findRequiredViewAsType(source, R.id.tv_statictis, "field 'tvStatictis'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", RelativeLayout.class);
    //--------- 新建目标

    view = Utils.findRequiredView(source, R.id.ll_add_target, "field 'llAddTarget' and method 'handleClick'");
    target.llAddTarget = Utils.castView(view, R.id.ll_add_target, "field 'llAddTarget'", LinearLayout.class);
    viewAddTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });

    // The second add-target view is wired to the same handleClick as the first, so both must be
    // handled by id there.
    view = Utils.findRequiredView(source, R.id.ll_add_target_1, "field 'llAddTargetV2' and method 'handleClick'");
    target.llAddTargetV2 = Utils.castView(view, R.id.ll_add_target_1, "field 'llAddTargetV2'", LinearLayout.class);
    viewAddTargetV2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    //切换宝贝
    view = Utils.findRequiredView(source, R.id.ll_switch_baby, "field 'llSwitchBaby' and method 'handleClick'");
    target.llSwitchBaby = Utils.castView(view, R.id.ll_switch_baby, "field 'llSwitchBaby'", LinearLayout.class);
    viewSwitchBaby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    target.llSwitchBabyPage = Utils.findRequiredViewAsType(source, R.id.switch_baby_page_refreshLayout, "field 'llSwitchBabyPage'", SmartRefreshLayout.class);
    target.mRecyclerViewBabyList = Utils.findRequiredViewAsType(source, R.id.recyclerView_baby_list, "field 'mRecyclerViewBabyList'", RecyclerView.class);

    target.ivQaq = Utils.findRequiredViewAsType(source, R.id.iv_qaq, "field 'ivQaq'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // mViewStub is bound as the stub itself. Once a ViewStub is inflated it removes itself from
    // the hierarchy, so this field keeps pointing at the detached stub.
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.stub_no_baby_guide, "field 'mViewStub'", ViewStub.class);
    target.mLoadingPage = Utils.findRequiredViewAsType(source, R.id.loding_page, "field 'mLoadingPage'", LinearLayout.class);
    target.tvStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'tvStatusTips'", TextView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_json_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mEnterLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.enter_animation_json_view, "field 'mEnterLottieAnimationView'", LottieAnimationView.class);
    target.mFlEnterGuidePage = Utils.findRequiredViewAsType(source, R.id.fl_enter_guidePage, "field 'mFlEnterGuidePage'", FrameLayout.class);
    target.mDslTabLayout = Utils.findRequiredViewAsType(source, R.id.dslTabLayout, "field 'mDslTabLayout'", DslTabLayout.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);

    // These three views are click sources only: no field on the activity is assigned, so they
    // appear only here and in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'handleClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_qaq, "method 'handleClick'");
    viewQaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'handleClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. The local copy of target is taken before
   * this.target is cleared, so the lines below can still null its fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmallTargetAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected even if the activity instance
    // outlives it.
    target.flTabCalendar = null;
    target.flTabFeed = null;
    target.flHonorWall = null;
    target.appBar = null;
    target.tvBar = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.tvStatictis = null;
    target.mToolbar = null;
    target.llAddTarget = null;
    target.llAddTargetV2 = null;
    target.ivAvatar = null;
    target.llSwitchBaby = null;
    target.llSwitchBabyPage = null;
    target.mRecyclerViewBabyList = null;
    target.ivQaq = null;
    target.rlTitle = null;
    target.mViewStub = null;
    target.mLoadingPage = null;
    target.tvStatusTips = null;
    target.mLottieAnimationView = null;
    target.mEnterLottieAnimationView = null;
    target.mFlEnterGuidePage = null;
    target.mDslTabLayout = null;
    target.tvSkip = null;

    // Each anonymous listener holds the activity, so a view that outlived the binding would
    // otherwise keep the activity reachable. These calls dereference each field without a null
    // check, so they rely on the constructor having completed.
    viewTabCalendar.setOnClickListener(null);
    viewTabCalendar = null;
    viewTabFeed.setOnClickListener(null);
    viewTabFeed = null;
    viewHonorWall.setOnClickListener(null);
    viewHonorWall = null;
    viewAddTarget.setOnClickListener(null);
    viewAddTarget = null;
    viewAddTargetV2.setOnClickListener(null);
    viewAddTargetV2 = null;
    viewSwitchBaby.setOnClickListener(null);
    viewSwitchBaby = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewQaq.setOnClickListener(null);
    viewQaq = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
