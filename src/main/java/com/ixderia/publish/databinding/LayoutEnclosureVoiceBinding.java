/*
 * Holds the views of the enclosure voice layout (delete frame, play icon, SeekBar, container, and
 * the progress and total duration texts) as final fields, together with the EnclosureVoiceModel
 * bound to them. The static inflate overloads inflate R.layout.layout_enclosure_voice through
 * DataBindingUtil. The bind overloads attach to a view already inflated from that layout.
 * Overloads without a DataBindingComponent use the default component. The model is set through the
 * abstract setModel so the subclass can schedule a rebind, and getModel reads the field back.
 */
package com.ixderia.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.publish.R;
import com.ixderia.publish_api.model.EnclosureVoiceModel;

public abstract class LayoutEnclosureVoiceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final ImageView ivPlay;

  /**
   * The SeekBar field is the layout's progressBar id. It is only wired up here, and no model value
   * is bound to it.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvDurationProgress;

  @NonNull
  public final TextView tvDurationTotal;

  @Bindable
  protected EnclosureVoiceModel mModel;

  /**
   * The subclass passes each view in from its own bindings array. The order of the parameters, not
   * their names, decides which field each view lands in.
   */
  protected LayoutEnclosureVoiceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flDelete, ImageView ivPlay, SeekBar progressBar,
      RelativeLayout rlRoot, TextView tvDurationProgress, TextView tvDurationTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flDelete = flDelete;
    this.ivPlay = ivPlay;
    this.progressBar = progressBar;
    this.rlRoot = rlRoot;
    this.tvDurationProgress = tvDurationProgress;
    this.tvDurationTotal = tvDurationTotal;
  }

  public abstract void setModel(@Nullable EnclosureVoiceModel model);

  @Nullable
  public EnclosureVoiceModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutEnclosureVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEnclosureVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // If attachToRoot is false and root is non-null, root is used only for layout parameters.
    return (LayoutEnclosureVoiceBinding)DataBindingUtil.<LayoutEnclosureVoiceBinding>inflate(inflater, R.layout.layout_enclosure_voice, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutEnclosureVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEnclosureVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller must add the returned root view to a hierarchy.
    return (LayoutEnclosureVoiceBinding)DataBindingUtil.<LayoutEnclosureVoiceBinding>inflate(inflater, R.layout.layout_enclosure_voice, null, false, bindingComponent);
  }

  public static LayoutEnclosureVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutEnclosureVoiceBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Reuses an existing layout_enclosure_voice view instead of inflating a new one.
    return (LayoutEnclosureVoiceBinding)bind(bindingComponent, view, R.layout.layout_enclosure_voice);
  }
}
