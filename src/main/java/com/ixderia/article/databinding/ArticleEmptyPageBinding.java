/*
 * Entry points for the empty-page layout's binding. This layout has no id views, so the class has
 * no fields, only the constructor and the inflate and bind overloads. Every overload ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.article_empty_page. The overloads
 * that take no component use DataBindingUtil.getDefaultComponent().
 */
package com.ixderia.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.article.R;

/**
 * Typed holder for layout article_empty_page, with one final field per view id.
 */
public abstract class ArticleEmptyPageBinding extends ViewDataBinding {
  /**
   * There are no view handles to pass, so only the component, the root and the observable-field
   * count reach the base class.
   */
  protected ArticleEmptyPageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ArticleEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArticleEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new view is added to root; with false, root is only used for
    // layout params.
    return DataBindingUtil.<ArticleEmptyPageBinding>inflate(inflater, R.layout.article_empty_page, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArticleEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Has no parent and no attachment, so the view is returned without parent layout params.
    return DataBindingUtil.<ArticleEmptyPageBinding>inflate(inflater, R.layout.article_empty_page, null, false, component);
  }

  public static ArticleEmptyPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ArticleEmptyPageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only when the mapper resolves this layout to an ArticleEmptyPageBinding.
    return (ArticleEmptyPageBinding)bind(component, view, R.layout.article_empty_page);
  }
}
