/*
 * Declares the typed binding for the item_comment_level_one layout. It exposes nine views as final
 * fields and holds three bindable variables: a CommentLevelOneViewModel, an OnClickPresenter and
 * an OnLongClickPresenter. The setters are abstract, so a subclass decides how each value reaches
 * the views and when a rebind is scheduled, while the getters here just return the stored field.
 * Every static inflate and bind overload goes through DataBindingUtil with the
 * item_comment_level_one layout id and casts the result to this type.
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
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.tabs.vm.CommentLevelOneViewModel;
import com.solnorio.android.views.avater.MedalView;
import com.like.LikeButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemCommentLevelOneBinding extends ViewDataBinding {
  @NonNull
  public final LikeButton btnPraise;

  @NonNull
  public final CircleImageView ivAvatarView;

  @NonNull
  public final MedalView ivMedal;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEvaluateTitle;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPraise;

  /**
   * Stays null until a subclass setter stores a value; getViewModel returns it unchanged.
   */
  @Bindable
  protected CommentLevelOneViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Stored separately from the click presenter, with its own abstract setter and getter.
   */
  @Bindable
  protected OnLongClickPresenter mOnLongClickPresenter;

  /**
   * The arguments after the local field count are assigned by position, so a subclass must pass
   * the views in exactly this order. Swapping two of the TextViews would still compile but would
   * bind the wrong view.
   */
  protected ItemCommentLevelOneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LikeButton btnPraise, CircleImageView ivAvatarView, MedalView ivMedal, LinearLayout llPraise,
      TextView tvContent, TextView tvDate, TextView tvEvaluateTitle, TextView tvLabel,
      TextView tvPraise) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPraise = btnPraise;
    this.ivAvatarView = ivAvatarView;
    this.ivMedal = ivMedal;
    this.llPraise = llPraise;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvEvaluateTitle = tvEvaluateTitle;
    this.tvLabel = tvLabel;
    this.tvPraise = tvPraise;
  }

  public abstract void setViewModel(@Nullable CommentLevelOneViewModel viewModel);

  @Nullable
  public CommentLevelOneViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setOnLongClickPresenter(@Nullable OnLongClickPresenter onLongClickPresenter);

  @Nullable
  public OnLongClickPresenter getOnLongClickPresenter() {
    return mOnLongClickPresenter;
  }

  @NonNull
  public static ItemCommentLevelOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout parameters, and with attachToRoot true the inflated view is also
    // added to it; DataBindingUtil's default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentLevelOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemCommentLevelOneBinding) DataBindingUtil.inflate(inflater, R.layout.item_comment_level_one, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentLevelOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentLevelOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and unattached, so no parent layout parameters apply until the
    // caller adds the view.
    return (ItemCommentLevelOneBinding) DataBindingUtil.inflate(inflater, R.layout.item_comment_level_one, null, false, component);
  }

  public static ItemCommentLevelOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view already inflated from item_comment_level_one; the cast assumes DataBindingUtil
   * returns a binding of this type.
   */
  public static ItemCommentLevelOneBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemCommentLevelOneBinding)bind(component, view, R.layout.item_comment_level_one);
  }
}
