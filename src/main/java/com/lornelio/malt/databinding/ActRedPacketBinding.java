/*
 * Declares the typed view of act_red_packet: two view references fixed at construction and two
 * untyped bindable variables, user and energy. A subclass supplies the setters, while the getters
 * here read the protected fields those setters write. The static inflate and bind methods create
 * or attach an instance through DataBindingUtil and use the default binding component when none is
 * passed.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Typed holder for layout act_red_packet, with one final field per view id and the bindable variables user, energy.
 */
public abstract class ActRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View goToFarm;

  @NonNull
  public final android.widget.RelativeLayout toolbarNavBack;

  /**
   * Typed as Object, so this class puts no limit on what is stored; the subclass casts it only
   * when showing it.
   */
  @Bindable
  protected Object mUser;

  @Bindable
  protected Object mEnergy;

  protected ActRedPacketBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.view.View goToFarm,
      android.widget.RelativeLayout toolbarNavBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToFarm = goToFarm;
    this.toolbarNavBack = toolbarNavBack;
  }

  /**
   * An implementation must store the value in mUser, or getUser will not return it.
   */
  public abstract void setUser(@Nullable Object user);

  @Nullable
  public Object getUser() {
    return mUser;
  }

  public abstract void setEnergy(@Nullable Object energy);

  @Nullable
  public Object getEnergy() {
    return mEnergy;
  }

  @NonNull
  public static ActRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return DataBindingUtil.<ActRedPacketBinding>inflate(inflater, R.layout.act_red_packet, root, attachToRoot, component);
  }

  @NonNull
  public static ActRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passes a null parent, so the view is neither attached nor given a parent's layout
    // parameters.
    return DataBindingUtil.<ActRedPacketBinding>inflate(inflater, R.layout.act_red_packet, null, false, component);
  }

  public static ActRedPacketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActRedPacketBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a tree inflated from act_red_packet; the result is cast to this
    // type.
    return (ActRedPacketBinding)bind(component, view, R.layout.act_red_packet);
  }
}
