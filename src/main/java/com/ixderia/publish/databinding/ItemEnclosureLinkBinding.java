/*
 * Gives typed access to the item_enclosure_link layout. The static inflate methods create its
 * views and binding through DataBindingUtil, and bind attaches a binding to views already inflated
 * from that layout. The concrete subclass implements setViewModel. Every overload without a
 * DataBindingComponent passes DataBindingUtil.getDefaultComponent(), so all routes end in one of
 * two DataBindingUtil calls.
 */
package com.ixderia.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.publish.R;

/**
 * Typed holder for layout item_enclosure_link, with one final field per view id and the bindable variables viewModel.
 */
public abstract class ItemEnclosureLinkBinding extends ViewDataBinding {
  /**
   * Read back through getViewModel. Only a subclass assigns it.
   */
  @Bindable
  protected com.lornelio.malt.ui.vm.EnclosureLinkViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, handed to
   * ViewDataBinding unchanged.
   */
  protected ItemEnclosureLinkBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete binding decides how the view model reaches the views.
   */
  public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.EnclosureLinkViewModel viewModel);

  @Nullable
  public com.lornelio.malt.ui.vm.EnclosureLinkViewModel getViewModel() {
    // Null until a subclass has assigned a value.
    return mViewModel;
  }

  @NonNull
  public static ItemEnclosureLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEnclosureLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated views are added to root. With false, root only supplies
    // layout parameters.
    return DataBindingUtil.<ItemEnclosureLinkBinding>inflate(inflater, R.layout.item_enclosure_link, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEnclosureLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEnclosureLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent is given, so the result is attached nowhere and the root view's layout_ attributes
    // have no parent to resolve against.
    return DataBindingUtil.<ItemEnclosureLinkBinding>inflate(inflater, R.layout.item_enclosure_link, null, false, component);
  }

  public static ItemEnclosureLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEnclosureLinkBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // A binding of any other layout would fail this cast with ClassCastException.
    return (ItemEnclosureLinkBinding)bind(component, view, R.layout.item_enclosure_link);
  }
}
