/*
 * Declares the abstract binding for the rv_iv_feed_info_of_content layout. It holds final
 * references to the layout's views that carry ids, keeps two bindable variables (a
 * FeedInfoViewModel and an OnClickPresenter) and offers static inflate and bind factories. The
 * setters are abstract, so the concrete subclass decides how a new value is marked dirty and
 * pushed into the views. The getters only return the last value stored in the protected fields.
 * Every factory ends in DataBindingUtil with this layout id, and the overloads without a component
 * pass DataBindingUtil's default component.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.video.view.FullLessonPunchCommentView;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.widgets.FeedVoiceControllerView;

public abstract class RvIvFeedInfoOfContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout feedGradeCircleContainer;

  @NonNull
  public final LinearLayout feedLocationContainer;

  @NonNull
  public final LinearLayout feedPunchContainer;

  @NonNull
  public final FullLessonPunchCommentView lessonPunchComment;

  @NonNull
  public final LinearLayout llFeedRecipes;

  @NonNull
  public final TextView tvDoobyFlag;

  @NonNull
  public final TextView tvFeedLocation;

  @NonNull
  public final TextView tvFeedPunchCnt;

  @NonNull
  public final TextView tvFeedPunchTopic;

  @NonNull
  public final TextView tvGradeCircle;

  @NonNull
  public final TextView tvRecipesFlag;

  @NonNull
  public final FeedVoiceControllerView voiceView;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * Holds the presenter that receives the layout's clicks, as last given to setOnClickPresenter.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Takes views the subclass has already located in the inflated tree; _localFieldCount is the
   * number of observable fields the subclass watches, and it goes straight to ViewDataBinding.
   */
  protected RvIvFeedInfoOfContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout feedGradeCircleContainer, LinearLayout feedLocationContainer,
      LinearLayout feedPunchContainer, FullLessonPunchCommentView lessonPunchComment,
      LinearLayout llFeedRecipes, TextView tvDoobyFlag, TextView tvFeedLocation,
      TextView tvFeedPunchCnt, TextView tvFeedPunchTopic, TextView tvGradeCircle,
      TextView tvRecipesFlag, FeedVoiceControllerView voiceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedGradeCircleContainer = feedGradeCircleContainer;
    this.feedLocationContainer = feedLocationContainer;
    this.feedPunchContainer = feedPunchContainer;
    this.lessonPunchComment = lessonPunchComment;
    this.llFeedRecipes = llFeedRecipes;
    this.tvDoobyFlag = tvDoobyFlag;
    this.tvFeedLocation = tvFeedLocation;
    this.tvFeedPunchCnt = tvFeedPunchCnt;
    this.tvFeedPunchTopic = tvFeedPunchTopic;
    this.tvGradeCircle = tvGradeCircle;
    this.tvRecipesFlag = tvRecipesFlag;
    this.voiceView = voiceView;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with a null root nothing is
   * attached and no parent layout params apply.
   */
  @NonNull
  public static RvIvFeedInfoOfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedInfoOfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding class registered for this layout
    // id.
    return (RvIvFeedInfoOfContentBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_info_of_content, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvFeedInfoOfContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static RvIvFeedInfoOfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (RvIvFeedInfoOfContentBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_info_of_content, null, false, component);
  }

  public static RvIvFeedInfoOfContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates the binding for a view already inflated from this layout; the component
   * supplies instances of any non-static binding adapters.
   */
  public static RvIvFeedInfoOfContentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RvIvFeedInfoOfContentBinding)bind(component, view, R.layout.rv_iv_feed_info_of_content);
  }
}
