/*
 * Typed access to the views of the module_im_activity_main layout: each view with an id is held in
 * a final, non-null field, and the static inflate and bind methods create or attach the binding
 * through DataBindingUtil for that layout id. Callers either inflate a new view tree or bind an
 * existing root; both paths return an instance of this type whose fields already point at the
 * views.
 */
package com.ixderia.module_im.databinding;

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

import com.ixderia.module_im.R;

public abstract class ModuleImActivityMainBinding extends ViewDataBinding {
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
   * Only subclasses construct it; _localFieldCount goes to ViewDataBinding for observable-field
   * tracking, and each view argument is stored unchanged in its field.
   */
  protected ModuleImActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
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

  /**
   * Uses the process-wide default DataBindingComponent; with attachToRoot true the new tree is
   * added to root.
   */
  @NonNull
  public static ModuleImActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModuleImActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ModuleImActivityMainBinding>inflate(inflater, R.layout.module_im_activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static ModuleImActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModuleImActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ModuleImActivityMainBinding>inflate(inflater, R.layout.module_im_activity_main, null, false, component);
  }

  /**
   * view must be the root of an inflated module_im_activity_main layout; the result of
   * ViewDataBinding.bind is cast to this type.
   */
  public static ModuleImActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ModuleImActivityMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ModuleImActivityMainBinding)bind(component, view, R.layout.module_im_activity_main);
  }
}
