/*
 * Abstract data-binding base for the dialog_publish_voice layout. It holds final references to six
 * views, a VoiceDialogViewModel slot, and static factories that inflate or bind the layout through
 * DataBindingUtil and cast the result to this type. The concrete subclass fills the view fields
 * through the protected constructor and implements setViewModel. Each factory overload that takes
 * no component delegates to the one that passes DataBindingUtil.getDefaultComponent().
 */
package com.ixderia.publish.databinding;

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

import com.lornelio.malt.publish.vm.VoiceDialogViewModel;
import com.ixderia.publish.R;

public abstract class DialogPublishVoiceBinding extends ViewDataBinding {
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
   * Written by the subclass's setViewModel. It stays null until a model is set, and getViewModel
   * returns it as is.
   */
  @Bindable
  protected VoiceDialogViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected DialogPublishVoiceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivStartOrStop, TextView ivTips,
      LinearLayout llSave, LinearLayout llTry, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivStartOrStop = ivStartOrStop;
    this.ivTips = ivTips;
    this.llSave = llSave;
    this.llTry = llTry;
    this.tvTime = tvTime;
  }

  public abstract void setViewModel(@Nullable VoiceDialogViewModel viewModel);

  @Nullable
  public VoiceDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogPublishVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPublishVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated views are added to root. The returned binding still
    // refers to the layout's own views.
    return (DialogPublishVoiceBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_publish_voice, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPublishVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPublishVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view to a hierarchy itself.
    return (DialogPublishVoiceBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_publish_voice, null, false, component);
  }

  public static DialogPublishVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPublishVoiceBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from the dialog_publish_voice layout, because the binding is mapped
    // against that layout id.
    return (DialogPublishVoiceBinding)bind(component, view, R.layout.dialog_publish_voice);
  }
}
