/*
 * Typed binding for the activity_common_preview_picture layout. It holds the ten views that carry
 * ids as final fields and offers static inflate and bind factories. Each inflate overload ends in
 * DataBindingUtil.inflate with that layout resource. Each bind overload goes through
 * ViewDataBinding.bind, so the concrete subclass the data binding library picks finds the views
 * and passes them in through the protected constructor. Overloads without a component argument
 * fall back to DataBindingUtil.getDefaultComponent().
 */
package com.lornelio.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.record.R;
import com.lornelio.record.view.ImageSelectPreView;
import com.luck.picture.lib.widget.PreviewViewPager;

public abstract class ActivityCommonPreviewPictureBinding extends ViewDataBinding {
  @NonNull
  public final ImageSelectPreView imageSelectPreView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llPreviewContainer;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final PreviewViewPager previewPager;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvToolbarCenterTitle;

  @NonNull
  public final View vSplit;

  /**
   * Only a subclass can call this; it supplies the views it has already looked up, and
   * _localFieldCount is the number of observable fields the base class should track for this
   * layout.
   */
  protected ActivityCommonPreviewPictureBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, ImageSelectPreView imageSelectPreView, ImageView ivNavBack,
      ImageView ivSelect, LinearLayout llPreviewContainer, LinearLayout llSelect,
      PreviewViewPager previewPager, RelativeLayout rlHeader, TextView tvSave,
      TextView tvToolbarCenterTitle, View vSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSelectPreView = imageSelectPreView;
    this.ivNavBack = ivNavBack;
    this.ivSelect = ivSelect;
    this.llPreviewContainer = llPreviewContainer;
    this.llSelect = llSelect;
    this.previewPager = previewPager;
    this.rlHeader = rlHeader;
    this.tvSave = tvSave;
    this.tvToolbarCenterTitle = tvToolbarCenterTitle;
    this.vSplit = vSplit;
  }

  /**
   * Passing root gives the inflated layout its parent's layout params; with attachToRoot true the
   * new view is also added to root.
   */
  @NonNull
  public static ActivityCommonPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityCommonPreviewPictureBinding)DataBindingUtil.<ActivityCommonPreviewPictureBinding>inflate(inflater, R.layout.activity_common_preview_picture, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the root element's layout_* attributes have no
   * parent to be resolved against.
   */
  @NonNull
  public static ActivityCommonPreviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityCommonPreviewPictureBinding)DataBindingUtil.<ActivityCommonPreviewPictureBinding>inflate(inflater, R.layout.activity_common_preview_picture, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_common_preview_picture, such as one set
   * with setContentView.
   */
  public static ActivityCommonPreviewPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCommonPreviewPictureBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityCommonPreviewPictureBinding)bind(component, view, R.layout.activity_common_preview_picture);
  }
}
