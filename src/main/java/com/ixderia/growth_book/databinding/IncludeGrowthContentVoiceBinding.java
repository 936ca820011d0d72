/*
 * Exposes the three views of include_growth_content_voice and holds one layout variable, a
 * GBCommentDetailViewModel that drives what those views show. Callers create the binding through
 * the inflate overloads or wrap an inflated view with bind. All of these resolve to the same
 * layout id, and the shorter forms fill in the default component or a detached parent. The view
 * model is written only through setViewModel, which is abstract here and implemented by the
 * concrete subclass to store the value and schedule a rebind. getViewModel returns what was
 * stored.
 */
package com.ixderia.growth_book.databinding;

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

import com.ixderia.growth_book.R;
import com.ixderia.growth_book.view.GBVoiceView;
import com.ixderia.growth_book.vm.GBCommentDetailViewModel;

public abstract class IncludeGrowthContentVoiceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final GBVoiceView voiceView;

  @Bindable
  protected GBCommentDetailViewModel mViewModel;

  protected IncludeGrowthContentVoiceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llVoice, TextView tvContent, GBVoiceView voiceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llVoice = llVoice;
    this.tvContent = tvContent;
    this.voiceView = voiceView;
  }

  public abstract void setViewModel(@Nullable GBCommentDetailViewModel viewModel);

  @Nullable
  public GBCommentDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludeGrowthContentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeGrowthContentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.include_growth_content_voice, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeGrowthContentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeGrowthContentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflate: a null parent and attachToRoot false mean the caller attaches the root
    // view.
    return DataBindingUtil.inflate(inflater, R.layout.include_growth_content_voice, null, false, component);
  }

  public static IncludeGrowthContentVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeGrowthContentVoiceBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (IncludeGrowthContentVoiceBinding)bind(component, view, R.layout.include_growth_content_voice);
  }
}
