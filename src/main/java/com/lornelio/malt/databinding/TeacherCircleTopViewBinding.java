/*
 * Declares the binding for the teacher_circle_top_view layout. It exposes five child views (a
 * FeedToLiveListView, a LinearLayout, a RecyclerView, a TextView and a FeedTopicListView) and four
 * bindable variables: a click presenter, an upload status flag, feed bar data and a plain click
 * listener. Instances come from the static inflate and bind methods, which all go through
 * DataBindingUtil with this layout id. The abstract setters are implemented by the subclass, and
 * the getters return whatever was last stored.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.widgets.FeedToLiveListView;
import com.lornelio.malt.widgets.FeedTopicListView;

public abstract class TeacherCircleTopViewBinding extends ViewDataBinding {
  @NonNull
  public final FeedToLiveListView liveListLayout;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tsSearch;

  @NonNull
  public final FeedTopicListView viewTopicList;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Held as an ObservableBoolean; the subclass's change callback for local slot 0 is typed for it.
   */
  @Bindable
  protected ObservableBoolean mUploadStatus;

  @Bindable
  protected FeedBarData mFeedBar;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The view fields are final and assigned once here from the views the subclass located;
   * _localFieldCount is passed straight to the base class.
   */
  protected TeacherCircleTopViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FeedToLiveListView liveListLayout, LinearLayout llSearch,
      RecyclerView rvTag, TextView tsSearch, FeedTopicListView viewTopicList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveListLayout = liveListLayout;
    this.llSearch = llSearch;
    this.rvTag = rvTag;
    this.tsSearch = tsSearch;
    this.viewTopicList = viewTopicList;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setUploadStatus(@Nullable ObservableBoolean uploadStatus);

  @Nullable
  public ObservableBoolean getUploadStatus() {
    return mUploadStatus;
  }

  public abstract void setFeedBar(@Nullable FeedBarData feedBar);

  @Nullable
  public FeedBarData getFeedBar() {
    return mFeedBar;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static TeacherCircleTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TeacherCircleTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent,
      @Nullable DataBindingComponent component) {
    // When attachToParent is true and root is non-null, the inflated view is added to root.
    return DataBindingUtil.<TeacherCircleTopViewBinding>inflate(inflater, R.layout.teacher_circle_top_view, root, attachToParent, component);
  }

  @NonNull
  public static TeacherCircleTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TeacherCircleTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the caller must add the view itself.
    return DataBindingUtil.<TeacherCircleTopViewBinding>inflate(inflater, R.layout.teacher_circle_top_view, null, false, component);
  }

  public static TeacherCircleTopViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TeacherCircleTopViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Casts the result, so the view must be the root of this layout.
    return (TeacherCircleTopViewBinding)bind(component, view, R.layout.teacher_circle_top_view);
  }
}
