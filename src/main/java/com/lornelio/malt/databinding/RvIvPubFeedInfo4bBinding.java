/*
 * Binds the layout rv_iv_pub_feed_info_4b to a click presenter and a PubFeedInfoViewModel, holding
 * final references to the views that have ids plus the two bindable variables. The static inflate
 * and bind methods all go through DataBindingUtil with this layout's id and, unless one is given,
 * the default DataBindingComponent. The setters are abstract: a subclass stores the variable,
 * marks it dirty and schedules the rebind that pushes feed data into these views.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.PubFeedInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvPubFeedInfo4bBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor from the subclass's mapped views and
   * never changes for the life of the binding.
   */
  @NonNull
  public final LinearLayout feedDescContainer;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final CircleImageView ivFeedAvatar;

  @NonNull
  public final ImageView ivMediaImageEdit;

  @NonNull
  public final ImageView ivMediaVideoEdit;

  @NonNull
  public final LinearLayout llMusicDetail;

  @NonNull
  public final ViewPager rvImageList;

  @NonNull
  public final TextView tvFeedEdit;

  @NonNull
  public final TextView tvPageIndex;

  @NonNull
  public final RelativeLayout videoCover;

  /**
   * Written by the subclass's setter and returned by the getter as stored, so it is null until a
   * presenter is set.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected PubFeedInfoViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the views must
   * arrive in exactly this parameter order, because the subclass passes them positionally from its
   * bindings array.
   */
  protected RvIvPubFeedInfo4bBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout feedDescContainer, RelativeLayout imageContainer,
      CircleImageView ivFeedAvatar, ImageView ivMediaImageEdit, ImageView ivMediaVideoEdit,
      LinearLayout llMusicDetail, ViewPager rvImageList, TextView tvFeedEdit, TextView tvPageIndex,
      RelativeLayout videoCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedDescContainer = feedDescContainer;
    this.imageContainer = imageContainer;
    this.ivFeedAvatar = ivFeedAvatar;
    this.ivMediaImageEdit = ivMediaImageEdit;
    this.ivMediaVideoEdit = ivMediaVideoEdit;
    this.llMusicDetail = llMusicDetail;
    this.rvImageList = rvImageList;
    this.tvFeedEdit = tvFeedEdit;
    this.tvPageIndex = tvPageIndex;
    this.videoCover = videoCover;
  }

  /**
   * An implementation must store the presenter in mOnClickPresenter as well, since
   * getOnClickPresenter reads that field directly.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable PubFeedInfoViewModel viewModel);

  @Nullable
  public PubFeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvPubFeedInfo4bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so both overloads produce the same binding apart
    // from the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPubFeedInfo4bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because DataBindingUtil builds the binding class registered for this
    // layout id. attachToRoot has the usual LayoutInflater meaning: true adds the inflated view to
    // root.
    return (RvIvPubFeedInfo4bBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_pub_feed_info_4b, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvPubFeedInfo4bBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPubFeedInfo4bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflating with a null parent and false means the view is attached nowhere, and layout params
    // that a parent would supply are not applied.
    return (RvIvPubFeedInfo4bBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_pub_feed_info_4b, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout; bind(component, view, layoutId) comes
   * from ViewDataBinding and returns the binding for that view.
   */
  public static RvIvPubFeedInfo4bBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvPubFeedInfo4bBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RvIvPubFeedInfo4bBinding)bind(component, view, R.layout.rv_iv_pub_feed_info_4b);
  }
}
