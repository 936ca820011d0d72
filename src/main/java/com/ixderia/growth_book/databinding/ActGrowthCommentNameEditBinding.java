/*
 * Lets callers inflate the name-edit layout for a comment, or wrap an already inflated copy, and
 * returns the matching binding. There are no view fields and no variables, so any view must be
 * found through the root. Overloads without a component fall back to DataBindingUtil's default
 * component. Overloads without a parent inflate detached from any container.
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
 * Typed holder for layout act_growth_comment_name_edit, with one final field per view id.
 */
public abstract class ActGrowthCommentNameEditBinding extends ViewDataBinding {
  /**
   * Forwards to the base only; the subclass shown passes zero local fields.
   */
  protected ActGrowthCommentNameEditBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component and hands root and attachToRoot on to the four-argument form.
   */
  @NonNull
  public static ActGrowthCommentNameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * DataBindingUtil inflates the name-edit layout and pairs it with its binding.
   */
  @NonNull
  public static ActGrowthCommentNameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGrowthCommentNameEditBinding>inflate(inflater, R.layout.act_growth_comment_name_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActGrowthCommentNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment; adding the root to a container is left to the
   * caller.
   */
  @NonNull
  public static ActGrowthCommentNameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGrowthCommentNameEditBinding>inflate(inflater, R.layout.act_growth_comment_name_edit, null, false, component);
  }

  public static ActGrowthCommentNameEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an inflated name-edit layout.
   */
  public static ActGrowthCommentNameEditBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActGrowthCommentNameEditBinding)bind(component, view, R.layout.act_growth_comment_name_edit);
  }
}
