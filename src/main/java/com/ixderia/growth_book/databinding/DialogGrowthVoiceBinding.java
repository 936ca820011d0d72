/*
 * Gives typed, final references to six views of the dialog_growth_voice layout and to a bindable
 * GBVoiceDialogViewModel, while the concrete subclass fills these in and does the binding work.
 * Every inflate overload ends in DataBindingUtil.inflate with R.layout.dialog_growth_voice and
 * casts the result. Both bind overloads go to ViewDataBinding.bind with the same layout id, so a
 * caller gets this type without naming the subclass. Overloads that lack a component argument
 * supply DataBindingUtil.getDefaultComponent().
 */
package com.ixderia.growth_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.growth_book.R;
import com.ixderia.growth_book.vm.GBVoiceDialogViewModel;

public abstract class DialogGrowthVoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStartOrStop;

  @NonNull
  public final TextView ivTips;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llTry;

  @NonNull
  public final TextView tvTime;

  /**
   * Read by getViewModel. In the code shown it is written only by the subclass's setViewModel,
   * which also marks the view model bit so the views are rebound.
   */
  @Bindable
  protected GBVoiceDialogViewModel mViewModel;

  /**
   * The count passed up is how many observable slots the subclass may register. The view arguments
   * arrive already looked up in the inflated tree, so this constructor only stores them.
   */
  protected DialogGrowthVoiceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivStartOrStop, TextView ivTips, LinearLayout llSave,
      LinearLayout llTry, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivStartOrStop = ivStartOrStop;
    this.ivTips = ivTips;
    this.llSave = llSave;
    this.llTry = llTry;
    this.tvTime = tvTime;
  }

  public abstract void setViewModel(@Nullable GBVoiceDialogViewModel viewModel);

  @Nullable
  public GBVoiceDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogGrowthVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGrowthVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (DialogGrowthVoiceBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_growth_voice, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGrowthVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is not attached to any view group and the
   * caller must add it itself.
   */
  @NonNull
  public static DialogGrowthVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (DialogGrowthVoiceBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_growth_voice, null, false, component);
  }

  public static DialogGrowthVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGrowthVoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (DialogGrowthVoiceBinding)bind(component, view, R.layout.dialog_growth_voice);
  }
}
