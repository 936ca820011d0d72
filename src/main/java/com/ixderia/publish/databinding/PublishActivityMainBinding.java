/*
 * Holds the views of the publish main screen layout as final fields, with no data variable: a
 * token input, a loading container, an app info text and eight buttons. The inflate overloads
 * inflate R.layout.publish_activity_main through DataBindingUtil. The bind overloads wrap a view
 * already inflated from that layout. Overloads that take no DataBindingComponent use the default
 * component. Callers read or wire the views directly through the fields.
 */
package com.ixderia.publish.databinding;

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

import com.ixderia.publish.R;

public abstract class PublishActivityMainBinding extends ViewDataBinding {
  /**
   * EditText for a token. The shown code reads or writes it nowhere.
   */
  @NonNull
  public final EditText etToken;

  /**
   * LinearLayout named for loading. Callers toggle it directly, since no binding expression drives
   * it.
   */
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvAppInfo;

  /**
   * Although the names of the button fields start with tv, each of these eight fields is typed as
   * Button.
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
   * The views arrive in this parameter order from the subclass's bindings array. Swapping two
   * arguments of the same type would silently assign each view to the other's field.
   */
  protected PublishActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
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
  public static PublishActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PublishActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false and root is non-null, root only supplies layout parameters for
    // the new root view.
    return (PublishActivityMainBinding)DataBindingUtil.<PublishActivityMainBinding>inflate(inflater, R.layout.publish_activity_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PublishActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PublishActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller must attach the root view, for example through
    // setContentView.
    return (PublishActivityMainBinding)DataBindingUtil.<PublishActivityMainBinding>inflate(inflater, R.layout.publish_activity_main, null, false, bindingComponent);
  }

  public static PublishActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PublishActivityMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from publish_activity_main instead of inflating a new one.
    return (PublishActivityMainBinding)bind(bindingComponent, view, R.layout.publish_activity_main);
  }
}
