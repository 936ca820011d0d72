/*
 * Holds the typed view fields of the SMS verification layout and gives static ways to obtain them.
 * The inflate overloads inflate R.layout.act_sms_verify through DataBindingUtil, with or without a
 * parent and a binding component, and bind wraps a view that is already inflated. Each returns the
 * concrete binding the library builds, cast to this type. The six view fields are set once in the
 * constructor and cannot be reassigned.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.views.CountDownTextView;

public abstract class ActSmsVerifyBinding extends ViewDataBinding {
  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSendCodeSuccess;

  @NonNull
  public final CountDownTextView tvSendVerifyCode;

  /**
   * Called by the concrete subclass with views it has already found; _localFieldCount is the
   * number of observed fields passed on to the base class.
   */
  protected ActSmsVerifyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etMobile, EditText etVerifyCode, TitleToolbar toolbarMain, TextView tvLogin,
      TextView tvSendCodeSuccess, CountDownTextView tvSendVerifyCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMobile = etMobile;
    this.etVerifyCode = etVerifyCode;
    this.toolbarMain = toolbarMain;
    this.tvLogin = tvLogin;
    this.tvSendCodeSuccess = tvSendCodeSuccess;
    this.tvSendVerifyCode = tvSendVerifyCode;
  }

  @NonNull
  public static ActSmsVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSmsVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActSmsVerifyBinding) DataBindingUtil.inflate(inflater, R.layout.act_sms_verify, root, attachToRoot, component);
  }

  @NonNull
  public static ActSmsVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSmsVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the root's layout parameters from XML are not applied
    // to any parent, and the caller must add the root view itself.
    return (ActSmsVerifyBinding) DataBindingUtil.inflate(inflater, R.layout.act_sms_verify, null, false, component);
  }

  public static ActSmsVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActSmsVerifyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id tells the lookup which binding to build for the given view.
    return (ActSmsVerifyBinding)bind(component, view, R.layout.act_sms_verify);
  }
}
