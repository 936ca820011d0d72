/*
 * Lets callers inflate the comment-edit layout, or wrap one that is already inflated, and get a
 * binding for it. It exposes no view fields and no variables, so callers reach the views only
 * through the root. Overloads without a component pass DataBindingUtil's default one, and those
 * without a parent inflate with no root and no attachment.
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
 * Typed holder for layout act_growth_comment_edit, with one final field per view id.
 */
public abstract class ActGrowthCommentEditBinding extends ViewDataBinding {
  /**
   * Only forwards to the base, since there are no view fields to store; the subclass passes zero
   * local fields.
   */
  protected ActGrowthCommentEditBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Delegates with the default component; root and attachToRoot pass through unchanged.
   */
  @NonNull
  public static ActGrowthCommentEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * DataBindingUtil inflates the comment-edit layout and builds its binding.
   */
  @NonNull
  public static ActGrowthCommentEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGrowthCommentEditBinding>inflate(inflater, R.layout.act_growth_comment_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActGrowthCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller places the returned root itself.
   */
  @NonNull
  public static ActGrowthCommentEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGrowthCommentEditBinding>inflate(inflater, R.layout.act_growth_comment_edit, null, false, component);
  }

  public static ActGrowthCommentEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an inflated comment-edit layout.
   */
  public static ActGrowthCommentEditBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActGrowthCommentEditBinding)bind(component, view, R.layout.act_growth_comment_edit);
  }
}
