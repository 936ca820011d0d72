/*
 * Abstract typed holder for a label row. It keeps the click presenter and the label view model as
 * bindable fields with plain getters, and leaves their setters to the implementation. Rows are
 * created through static inflate and bind entry points. Every inflate overload ends in
 * DataBindingUtil.inflate with item_notice_publish_label; the overloads without a component pass
 * the default one, and the ones without a parent inflate detached.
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
 * Typed holder for layout item_notice_publish_label, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class ItemNoticePublishLabelBinding extends ViewDataBinding {
  /**
   * The implementation reads this at click time. When it is null, the click is dropped.
   */
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  /**
   * Supplies the icon and caption of the row through its label.
   */
  @Bindable
  protected com.ixderia.notice.publish.vm.NoticePublishLabelViewModel mViewModel;

  protected ItemNoticePublishLabelBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the value, sets its dirty bit and requests a rebind.
   */
  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable com.ixderia.notice.publish.vm.NoticePublishLabelViewModel viewModel);

  @Nullable
  public com.ixderia.notice.publish.vm.NoticePublishLabelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemNoticePublishLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component that DataBindingUtil holds, then delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoticePublishLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The root only supplies layout params unless attachToRoot is true, in which case the row is
    // also added to it.
    return DataBindingUtil.<ItemNoticePublishLabelBinding>inflate(inflater, R.layout.item_notice_publish_label, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNoticePublishLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoticePublishLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passes no parent and false, so the row comes back detached and without a container's layout
    // params.
    return DataBindingUtil.<ItemNoticePublishLabelBinding>inflate(inflater, R.layout.item_notice_publish_label, null, false, component);
  }

  public static ItemNoticePublishLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNoticePublishLabelBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts whatever the base lookup returns for this layout id. This relies on the view having
    // been inflated from item_notice_publish_label.
    return (ItemNoticePublishLabelBinding)bind(component, view, R.layout.item_notice_publish_label);
  }
}
