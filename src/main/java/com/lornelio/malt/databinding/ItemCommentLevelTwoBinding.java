/*
 * Declares the views of the item_comment_level_two layout and the three bindable variables for a
 * second-level comment row: a CommentLevelTwoViewModel, a click presenter and a long-click
 * presenter. The getters return the stored fields, while the setters are left abstract, so a
 * concrete subclass owns the dirty-flag handling and the rebinding. The inflate overloads and the
 * bind overloads all resolve to that layout resource. Any overload without a component uses
 * DataBindingUtil's default component.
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
import com.lornelio.malt.tabs.vm.CommentLevelTwoViewModel;
import com.solnorio.android.views.avater.MedalView;
import com.like.LikeButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Exposes each bound view as a public final field, so callers reach the views without calling
 * findViewById.
 */
public abstract class ItemCommentLevelTwoBinding extends ViewDataBinding {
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
   * Protected so the concrete subclass's setter can store the value; getViewModel returns null
   * until that setter has run.
   */
  @Bindable
  protected CommentLevelTwoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected OnLongClickPresenter mOnLongClickPresenter;

  /**
   * The subclass passes in the views it found in the inflated layout and the number of observable
   * slots it will register; this constructor only stores them.
   */
  protected ItemCommentLevelTwoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LikeButton btnPraise, CircleImageView ivAvatarView,
      MedalView ivMedal, LinearLayout llPraise, TextView tvContent, TextView tvDate,
      TextView tvEvaluateTitle, TextView tvLabel, TextView tvPraise) {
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

  public abstract void setViewModel(@Nullable CommentLevelTwoViewModel viewModel);

  @Nullable
  public CommentLevelTwoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setOnLongClickPresenter(
      @Nullable OnLongClickPresenter onLongClickPresenter);

  @Nullable
  public OnLongClickPresenter getOnLongClickPresenter() {
    return mOnLongClickPresenter;
  }

  @NonNull
  public static ItemCommentLevelTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so this overload behaves the same as the four-argument
    // version.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentLevelTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Inflates item_comment_level_two into the given parent; whether the view is added to that
    // parent depends on attachToRoot.
    return DataBindingUtil.<ItemCommentLevelTwoBinding>inflate(inflater, R.layout.item_comment_level_two, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentLevelTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentLevelTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent with attachToRoot false, so the returned row is detached and is
    // typically added by the caller, such as a list adapter.
    return DataBindingUtil.<ItemCommentLevelTwoBinding>inflate(inflater, R.layout.item_comment_level_two, null, false, component);
  }

  public static ItemCommentLevelTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCommentLevelTwoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view that is already inflated, using the layout id so the matching binding class is
    // created, and casts the result to this type.
    return (ItemCommentLevelTwoBinding)bind(component, view, R.layout.item_comment_level_two);
  }
}
