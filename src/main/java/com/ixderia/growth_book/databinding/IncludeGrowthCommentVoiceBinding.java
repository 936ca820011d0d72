/*
 * Gives typed access to the four views of the include_growth_comment_voice layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * inflate overload ends in DataBindingUtil.inflate with the same layout id, and every bind
 * overload ends in ViewDataBinding.bind. The shorter forms only fill in DataBindingUtil's default
 * component or a detached parent. The layout declares no variables, so callers reach the views
 * only through the final fields.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.growth_book.R;

public abstract class IncludeGrowthCommentVoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPlayOrPause;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final TextView tvDuration;

  /**
   * The subclass constructor hands over views it has already looked up from the inflated
   * hierarchy. _localFieldCount tells the base class how many observable fields it must track. The
   * fields are final, so each reference stays fixed for the life of the binding.
   */
  protected IncludeGrowthCommentVoiceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, ImageView ivPlayOrPause, LinearLayout llVoice, TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivPlayOrPause = ivPlayOrPause;
    this.llVoice = llVoice;
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static IncludeGrowthCommentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component is registered globally with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeGrowthCommentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.include_growth_comment_voice, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeGrowthCommentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeGrowthCommentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached form: a null parent and attachToRoot false mean the caller must add the returned
    // root view to a container itself.
    return DataBindingUtil.inflate(inflater, R.layout.include_growth_comment_voice, null, false, component);
  }

  public static IncludeGrowthCommentVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeGrowthCommentVoiceBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The base bind returns a plain ViewDataBinding, so the cast narrows it to this layout's type.
    return (IncludeGrowthCommentVoiceBinding)bind(component, view, R.layout.include_growth_comment_voice);
  }
}
