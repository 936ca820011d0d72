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
 * Typed holder for layout article_draft_item, with one final field per view id.
 */
public abstract class ArticleDraftItemBinding extends ViewDataBinding {
  protected ArticleDraftItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ArticleDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArticleDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ArticleDraftItemBinding>inflate(inflater, R.layout.article_draft_item, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArticleDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ArticleDraftItemBinding>inflate(inflater, R.layout.article_draft_item, null, false, component);
  }

  public static ArticleDraftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ArticleDraftItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ArticleDraftItemBinding)bind(component, view, R.layout.article_draft_item);
  }
}
