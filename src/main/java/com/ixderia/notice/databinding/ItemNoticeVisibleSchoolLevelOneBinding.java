/*
 * Declares the shared shape of the school-level-one row binding: the four views a subclass maps
 * from the layout, the view model and click presenter it binds, and static factories that inflate
 * or bind the item_notice_visible_school_level_one layout. The subclass supplies the setters and
 * all binding logic, while the getters here only return what the setters last stored.
 */
package com.ixderia.notice.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemNoticeVisibleSchoolLevelOneBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCheck;
  @NonNull
  public final android.widget.ImageView ivExpand;
  @NonNull
  public final android.widget.RelativeLayout rlRoot;
  @NonNull
  public final android.widget.TextView tvName;
  @Bindable
  protected com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleOneVM mViewModel;
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
  /**
   * _localFieldCount is the number of observable fields the subclass watches, and it is passed
   * unchanged to ViewDataBinding.
   */
  protected ItemNoticeVisibleSchoolLevelOneBinding(androidx.databinding.DataBindingComponent _bindingComponent,
      android.view.View _root, int _localFieldCount, android.widget.ImageView ivCheck,
      android.widget.ImageView ivExpand, android.widget.RelativeLayout rlRoot, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivExpand = ivExpand;
    this.rlRoot = rlRoot;
    this.tvName = tvName;
  }
  /**
   * The subclass stores the value, marks it dirty and then requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleOneVM ViewModel);
  @Nullable
  public com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleOneVM getViewModel() {
    return mViewModel;
  }
  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);
  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }
  @NonNull
  public static com.ixderia.notice.databinding.ItemNoticeVisibleSchoolLevelOneBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static com.ixderia.notice.databinding.ItemNoticeVisibleSchoolLevelOneBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
      boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout and returns the binding created for it; when
    // attachToRoot is true, the row is added to root immediately.
    return androidx.databinding.DataBindingUtil.<ItemNoticeVisibleSchoolLevelOneBinding>inflate(inflater, com.ixderia.notice.R.layout.item_notice_visible_school_level_one, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static com.ixderia.notice.databinding.ItemNoticeVisibleSchoolLevelOneBinding inflate(
      @NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static com.ixderia.notice.databinding.ItemNoticeVisibleSchoolLevelOneBinding inflate(
      @NonNull android.view.LayoutInflater inflater,
      @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the XML root's layout params are not resolved against a parent
    // and nothing is attached.
    return androidx.databinding.DataBindingUtil.<ItemNoticeVisibleSchoolLevelOneBinding>inflate(inflater, com.ixderia.notice.R.layout.item_notice_visible_school_level_one, null, false, bindingComponent);
  }
  public static com.ixderia.notice.databinding.ItemNoticeVisibleSchoolLevelOneBinding bind(
      @NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static com.ixderia.notice.databinding.ItemNoticeVisibleSchoolLevelOneBinding bind(
      @NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // Binds a view that is already inflated; the cast assumes the view came from this layout.
    return (ItemNoticeVisibleSchoolLevelOneBinding)bind(bindingComponent, view, com.ixderia.notice.R.layout.item_notice_visible_school_level_one);
  }
}
