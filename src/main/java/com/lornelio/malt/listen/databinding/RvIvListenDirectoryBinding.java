/*
 * Declares the binding for the rv_iv_listen_directory layout. It exposes the layout's views as
 * final fields, an OnClickPresenter and a DirectoryViewModel as bindable variables, and static
 * factories that inflate the layout or attach to an existing view. A concrete subclass implements
 * both setters, while the getters only return the last stored values, which are null until set.
 * tvSort is typed as DinAlternateBoldTextView, so the view supplied for that field must be of that
 * class.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.DirectoryViewModel;
import com.solnorio.android.views.DinAlternateBoldTextView;

public abstract class RvIvListenDirectoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView audioWaveView;

  @NonNull
  public final ConstraintLayout cslRoot;

  @NonNull
  public final ImageView ivBlues;

  @NonNull
  public final ImageView ivItListenDownload;

  @NonNull
  public final ImageView ivListenNum;

  @NonNull
  public final LinearLayout llItListenDownload;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHasPlay;

  @NonNull
  public final TextView tvListenNum;

  @NonNull
  public final DinAlternateBoldTextView tvSort;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoiceName;

  @NonNull
  public final View v1;

  /**
   * Written directly by the subclass setter; null is accepted.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected DirectoryViewModel mViewModel;

  /**
   * Stores each located view in its field, so callers must pass the views in exactly this
   * parameter order; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected RvIvListenDirectoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView audioWaveView, ConstraintLayout cslRoot, ImageView ivBlues,
      ImageView ivItListenDownload, ImageView ivListenNum, LinearLayout llItListenDownload,
      TextView tvDuration, TextView tvHasPlay, TextView tvListenNum,
      DinAlternateBoldTextView tvSort, TextView tvTime, TextView tvVoiceName, View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioWaveView = audioWaveView;
    this.cslRoot = cslRoot;
    this.ivBlues = ivBlues;
    this.ivItListenDownload = ivItListenDownload;
    this.ivListenNum = ivListenNum;
    this.llItListenDownload = llItListenDownload;
    this.tvDuration = tvDuration;
    this.tvHasPlay = tvHasPlay;
    this.tvListenNum = tvListenNum;
    this.tvSort = tvSort;
    this.tvTime = tvTime;
    this.tvVoiceName = tvVoiceName;
    this.v1 = v1;
  }

  /**
   * Abstract so the concrete binding controls how a new presenter schedules a rebind.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable DirectoryViewModel viewModel);

  @Nullable
  public DirectoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true, LayoutInflater adds the new
   * view to root.
   */
  @NonNull
  public static RvIvListenDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvListenDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding type registered for
    // R.layout.rv_iv_listen_directory.
    return (RvIvListenDirectoryBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_listen_directory, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvListenDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvListenDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attach, so the root view comes back detached and the caller
    // must add it to a hierarchy.
    return (RvIvListenDirectoryBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_listen_directory, null, false, component);
  }

  /**
   * Wraps an already inflated rv_iv_listen_directory view with the default component instead of
   * inflating a new one.
   */
  public static RvIvListenDirectoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvListenDirectoryBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RvIvListenDirectoryBinding)bind(component, view, R.layout.rv_iv_listen_directory);
  }
}
