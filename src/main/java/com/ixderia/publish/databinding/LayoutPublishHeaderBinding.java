/*
 * Holds the four views of the publish header layout (back arrow, header container, save text,
 * centred title) as final fields, with no data variable. The inflate overloads inflate
 * R.layout.layout_publish_header through DataBindingUtil. The bind overloads wrap a view already
 * inflated from that layout. Overloads that take no DataBindingComponent use the default
 * component. Callers drive the views directly, since no model is declared here.
 */
package com.ixderia.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.publish.R;

public abstract class LayoutPublishHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvToolbarCenterTitle;

  /**
   * Views arrive in parameter order from the subclass's bindings array.
   */
  protected LayoutPublishHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNavBack, RelativeLayout rlHeader, TextView tvSave,
      TextView tvToolbarCenterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNavBack = ivNavBack;
    this.rlHeader = rlHeader;
    this.tvSave = tvSave;
    this.tvToolbarCenterTitle = tvToolbarCenterTitle;
  }

  @NonNull
  public static LayoutPublishHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPublishHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false and root is non-null, root only provides layout parameters.
    return (LayoutPublishHeaderBinding)DataBindingUtil.<LayoutPublishHeaderBinding>inflate(inflater, R.layout.layout_publish_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutPublishHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPublishHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the returned root view is not attached anywhere.
    return (LayoutPublishHeaderBinding)DataBindingUtil.<LayoutPublishHeaderBinding>inflate(inflater, R.layout.layout_publish_header, null, false, bindingComponent);
  }

  public static LayoutPublishHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPublishHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing layout_publish_header view rather than inflating a new one.
    return (LayoutPublishHeaderBinding)bind(bindingComponent, view, R.layout.layout_publish_header);
  }
}
