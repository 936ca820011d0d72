/*
 * Declares the typed view handles of the growth-book comment-list screen and the factory methods
 * that produce them. Every inflate and bind overload ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.act_growth_book_comment_list. The overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The Impl subclass finds the six id views
 * and passes them into the protected constructor, which fills the final fields once.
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

/**
 * Typed holder for layout act_growth_book_comment_list, with one final field per view id.
 */
public abstract class ActGrowthBookCommentListBinding extends ViewDataBinding {
  /**
   * Filled from binding slot 1. The later handles take slots 2 to 6, in declaration order.
   */
  @NonNull
  public final android.widget.RelativeLayout rlButton;

  /**
   * An android.widget.Switch taken from slot 2. Its checked state is read and set on the view
   * itself, since this binding holds no variable for it.
   */
  @NonNull
  public final android.widget.Switch swShowInAlbum;

  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final android.widget.ImageView ivNavBack;

  @NonNull
  public final android.widget.TextView tvToolbarCenterTitle;

  @NonNull
  public final com.ixderia.growth_book.fragment.GBCommentListView commentListView;

  /**
   * The parameter order must match the Impl's casts of slots 1 to 6. A swapped pair would fail a
   * cast or fill the wrong field. _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected ActGrowthBookCommentListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rlButton,
      android.widget.Switch swShowInAlbum,
      android.widget.LinearLayout llLoading,
      android.widget.ImageView ivNavBack,
      android.widget.TextView tvToolbarCenterTitle,
      com.ixderia.growth_book.fragment.GBCommentListView commentListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlButton = rlButton;
    this.swShowInAlbum = swShowInAlbum;
    this.llLoading = llLoading;
    this.ivNavBack = ivNavBack;
    this.tvToolbarCenterTitle = tvToolbarCenterTitle;
    this.commentListView = commentListView;
  }

  @NonNull
  public static ActGrowthBookCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActGrowthBookCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the view is added to root; with false, root only provides layout
    // params.
    return DataBindingUtil.<ActGrowthBookCommentListBinding>inflate(inflater, R.layout.act_growth_book_comment_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActGrowthBookCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActGrowthBookCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Has no parent and no attachment, so the returned view carries no parent layout params.
    return DataBindingUtil.<ActGrowthBookCommentListBinding>inflate(inflater, R.layout.act_growth_book_comment_list, null, false, component);
  }

  public static ActGrowthBookCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActGrowthBookCommentListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Finds or creates the binding for a view inflated from this layout. The cast relies on the
    // mapper resolving this layout to this class.
    return (ActGrowthBookCommentListBinding)bind(component, view, R.layout.act_growth_book_comment_list);
  }
}
