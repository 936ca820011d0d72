/*
 * Holds the views of the act_add_first_baby layout, among them two RecyclerViews, a TitleToolbar
 * and several LinearLayouts and TextViews, as public final fields, plus one bindable BabyMO
 * variable set through an abstract setBaby. Instances come from the static inflate and bind
 * overloads, each passing the act_add_first_baby layout id to DataBindingUtil.inflate or
 * ViewDataBinding.bind and casting the result to this type. Unlike the step-two and step-three
 * bindings it declares no observable variable, so a changed baby reaches the views only through a
 * new setBaby call.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.tabbar.TitleToolbar;

public abstract class ActAddFirstBabyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llApplyBaby;

  @NonNull
  public final LinearLayout llFlag;

  @NonNull
  public final LinearLayout llLins;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llMoreBaby;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvApplyBaby;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvAttentionBaby;

  @NonNull
  public final TextView tvAttentionNotBaby;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final TextView tvWant;

  /**
   * Null until setBaby runs; getBaby returns the value last stored there.
   */
  @Bindable
  protected BabyMO mBaby;

  /**
   * The constructor only copies the view references it is given into the final fields;
   * _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected ActAddFirstBabyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivExpand, LinearLayout llApplyBaby, LinearLayout llFlag, LinearLayout llLins,
      LinearLayout llMore, LinearLayout llMoreBaby, LinearLayout llSelect, RelativeLayout rlMain,
      RecyclerView rv, RecyclerView rvApplyBaby, TitleToolbar toolbarMain,
      TextView tvAttentionBaby, TextView tvAttentionNotBaby, TextView tvBoy, TextView tvGirl,
      TextView tvWant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExpand = ivExpand;
    this.llApplyBaby = llApplyBaby;
    this.llFlag = llFlag;
    this.llLins = llLins;
    this.llMore = llMore;
    this.llMoreBaby = llMoreBaby;
    this.llSelect = llSelect;
    this.rlMain = rlMain;
    this.rv = rv;
    this.rvApplyBaby = rvApplyBaby;
    this.toolbarMain = toolbarMain;
    this.tvAttentionBaby = tvAttentionBaby;
    this.tvAttentionNotBaby = tvAttentionNotBaby;
    this.tvBoy = tvBoy;
    this.tvGirl = tvGirl;
    this.tvWant = tvWant;
  }

  /**
   * Abstract, so the concrete subclass decides which views the baby drives and how it schedules
   * the rebind.
   */
  public abstract void setBaby(@Nullable BabyMO baby);

  @Nullable
  public BabyMO getBaby() {
    return mBaby;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated layout is also
   * added to root.
   */
  @NonNull
  public static ActAddFirstBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other overload with a parent funnels into this one; the cast holds because the layout id
   * is act_add_first_baby.
   */
  @NonNull
  public static ActAddFirstBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActAddFirstBabyBinding) DataBindingUtil.inflate(inflater, R.layout.act_add_first_baby, root, attachToRoot, component);
  }

  @NonNull
  public static ActAddFirstBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach getRoot() to a
   * container itself.
   */
  @NonNull
  public static ActAddFirstBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActAddFirstBabyBinding) DataBindingUtil.inflate(inflater, R.layout.act_add_first_baby, null, false, component);
  }

  /**
   * Wraps a view already inflated from act_add_first_baby, using the default component.
   */
  public static ActAddFirstBabyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with the act_add_first_baby layout id, then casts to this
   * type.
   */
  public static ActAddFirstBabyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActAddFirstBabyBinding) bind(component, view, R.layout.act_add_first_baby);
  }
}
