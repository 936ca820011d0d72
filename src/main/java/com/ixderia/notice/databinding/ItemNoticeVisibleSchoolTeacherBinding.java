/*
 * Binds one teacher row that shows a check icon, a rounded avatar and a name, and holds a click
 * presenter and a row view model as bindable variables. Every static inflate and bind overload
 * goes through DataBindingUtil with the item_notice_visible_school_teacher layout and casts the
 * result to this type, so the subclass registered for that layout must extend it. The setters are
 * abstract so that the subclass can mark itself dirty and schedule a rebind, while the getters
 * only return the stored fields.
 */
package com.ixderia.notice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixderia.notice.R;
import com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleTeacherVM;

public abstract class ItemNoticeVisibleSchoolTeacherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected NoticePublishSchoolVisibleTeacherVM mViewModel;

  /**
   * Takes child views the subclass has already located; _localFieldCount tells the base class how
   * many observable slots it may register listeners on.
   */
  protected ItemNoticeVisibleSchoolTeacherBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, RoundedImageView ivHead, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivHead = ivHead;
    this.tvName = tvName;
  }

  /**
   * An implementation must store the presenter and request a rebind so that row clicks reach it.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable NoticePublishSchoolVisibleTeacherVM viewModel);

  @Nullable
  public NoticePublishSchoolVisibleTeacherVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemNoticeVisibleSchoolTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil; to supply another DataBindingComponent,
    // call the four-argument overload instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoticeVisibleSchoolTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemNoticeVisibleSchoolTeacherBinding) DataBindingUtil.inflate(inflater, R.layout.item_notice_visible_school_teacher, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemNoticeVisibleSchoolTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoticeVisibleSchoolTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to a
    // container itself.
    return (ItemNoticeVisibleSchoolTeacherBinding) DataBindingUtil.inflate(inflater, R.layout.item_notice_visible_school_teacher, null, false, bindingComponent);
  }

  public static ItemNoticeVisibleSchoolTeacherBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, such as a recycled row, instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNoticeVisibleSchoolTeacherBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemNoticeVisibleSchoolTeacherBinding)bind(bindingComponent, view, R.layout.item_notice_visible_school_teacher);
  }
}
