/*
 * Holds typed references to the four views of the act_id_card_verify layout: two EditText inputs,
 * a TitleToolbar and a submit TextView. Callers reach these views through the fields instead of
 * looking them up by id. Every inflate and bind overload ends in DataBindingUtil with
 * R.layout.act_id_card_verify and casts the result to this type. Overloads without a component
 * argument pass DataBindingUtil's default component. A concrete subclass fills the final fields
 * through the protected constructor.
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

public abstract class ActIdCardVerifyBinding extends ViewDataBinding {
  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Subclasses pass in views taken from their mapped bindings array; because the fields are final
   * they are set once here and never reassigned.
   */
  protected ActIdCardVerifyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etIdCard, EditText etRealName, TitleToolbar toolbarMain, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etIdCard = etIdCard;
    this.etRealName = etRealName;
    this.toolbarMain = toolbarMain;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActIdCardVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActIdCardVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a non-null root and attachToRoot false, the parent only supplies layout params; with
    // true, the inflated tree is also added to that parent.
    return (ActIdCardVerifyBinding)DataBindingUtil.inflate(inflater, R.layout.act_id_card_verify, root, attachToRoot, component);
  }

  @NonNull
  public static ActIdCardVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActIdCardVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and attachToRoot false, so the returned root is detached and gets no layout params
    // from a parent.
    return (ActIdCardVerifyBinding)DataBindingUtil.inflate(inflater, R.layout.act_id_card_verify, null, false, component);
  }

  public static ActIdCardVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActIdCardVerifyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view hierarchy already inflated from act_id_card_verify instead of inflating a new
    // one.
    return (ActIdCardVerifyBinding)bind(component, view, R.layout.act_id_card_verify);
  }
}
