/*
 * Abstract binding for one draft card in a list: it exposes the delete view and two bindable
 * values, the card's view model and the shared click presenter, whose setters the subclass
 * implements to schedule a rebind. The static inflate and bind methods create or attach a binding
 * for article_draft_item through DataBindingUtil, with the default component when none is passed.
 */
package com.ixderia.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.ixderia.article.R;
import com.ixderia.article.draft.ArticleDraftItemViewModel;

/**
 * Typed holder for layout article_draft_item: one draft card, its title and its delete button; the card and the
 * button hand their clicks to the list's presenter with the card's view model.
 */
public abstract class ArticleDraftItemBinding extends ViewDataBinding {
  /**
   * The only view this binding exposes; the title view stays private to the subclass.
   */
  @NonNull
  public final TextView ivDelete;

  /**
   * Protected so the subclass can read the current value both when binding the title and when a
   * click arrives.
   */
  @Bindable
  protected ArticleDraftItemViewModel mViewModel;

  /**
   * Receives clicks from both the card and the delete view, along with mViewModel.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  protected ArticleDraftItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
  }

  public abstract void setViewModel(@Nullable ArticleDraftItemViewModel viewModel);

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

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
    // Inflated without a parent, so the card gets no layout params until it is added to a
    // container.
    return DataBindingUtil.<ArticleDraftItemBinding>inflate(inflater, R.layout.article_draft_item, null, false, component);
  }

  public static ArticleDraftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ArticleDraftItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an article_draft_item layout; the result is cast to this type.
    return (ArticleDraftItemBinding)bind(component, view, R.layout.article_draft_item);
  }
}
