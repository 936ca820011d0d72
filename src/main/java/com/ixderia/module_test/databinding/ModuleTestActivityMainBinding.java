/*
 * Declares the binding type for the module_test_activity_main layout: a token input, a loading
 * container, an info text and eight buttons, exposed as final fields with no bindable variables.
 * The static factories inflate the layout or attach to an existing view and return the concrete
 * binding. That binding's constructor passes the resolved views in the order this type's
 * constructor declares.
 */
package com.ixderia.module_test.databinding;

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

import com.ixderia.module_test.R;

public abstract class ModuleTestActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final EditText etToken;

  /**
   * Container for the loading state; this type only holds the reference and never changes its
   * visibility.
   */
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvAppInfo;

  /**
   * Despite the tv prefix, this and every other tv field except tvAppInfo is a Button.
   */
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
  public final Button tvToken;

  /**
   * The eleven views are stored in parameter order, which is alphabetical by field name and
   * unrelated to their slot numbers.
   */
  protected ModuleTestActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etToken, LinearLayout llLoading, TextView tvAppInfo,
      Button tvDialog, Button tvEvent, Button tvFlutter, Button tvH5, Button tvOfflineUser,
      Button tvOnlineUser, Button tvShare, Button tvToken) {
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
    this.tvToken = tvToken;
  }

  @NonNull
  public static ModuleTestActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component at call time, so a component installed later through
    // DataBindingUtil applies to later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModuleTestActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ModuleTestActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.module_test_activity_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ModuleTestActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModuleTestActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached with no parent; the caller attaches binding.getRoot() to a container.
    return (ModuleTestActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.module_test_activity_main, null, false, bindingComponent);
  }

  public static ModuleTestActivityMainBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ModuleTestActivityMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ModuleTestActivityMainBinding)bind(bindingComponent, view, R.layout.module_test_activity_main);
  }
}
