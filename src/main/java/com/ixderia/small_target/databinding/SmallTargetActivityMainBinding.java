/*
 * Holds typed references to the views of small_target_activity_main: a token EditText, a loading
 * LinearLayout, an info TextView and nine Buttons. The inflate overloads inflate that layout
 * through DataBindingUtil and cast the result to this type. The bind overloads attach to a view
 * already inflated from it. Overloads that take no DataBindingComponent pass the default one, and
 * a subclass supplies the views through the protected constructor.
 */
package com.ixderia.small_target.databinding;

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

public abstract class SmallTargetActivityMainBinding extends ViewDataBinding {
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
   * Takes the twelve views in a fixed order that a subclass must match when passing them; each is
   * stored once in a final field, and _localFieldCount goes to the parent as the number of
   * observed fields.
   */
  protected SmallTargetActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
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
  public static SmallTargetActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that need no custom component can use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmallTargetActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the layout is added to root; root may be null, in which case nothing
    // is attached.
    return ((SmallTargetActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixderia.small_target.R.layout.small_target_activity_main, root, attachToRoot, component));
  }

  @NonNull
  public static SmallTargetActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmallTargetActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and does not attach, so the caller must place the binding's root
    // view in a container.
    return ((SmallTargetActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixderia.small_target.R.layout.small_target_activity_main, null, false, component));
  }

  public static SmallTargetActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SmallTargetActivityMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of an inflated small_target_activity_main, since the result is cast to
    // this binding type.
    return (SmallTargetActivityMainBinding)bind(component, view, com.ixderia.small_target.R.layout.small_target_activity_main);
  }
}
