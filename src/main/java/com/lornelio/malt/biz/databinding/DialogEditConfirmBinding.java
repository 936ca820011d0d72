/*
 * Typed access to the views of the dialog_edit_confirm layout: one edit field, a row of two text
 * buttons, and title, content and error-tip texts. Each public field is final and set once by the
 * constructor from views found in the inflated layout. The inflate overloads create the layout,
 * and the bind overloads attach to a view that already exists. All of them pass through
 * DataBindingUtil, and the overloads without a component supply DataBindingUtil's default one.
 */
package com.lornelio.malt.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.biz.R;

public abstract class DialogEditConfirmBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llDouble;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass the views already resolved from the layout; localFieldCount is the number of
   * observable fields the binding tracks.
   */
  protected DialogEditConfirmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      EditText etContent, LinearLayout llDouble, TextView tvContent, TextView tvErrorTips,
      TextView tvLeft, TextView tvRight, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.etContent = etContent;
    this.llDouble = llDouble;
    this.tvContent = tvContent;
    this.tvErrorTips = tvErrorTips;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  /**
   * Same as the four-argument form, using the default DataBindingComponent.
   */
  @NonNull
  public static DialogEditConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static DialogEditConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogEditConfirmBinding>inflate(inflater, R.layout.dialog_edit_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the parent-based layout parameters of the
   * layout's root view are not applied.
   */
  @NonNull
  public static DialogEditConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogEditConfirmBinding>inflate(inflater, R.layout.dialog_edit_confirm, null, false, component);
  }

  public static DialogEditConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a dialog_edit_confirm layout; the result is cast to this binding
   * type.
   */
  public static DialogEditConfirmBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (DialogEditConfirmBinding)bind(component, view, R.layout.dialog_edit_confirm);
  }
}
