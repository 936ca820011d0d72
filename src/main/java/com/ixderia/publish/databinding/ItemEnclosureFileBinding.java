/*
 * Declares the typed binding for item_enclosure_file, which exposes no views by id but carries two
 * bindable variables: a click presenter and a view model. The setters are abstract so the subclass
 * can mark dirty bits and schedule a rebind, while the getters here just return the stored fields.
 * Static inflate and bind overloads route through DataBindingUtil or the base bind with the
 * item_enclosure_file layout id, filling in the default component when none is given.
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
 * Typed holder for layout item_enclosure_file, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class ItemEnclosureFileBinding extends ViewDataBinding {
  /**
   * Protected so the subclass setter can assign it; it is null until setOnClickPresenter is
   * called.
   */
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  /**
   * Assigned by the subclass setter and null until then; a click passes whatever it holds at that
   * moment.
   */
  @Bindable
  protected com.lornelio.malt.ui.vm.EnclosureFileViewModel mViewModel;

  /**
   * No view arguments, because the layout gives no view an id that the binding exposes.
   */
  protected ItemEnclosureFileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Also reachable through setVariable with id 1 in the subclass.
   */
  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    // Returns the last value given to the setter, or null if it was never called.
    return mOnClickPresenter;
  }

  /**
   * Also reachable through setVariable with id 2 in the subclass.
   */
  public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.EnclosureFileViewModel viewModel);

  @Nullable
  public com.lornelio.malt.ui.vm.EnclosureFileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemEnclosureFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEnclosureFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true and a non-null root, the view is added to root; otherwise root only
    // supplies layout parameters, which matters for list items sized by their parent.
    return DataBindingUtil.<ItemEnclosureFileBinding>inflate(inflater, R.layout.item_enclosure_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEnclosureFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEnclosureFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent is given, so the item root has no parent layout parameters until it is added to
    // one.
    return DataBindingUtil.<ItemEnclosureFileBinding>inflate(inflater, R.layout.item_enclosure_file, null, false, component);
  }

  public static ItemEnclosureFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEnclosureFileBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Valid only for views inflated from item_enclosure_file; the layout id selects the binding
    // class.
    return (ItemEnclosureFileBinding)bind(component, view, R.layout.item_enclosure_file);
  }
}
