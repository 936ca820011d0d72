/*
 * Gives typed access to five views of layout_island_switch_baby: a plain View, a FrameLayout, a
 * CircleImageView and two TextViews. Static factories create a binding or attach one to an
 * existing view. Overloads without a DataBindingComponent pass DataBindingUtil's default
 * component, and every path uses R.layout.layout_island_switch_baby and casts the result to this
 * type.
 */
package com.ixderia.module_dooby_ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.module_dooby_ai.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutIslandSwitchBabyBinding extends ViewDataBinding {
  @NonNull
  public final View babyRedView;

  @NonNull
  public final FrameLayout flChangeBaby;

  @NonNull
  public final CircleImageView ivBabyAvatar;

  @NonNull
  public final TextView tvBabyBirthday;

  @NonNull
  public final TextView tvBabyName;

  /**
   * Stores the five views the subclass has located, in the order they are declared here, and
   * forwards _localFieldCount to ViewDataBinding.
   */
  protected LayoutIslandSwitchBabyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View babyRedView, FrameLayout flChangeBaby,
      CircleImageView ivBabyAvatar, TextView tvBabyBirthday, TextView tvBabyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.babyRedView = babyRedView;
    this.flChangeBaby = flChangeBaby;
    this.ivBabyAvatar = ivBabyAvatar;
    this.tvBabyBirthday = tvBabyBirthday;
    this.tvBabyName = tvBabyName;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. A null root attaches nothing.
   */
  @NonNull
  public static LayoutIslandSwitchBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIslandSwitchBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (LayoutIslandSwitchBabyBinding)DataBindingUtil.<LayoutIslandSwitchBabyBinding>inflate(inflater, R.layout.layout_island_switch_baby, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned view is detached.
   */
  @NonNull
  public static LayoutIslandSwitchBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIslandSwitchBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (LayoutIslandSwitchBabyBinding)DataBindingUtil.<LayoutIslandSwitchBabyBinding>inflate(inflater, R.layout.layout_island_switch_baby, null, false, component);
  }

  /**
   * Attaches a binding to an already inflated view of this layout, using the default component.
   */
  public static LayoutIslandSwitchBabyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates the binding for view through ViewDataBinding.bind with this layout id,
   * then casts it.
   */
  public static LayoutIslandSwitchBabyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (LayoutIslandSwitchBabyBinding)bind(component, view, R.layout.layout_island_switch_baby);
  }
}
