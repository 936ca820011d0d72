/*
 * Exposes the views of the punch main screen layout as typed final fields and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * inflate and bind overload ends up in DataBindingUtil with the layout id fixed. When no binding
 * component is passed, the default one is used. The result is cast to this type, and the concrete
 * subclass fills the fields in its constructor.
 */
package com.ixderia.parent_child_punch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ParentChildPunchActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final EditText etToken;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvAppInfo;

  @NonNull
  public final Button tvDialog;

  @NonNull
  public final Button tvEvent;

  @NonNull
  public final Button tvFlutter;

  @NonNull
  public final Button tvH5;

  @NonNull
  public final Button tvOfflineUser;

  @NonNull
  public final Button tvOnlineUser;

  @NonNull
  public final Button tvShare;

  @NonNull
  public final Button tvTest;

  @NonNull
  public final Button tvToken;

  /**
   * Stores the views it is given, which must already be located, in a fixed parameter order. Many
   * of them share the Button type, so swapping two arguments would still compile but would wire
   * the wrong button to the field.
   */
  protected ParentChildPunchActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etToken, LinearLayout llLoading, TextView tvAppInfo,
      Button tvDialog, Button tvEvent, Button tvFlutter, Button tvH5, Button tvOfflineUser,
      Button tvOnlineUser, Button tvShare, Button tvTest, Button tvToken) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etToken = etToken;
    this.llLoading = llLoading;
    this.tvAppInfo = tvAppInfo;
    this.tvDialog = tvDialog;
    this.tvEvent = tvEvent;
    this.tvFlutter = tvFlutter;
    this.tvH5 = tvH5;
    this.tvOfflineUser = tvOfflineUser;
    this.tvOnlineUser = tvOnlineUser;
    this.tvShare = tvShare;
    this.tvTest = tvTest;
    this.tvToken = tvToken;
  }

  @NonNull
  public static ParentChildPunchActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ParentChildPunchActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated hierarchy is added to root. With false, root only
    // supplies layout parameters, and the caller must add the view itself.
    return (ParentChildPunchActivityMainBinding)DataBindingUtil.inflate(inflater, com.ixderia.parent_child_punch.R.layout.parent_child_punch_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ParentChildPunchActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ParentChildPunchActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the root gets no container layout parameters
    // until it is added somewhere, for example through setContentView.
    return (ParentChildPunchActivityMainBinding)DataBindingUtil.inflate(inflater, com.ixderia.parent_child_punch.R.layout.parent_child_punch_activity_main, null, false, component);
  }

  public static ParentChildPunchActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ParentChildPunchActivityMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only when the view was inflated from this same layout id.
    return (ParentChildPunchActivityMainBinding)bind(component, view, com.ixderia.parent_child_punch.R.layout.parent_child_punch_activity_main);
  }
}
