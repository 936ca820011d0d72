/*
 * Data Binding base type for the act_base_tab_fragment_container layout, holding its back button,
 * MagicIndicator tab strip, save text, centre title and ViewPager as view fields. Four inflate
 * overloads build the view tree, and two bind overloads wrap a tree that already exists. Each
 * overload hands off to DataBindingUtil or ViewDataBinding with this layout's id. Where no
 * component is given, the default one registered with DataBindingUtil is used.
 */
package com.solnorio.android.user.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solnorio.android.user.library.R;

public abstract class ActBaseTabFragmentContainerBinding extends ViewDataBinding {
  /**
   * The five views are final and assigned once in the constructor, so each stays tied to a single
   * inflated tree.
   */
  @NonNull
  public final android.widget.ImageView ivNavBack;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.TextView tvToolbarCenterTitle;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * The constructor takes the views in the order of their slots in the bindings array;
   * _localFieldCount counts watched observables and is 0 here.
   */
  protected ActBaseTabFragmentContainerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivNavBack, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, android.widget.TextView tvSave, android.widget.TextView tvToolbarCenterTitle, androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNavBack = ivNavBack;
    this.magicIndicator = magicIndicator;
    this.tvSave = tvSave;
    this.tvToolbarCenterTitle = tvToolbarCenterTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActBaseTabFragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBaseTabFragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root may be null; with attachToRoot true the new views join root, otherwise root only
    // provides layout parameters.
    return DataBindingUtil.<ActBaseTabFragmentContainerBinding>inflate(inflater, R.layout.act_base_tab_fragment_container, root, attachToRoot, component);
  }

  @NonNull
  public static ActBaseTabFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBaseTabFragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent is given, so the root element's layout_ attributes are not resolved against one.
    return DataBindingUtil.<ActBaseTabFragmentContainerBinding>inflate(inflater, R.layout.act_base_tab_fragment_container, null, false, component);
  }

  public static ActBaseTabFragmentContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActBaseTabFragmentContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Finds or creates the binding for a view already inflated from this layout, keyed by the
    // layout id.
    return (ActBaseTabFragmentContainerBinding)bind(component, view, R.layout.act_base_tab_fragment_container);
  }
}
