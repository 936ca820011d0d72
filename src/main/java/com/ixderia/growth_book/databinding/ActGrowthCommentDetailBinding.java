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
 * Typed holder for layout act_growth_comment_detail, with one final field per view id and the bindable variables viewModel.
 */
public abstract class ActGrowthCommentDetailBinding extends ViewDataBinding {
  @Bindable
  protected Object mViewModel;

  protected ActGrowthCommentDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActGrowthCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActGrowthCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGrowthCommentDetailBinding>inflate(inflater, R.layout.act_growth_comment_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActGrowthCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActGrowthCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGrowthCommentDetailBinding>inflate(inflater, R.layout.act_growth_comment_detail, null, false, component);
  }

  public static ActGrowthCommentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActGrowthCommentDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActGrowthCommentDetailBinding)bind(component, view, R.layout.act_growth_comment_detail);
  }
}
