/*
 * Exposes the three views of act_listen_subscribe_list, a back icon, a ViewPager and a
 * MagicIndicator tab strip, as public final fields fixed at construction. It also offers static
 * inflate and bind factories. Each factory ends in DataBindingUtil.inflate or ViewDataBinding.bind
 * keyed to R.layout.act_listen_subscribe_list, and overloads that lack a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.R;

/**
 * Typed holder for layout act_listen_subscribe_list, with one final field per view id.
 */
public abstract class ActListenSubscribeListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivNavBack;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vp;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator tabs;

  protected ActListenSubscribeListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivNavBack,
      androidx.viewpager.widget.ViewPager vp,
      net.lucode.hackware.magicindicator.MagicIndicator tabs) {
    // The base class is set up first because Java requires super to run before the view fields can
    // be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNavBack = ivNavBack;
    this.vp = vp;
    this.tabs = tabs;
  }

  @NonNull
  public static ActListenSubscribeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActListenSubscribeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters and the
    // view is not added to it.
    return DataBindingUtil.<ActListenSubscribeListBinding>inflate(inflater, R.layout.act_listen_subscribe_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActListenSubscribeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActListenSubscribeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent is given, so the returned root is detached and the caller has to add it.
    return DataBindingUtil.<ActListenSubscribeListBinding>inflate(inflater, R.layout.act_listen_subscribe_list, null, false, component);
  }

  public static ActListenSubscribeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActListenSubscribeListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts the base result to this layout's type; the view passed in should be the root of this
    // layout.
    return (ActListenSubscribeListBinding)bind(component, view, R.layout.act_listen_subscribe_list);
  }
}
