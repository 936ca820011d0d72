/*
 * Declares the typed view of the layout view_head_for_topic_square_item. Nine view fields are
 * filled once by the subclass constructor, and two variables are stored by the subclass's setters
 * and marked for rebinding. Callers reach it through the static inflate and bind methods, which
 * pass the layout id and a DataBindingComponent to DataBindingUtil or ViewDataBinding. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). Each getter returns
 * whatever value was last stored, which is null before its setter is first called.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Typed holder for layout view_head_for_topic_square_item, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class ViewHeadForTopicSquareItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llTopicSquareUserJoinMore;

  @NonNull
  public final android.widget.LinearLayout llTopicSquareJoin;

  @NonNull
  public final android.widget.LinearLayout llTopicItemTag;

  @NonNull
  public final android.widget.LinearLayout llTopicItemMore;

  @NonNull
  public final android.widget.TextView tvTopicItemTitle;

  @NonNull
  public final android.widget.Button btnTopicItemPunch;

  @NonNull
  public final android.widget.ImageView ivTopicItemTag;

  @NonNull
  public final android.widget.LinearLayout llTopicSquareJoinItem;

  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView rivTopicItemPic;

  /**
   * Written through setOnClickPresenter in the subclass; protected so that subclass can assign it
   * directly.
   */
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  /**
   * Same rule as the presenter: the subclass's setViewModel assigns it, and this class only reads
   * it back.
   */
  @Bindable
  protected com.lornelio.malt.ui.vm.TopicUserJoinViewModel mViewModel;

  /**
   * Receives views already found in the inflated layout and keeps each reference unchanged;
   * _localFieldCount goes to the base class as the number of observable fields it may watch.
   */
  protected ViewHeadForTopicSquareItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llTopicSquareUserJoinMore,
      android.widget.LinearLayout llTopicSquareJoin,
      android.widget.LinearLayout llTopicItemTag,
      android.widget.LinearLayout llTopicItemMore,
      android.widget.TextView tvTopicItemTitle,
      android.widget.Button btnTopicItemPunch,
      android.widget.ImageView ivTopicItemTag,
      android.widget.LinearLayout llTopicSquareJoinItem,
      com.makeramen.roundedimageview.RoundedImageView rivTopicItemPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTopicSquareUserJoinMore = llTopicSquareUserJoinMore;
    this.llTopicSquareJoin = llTopicSquareJoin;
    this.llTopicItemTag = llTopicItemTag;
    this.llTopicItemMore = llTopicItemMore;
    this.tvTopicItemTitle = tvTopicItemTitle;
    this.btnTopicItemPunch = btnTopicItemPunch;
    this.ivTopicItemTag = ivTopicItemTag;
    this.llTopicSquareJoinItem = llTopicSquareJoinItem;
    this.rivTopicItemPic = rivTopicItemPic;
  }

  /**
   * An implementation is expected to store the value, set its dirty bit and request a rebind.
   */
  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.TopicUserJoinViewModel viewModel);

  @Nullable
  public com.lornelio.malt.ui.vm.TopicUserJoinViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static ViewHeadForTopicSquareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHeadForTopicSquareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ViewHeadForTopicSquareItemBinding>inflate(inflater, R.layout.view_head_for_topic_square_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ViewHeadForTopicSquareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHeadForTopicSquareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ViewHeadForTopicSquareItemBinding>inflate(inflater, R.layout.view_head_for_topic_square_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ViewHeadForTopicSquareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast throws ClassCastException if the binding found for the view is of another type; a
   * null result passes through.
   */
  public static ViewHeadForTopicSquareItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ViewHeadForTopicSquareItemBinding)bind(component, view, R.layout.view_head_for_topic_square_item);
  }
}
