/*
 * Abstract typed holder for a media row. The four views with ids (delete area, cover, root and
 * play label) arrive through the constructor and stay fixed as public final fields. The click
 * presenter and media view model are bindable fields whose setters are left to a subclass. Rows
 * come from the static inflate overloads, which all end in DataBindingUtil.inflate with
 * item_notice_publish_media. bind wraps an existing view inflated from that layout.
 */
package com.ixderia.notice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.notice.R;

/**
 * Typed holder for layout item_notice_publish_media, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class ItemNoticePublishMediaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flDelete;

  /**
   * Fresco's drawee view, which loads its own image once given a URI.
   */
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivCover;

  @NonNull
  public final android.widget.RelativeLayout rlRoot;

  @NonNull
  public final android.widget.TextView tvPlay;

  /**
   * A plain protected field behind the getter below; writing it is left to the subclass setter.
   */
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  /**
   * Carries the media item this row shows.
   */
  @Bindable
  protected com.ixderia.notice.publish.vm.NoticePublishMediaViewModel mViewModel;

  /**
   * Each view is stored once here and never reassigned, so the fields always point at the views
   * found when the binding was created.
   */
  protected ItemNoticePublishMediaBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flDelete,
      com.facebook.drawee.view.SimpleDraweeView ivCover,
      android.widget.RelativeLayout rlRoot,
      android.widget.TextView tvPlay) {
    // Passes the local field count up before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.flDelete = flDelete;
    this.ivCover = ivCover;
    this.rlRoot = rlRoot;
    this.tvPlay = tvPlay;
  }

  /**
   * Subclasses supply the setter; this class only declares it and returns the stored value.
   */
  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable com.ixderia.notice.publish.vm.NoticePublishMediaViewModel viewModel);

  @Nullable
  public com.ixderia.notice.publish.vm.NoticePublishMediaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemNoticePublishMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds, then delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoticePublishMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, the root only lends layout params and the row stays detached.
    return DataBindingUtil.<ItemNoticePublishMediaBinding>inflate(inflater, R.layout.item_notice_publish_media, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNoticePublishMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoticePublishMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passes no parent and false, so the caller receives a detached row to add where it belongs.
    return DataBindingUtil.<ItemNoticePublishMediaBinding>inflate(inflater, R.layout.item_notice_publish_media, null, false, component);
  }

  public static ItemNoticePublishMediaBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNoticePublishMediaBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from item_notice_publish_media.
    return (ItemNoticePublishMediaBinding)bind(component, view, R.layout.item_notice_publish_media);
  }
}
