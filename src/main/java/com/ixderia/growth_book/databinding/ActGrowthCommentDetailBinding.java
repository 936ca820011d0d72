/*
 * Gives typed access to the views of the comment-detail layout and holds the view model that
 * supplies their values. An instance comes from an inflate overload, which inflates the layout, or
 * from a bind overload, which wraps a view that is already inflated. Overloads without a component
 * use DataBindingUtil's default one. The concrete subclass fills the final view fields in its
 * constructor and implements setViewModel, and getViewModel reads back whatever was last stored.
 */
package com.ixderia.growth_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.growth_book.R;
import com.ixderia.growth_book.view.GBVoiceView;
import com.ixderia.growth_book.vm.GBCommentDetailViewModel;

import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed holder for layout act_growth_comment_detail, with one final field per view id and the bindable variable viewModel.
 */
public abstract class ActGrowthCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvEditComment;

  @NonNull
  public final TextView tvEditSign;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final GBVoiceView voiceView;

  /**
   * Null until setViewModel runs; the subclass reads it at the start of each binding pass.
   */
  @Bindable
  protected GBCommentDetailViewModel mViewModel;

  /**
   * Receives views the subclass has already located and cast, and stores each in its field. The
   * subclass shown passes zero for _localFieldCount.
   */
  protected ActGrowthCommentDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivAvatar, LinearLayout llLoading, TextView tvBabyName, TextView tvComment,
      TextView tvEditComment, TextView tvEditSign, TextView tvPreview, TextView tvSign, GBVoiceView voiceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llLoading = llLoading;
    this.tvBabyName = tvBabyName;
    this.tvComment = tvComment;
    this.tvEditComment = tvEditComment;
    this.tvEditSign = tvEditSign;
    this.tvPreview = tvPreview;
    this.tvSign = tvSign;
    this.voiceView = voiceView;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind. Null is accepted, and the
   * next pass then hands null to every bound view.
   */
  public abstract void setViewModel(@Nullable GBCommentDetailViewModel viewModel);

  /**
   * Returns null before any view model is set, or after null was set.
   */
  @Nullable
  public GBCommentDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the default binding component to the four-argument form. attachToRoot decides whether
   * the new root is added to root.
   */
  @NonNull
  public static ActGrowthCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * DataBindingUtil inflates the detail layout and builds the binding that matches it; root and
   * attachToRoot are handed on unchanged.
   */
  @NonNull
  public static ActGrowthCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGrowthCommentDetailBinding>inflate(inflater, R.layout.act_growth_comment_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActGrowthCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ActGrowthCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGrowthCommentDetailBinding>inflate(inflater, R.layout.act_growth_comment_detail, null, false, component);
  }

  public static ActGrowthCommentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an inflated detail layout.
   */
  public static ActGrowthCommentDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActGrowthCommentDetailBinding)bind(component, view, R.layout.act_growth_comment_detail);
  }
}
