/*
 * Gives typed access to the fragment_template_staggered_list layout through a field holding its
 * TemplateStaggeredListView. Two inflate paths take a parent and an attach flag, two inflate
 * detached, and bind wraps a view already inflated from this layout. Where no DataBindingComponent
 * is passed, DataBindingUtil's default is used, and each result is cast from the binding the
 * library builds for the layout id.
 */
package com.ixderia.module_test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.template.view.TemplateStaggeredListView;
import com.ixderia.module_test.R;

public abstract class FragmentTemplateStaggeredListBinding extends ViewDataBinding {
  @NonNull
  public final TemplateStaggeredListView templateStaggeredListView;

  protected FragmentTemplateStaggeredListBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, TemplateStaggeredListView templateStaggeredListView) {
    // _localFieldCount sets how many observable fields the library tracks; the concrete subclass
    // passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.templateStaggeredListView = templateStaggeredListView;
  }

  @NonNull
  public static FragmentTemplateStaggeredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTemplateStaggeredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root with attachToRoot false gives the view root's layout params without adding
    // it to root.
    return (FragmentTemplateStaggeredListBinding)DataBindingUtil.<FragmentTemplateStaggeredListBinding>inflate(inflater, R.layout.fragment_template_staggered_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateStaggeredListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTemplateStaggeredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and no attach, the view stays detached and gets no container layout
    // params.
    return (FragmentTemplateStaggeredListBinding)DataBindingUtil.<FragmentTemplateStaggeredListBinding>inflate(inflater, R.layout.fragment_template_staggered_list, null, false, component);
  }

  public static FragmentTemplateStaggeredListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTemplateStaggeredListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id selects which binding the library builds for view.
    return (FragmentTemplateStaggeredListBinding)bind(component, view, R.layout.fragment_template_staggered_list);
  }
}
