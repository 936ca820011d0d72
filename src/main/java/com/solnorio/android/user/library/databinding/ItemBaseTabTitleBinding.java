/*
 * Gives typed access to the item_base_tab_title layout and holds its single TextView as a final
 * field. Every inflate overload ends in DataBindingUtil.inflate with R.layout.item_base_tab_title,
 * and both bind overloads wrap a view that already exists. Overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent(). A subclass fills the field
 * through the protected constructor once it has found the view in the tree.
 */
package com.solnorio.android.user.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.user.library.R;

public abstract class ItemBaseTabTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes its table of observed fields; the
   * subclass passes 0 because this layout observes nothing.
   */
  protected ItemBaseTabTitleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemBaseTabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same as the four-argument form with the default component, so a default set through
    // DataBindingUtil applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBaseTabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // LayoutInflater semantics apply: with attachToRoot true the new view is added to root; with
    // false, root only supplies layout params.
    return (ItemBaseTabTitleBinding)DataBindingUtil.<ItemBaseTabTitleBinding>inflate(inflater, R.layout.item_base_tab_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBaseTabTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBaseTabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the returned root has no parent layout params and the caller must add
    // it to a container.
    return (ItemBaseTabTitleBinding)DataBindingUtil.<ItemBaseTabTitleBinding>inflate(inflater, R.layout.item_base_tab_title, null, false, component);
  }

  public static ItemBaseTabTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBaseTabTitleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Looks up a binding for an existing view by the layout id, so view is expected to be the root
    // of an inflated item_base_tab_title.
    return (ItemBaseTabTitleBinding)bind(component, view, R.layout.item_base_tab_title);
  }
}
