/*
 * Abstract typed binding for the article_activity_main layout: it holds one final, non-null
 * reference per view id, from the loading row and info text to the token field and a row of
 * buttons, all handed in by the subclass constructor. The static inflate and bind methods create
 * or attach a binding through DataBindingUtil; overloads without a component fill in the default
 * one. The binding has no variable setters, so callers use it only to reach views.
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
 * Typed holder for layout article_activity_main, with one final field per view id.
 */
public abstract class ArticleActivityMainBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it stays valid for the binding's
   * whole life.
   */
  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final android.widget.TextView tvAppInfo;

  @NonNull
  public final android.widget.Button tvToken;

  @NonNull
  public final android.widget.EditText etToken;

  @NonNull
  public final android.widget.Button tvDialog;

  @NonNull
  public final android.widget.Button tvOfflineUser;

  @NonNull
  public final android.widget.Button tvOnlineUser;

  @NonNull
  public final android.widget.Button tvShare;

  @NonNull
  public final android.widget.Button tvEvent;

  @NonNull
  public final android.widget.Button tvH5;

  @NonNull
  public final android.widget.Button tvFlutter;

  @NonNull
  public final android.widget.Button tvTest;

  /**
   * The parameters arrive in the order the subclass pulls them from its mapped views;
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected ArticleActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llLoading,
      android.widget.TextView tvAppInfo,
      android.widget.Button tvToken,
      android.widget.EditText etToken,
      android.widget.Button tvDialog,
      android.widget.Button tvOfflineUser,
      android.widget.Button tvOnlineUser,
      android.widget.Button tvShare,
      android.widget.Button tvEvent,
      android.widget.Button tvH5,
      android.widget.Button tvFlutter,
      android.widget.Button tvTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoading = llLoading;
    this.tvAppInfo = tvAppInfo;
    this.tvToken = tvToken;
    this.etToken = etToken;
    this.tvDialog = tvDialog;
    this.tvOfflineUser = tvOfflineUser;
    this.tvOnlineUser = tvOnlineUser;
    this.tvShare = tvShare;
    this.tvEvent = tvEvent;
    this.tvH5 = tvH5;
    this.tvFlutter = tvFlutter;
    this.tvTest = tvTest;
  }

  @NonNull
  public static ArticleActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, when attachToRoot is false, root only supplies layout params and the
    // view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArticleActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ArticleActivityMainBinding>inflate(inflater, R.layout.article_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArticleActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent is given, so the root view gets no layout params from a container until it is
    // added to one.
    return DataBindingUtil.<ArticleActivityMainBinding>inflate(inflater, R.layout.article_activity_main, null, false, component);
  }

  public static ArticleActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ArticleActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated article_activity_main; the base class finds or
    // creates its binding by that layout id, and the cast narrows it to this type.
    return (ArticleActivityMainBinding)bind(component, view, R.layout.article_activity_main);
  }
}
