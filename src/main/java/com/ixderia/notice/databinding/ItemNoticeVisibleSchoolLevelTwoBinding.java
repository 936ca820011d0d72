/*
 * Declares the shared shape of the school-level-two row binding: the check, expand and head images
 * and the name text that a subclass maps from the layout, the view model and click presenter it
 * binds, and static factories that inflate or bind the item_notice_visible_school_level_two
 * layout. The subclass supplies the setters and all binding logic, while the getters only return
 * what the setters last stored.
 */
package com.ixderia.notice.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemNoticeVisibleSchoolLevelTwoBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCheck;
  @NonNull
  public final android.widget.ImageView ivExpand;
  /**
   * Typed as a RoundedImageView rather than a plain ImageView, so the subclass must cast its slot
   * to this type.
   */
  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView ivHead;
  @NonNull
  public final android.widget.TextView tvName;
  @Bindable
  protected com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleTwoVM mViewModel;
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
  /**
   * _localFieldCount is passed unchanged to ViewDataBinding as the number of observable fields the
   * subclass watches.
   */
  protected ItemNoticeVisibleSchoolLevelTwoBinding(androidx.databinding.DataBindingComponent _bindingComponent,
      android.view.View _root, int _localFieldCount, android.widget.ImageView ivCheck,
      android.widget.ImageView ivExpand, com.makeramen.roundedimageview.RoundedImageView ivHead,
      android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivExpand = ivExpand;
    this.ivHead = ivHead;
    this.tvName = tvName;
  }
  /**
   * The subclass stores the value, marks it dirty and then requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleTwoVM ViewModel);
  @Nullable
  public com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleTwoVM getViewModel() {
    return mViewModel;
  }
  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);
  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }
  @NonNull
  public static com.ixderia.notice.databinding.ItemNoticeVisibleSchoolLevelTwoBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static com.ixderia.notice.databinding.ItemNoticeVisibleSchoolLevelTwoBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
      boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout and returns its binding; when attachToRoot is true, the
    // row is added to root immediately.
    return androidx.databinding.DataBindingUtil.<ItemNoticeVisibleSchoolLevelTwoBinding>inflate(inflater, com.ixderia.notice.R.layout.item_notice_visible_school_level_two, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static com.ixderia.notice.databinding.ItemNoticeVisibleSchoolLevelTwoBinding inflate(
      @NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static com.ixderia.notice.databinding.ItemNoticeVisibleSchoolLevelTwoBinding inflate(
      @NonNull android.view.LayoutInflater inflater,
      @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and attaches nothing, so the XML root's layout params are not
    // resolved against a parent.
    return androidx.databinding.DataBindingUtil.<ItemNoticeVisibleSchoolLevelTwoBinding>inflate(inflater, com.ixderia.notice.R.layout.item_notice_visible_school_level_two, null, false, bindingComponent);
  }
  public static com.ixderia.notice.databinding.ItemNoticeVisibleSchoolLevelTwoBinding bind(
      @NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static com.ixderia.notice.databinding.ItemNoticeVisibleSchoolLevelTwoBinding bind(
      @NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // Binds a view that is already inflated; the cast assumes the view came from this layout.
    return (ItemNoticeVisibleSchoolLevelTwoBinding)bind(bindingComponent, view, com.ixderia.notice.R.layout.item_notice_visible_school_level_two);
  }
}
