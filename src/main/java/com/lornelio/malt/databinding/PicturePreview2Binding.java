/*
 * Declares the binding for R.layout.picture_preview_2. Its public final fields hold the header,
 * the preview pager, the image strip and the bottom check views, and static factories either
 * inflate the layout or attach to an existing view. Every inflate overload ends in
 * DataBindingUtil.inflate with the same layout id, and both bind overloads end in
 * ViewDataBinding's bind with that id; each casts the result to this type. The fields are set
 * once, by the constructor that PicturePreview2BindingImpl calls with views cast from its slots.
 */
package com.lornelio.malt.databinding;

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

import com.lornelio.malt.R;
import com.lornelio.record.view.ImageSelectPreView;
import com.luck.picture.lib.widget.PreviewViewPager;

public abstract class PicturePreview2Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final ImageView check;

  /**
   * This custom view is imported from com.lornelio.record.view, so this binding needs that package
   * on the classpath.
   */
  @NonNull
  public final ImageSelectPreView imageSelectPreView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llPreviewContainer;

  /**
   * The pager type comes from the com.luck.picture.lib widget package.
   */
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
   * The views arrive already located and cast by the subclass. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected PicturePreview2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomContainer, ImageView check, ImageSelectPreView imageSelectPreView,
      ImageView ivNavBack, LinearLayout llCheck, LinearLayout llPreviewContainer,
      PreviewViewPager previewPager, RelativeLayout rlHeader, TextView tvSave,
      TextView tvToolbarCenterTitle, View vSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.check = check;
    this.imageSelectPreView = imageSelectPreView;
    this.ivNavBack = ivNavBack;
    this.llCheck = llCheck;
    this.llPreviewContainer = llPreviewContainer;
    this.previewPager = previewPager;
    this.rlHeader = rlHeader;
    this.tvSave = tvSave;
    this.tvToolbarCenterTitle = tvToolbarCenterTitle;
    this.vSplit = vSplit;
  }

  @NonNull
  public static PicturePreview2Binding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PicturePreview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the layout params from the XML root are
    // not applied until the caller adds the view to a parent.
    return (PicturePreview2Binding) DataBindingUtil.inflate(inflater, R.layout.picture_preview_2, null, false, component);
  }

  @NonNull
  public static PicturePreview2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PicturePreview2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated layout is added to root at once.
    return (PicturePreview2Binding) DataBindingUtil.inflate(inflater, R.layout.picture_preview_2, root, attachToRoot, component);
  }

  public static PicturePreview2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PicturePreview2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Returns the binding for a view already inflated from picture_preview_2, cast to this type.
    return (PicturePreview2Binding)bind(component, view, R.layout.picture_preview_2);
  }
}
