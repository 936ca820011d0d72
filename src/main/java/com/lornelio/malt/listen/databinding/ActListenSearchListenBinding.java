/*
 * Declares the typed access point for act_listen_search_listen: five public final references set
 * once in the constructor, plus static inflate and bind factories. Two of the references are
 * bindings for the included header and in-search layouts, not plain views. Every factory ends in a
 * DataBindingUtil or ViewDataBinding call keyed to R.layout.act_listen_search_listen. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent().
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
 * Typed holder for layout act_listen_search_listen, with one final field per view id.
 */
public abstract class ActListenSearchListenBinding extends ViewDataBinding {
  @NonNull
  public final com.ixderia.search.databinding.IncludeSearchHeaderBinding header;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBefore;

  @NonNull
  public final com.ixderia.search.databinding.IncludeSearchInBinding includeSearching;

  @NonNull
  public final android.widget.FrameLayout flContains;

  @NonNull
  public final com.lornelio.malt.listen.views.ListenPlayView viewPlayListen;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks for this layout.
   */
  protected ActListenSearchListenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      com.ixderia.search.databinding.IncludeSearchHeaderBinding header,
      androidx.recyclerview.widget.RecyclerView rvBefore,
      com.ixderia.search.databinding.IncludeSearchInBinding includeSearching,
      android.widget.FrameLayout flContains,
      com.lornelio.malt.listen.views.ListenPlayView viewPlayListen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.rvBefore = rvBefore;
    this.includeSearching = includeSearching;
    this.flContains = flContains;
    this.viewPlayListen = viewPlayListen;
  }

  @NonNull
  public static ActListenSearchListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActListenSearchListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the inflated tree is added to root; with false, root still
    // supplies layout parameters when it is not null.
    return DataBindingUtil.<ActListenSearchListenBinding>inflate(inflater, R.layout.act_listen_search_listen, root, attachToRoot, component);
  }

  @NonNull
  public static ActListenSearchListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActListenSearchListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return DataBindingUtil.<ActListenSearchListenBinding>inflate(inflater, R.layout.act_listen_search_listen, null, false, component);
  }

  public static ActListenSearchListenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActListenSearchListenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The base bind returns a general ViewDataBinding; the cast narrows it to this layout's type.
    return (ActListenSearchListenBinding)bind(component, view, R.layout.act_listen_search_listen);
  }
}
