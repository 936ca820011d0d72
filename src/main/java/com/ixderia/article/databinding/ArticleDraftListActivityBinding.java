/*
 * Declares the typed view handles of the draft-list screen layout and the factory methods that
 * produce them. The four inflate overloads and two bind overloads all end in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.article_draft_list_activity. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent() instead. The
 * concrete object is the Impl subclass, which fills the final fields once through the protected
 * constructor.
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
 * Typed holder for layout article_draft_list_activity, with one final field per view id.
 */
public abstract class ArticleDraftListActivityBinding extends ViewDataBinding {
  /**
   * Filled from binding slot 1 by the Impl constructor and never reassigned, like the other three
   * handles.
   */
  @NonNull
  public final android.widget.TextView tvToolbarCenterTitle;

  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final android.widget.ImageView ivNavBack;

  @NonNull
  public final com.ixderia.article.draft.ArticleDraftListView articleDraftListView;

  /**
   * Takes the views already found, in the order of the Impl's slots 1 to 4. _localFieldCount is
   * the number of observable fields the subclass watches and goes straight to ViewDataBinding.
   */
  protected ArticleDraftListActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvToolbarCenterTitle,
      android.widget.LinearLayout llLoading,
      android.widget.ImageView ivNavBack,
      com.ixderia.article.draft.ArticleDraftListView articleDraftListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvToolbarCenterTitle = tvToolbarCenterTitle;
    this.llLoading = llLoading;
    this.ivNavBack = ivNavBack;
    this.articleDraftListView = articleDraftListView;
  }

  @NonNull
  public static ArticleDraftListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArticleDraftListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params and the view comes back unattached.
    return DataBindingUtil.<ArticleDraftListActivityBinding>inflate(inflater, R.layout.article_draft_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleDraftListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArticleDraftListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the root view has no parent layout params
    // until it is added somewhere.
    return DataBindingUtil.<ArticleDraftListActivityBinding>inflate(inflater, R.layout.article_draft_list_activity, null, false, component);
  }

  public static ArticleDraftListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ArticleDraftListActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Finds or creates the binding for a view already inflated from this layout. The cast holds
    // only if the mapper resolves this layout id to this binding class.
    return (ArticleDraftListActivityBinding)bind(component, view, R.layout.article_draft_list_activity);
  }
}
