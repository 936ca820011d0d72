/*
 * Gives typed access to the eleven views with ids in layout act_listen_download_batch: a
 * SmartRefreshLayout, a RecyclerView, six TextViews, a LinearLayout and two ImageViews. The
 * generated Impl subclass locates each view and passes it to the protected constructor, which
 * stores it in a final public field. Callers obtain an instance through the static inflate
 * methods, which build the view tree, or the bind methods, which wrap an existing one; every path
 * goes through DataBindingUtil with this layout's id and the default component unless one is
 * given.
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
 * Typed holder for layout act_listen_download_batch, with one final field per view id.
 */
public abstract class ActListenDownloadBatchBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout srlBatchDownload;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBatchDownload;

  @NonNull
  public final android.widget.TextView tvBar;

  @NonNull
  public final android.widget.TextView tvCollectChoic;

  @NonNull
  public final android.widget.LinearLayout llBatchDownChoicAll;

  @NonNull
  public final android.widget.TextView tvBatchDownNow;

  @NonNull
  public final android.widget.ImageView ivChoicAll;

  @NonNull
  public final android.widget.TextView tvChoicAll;

  @NonNull
  public final android.widget.TextView tvCollect;

  @NonNull
  public final android.widget.ImageView ivCollectChoic;

  @NonNull
  public final android.widget.TextView tvBetchDownInfo;

  /**
   * Parameters follow the Impl's binding slots 1 to 11 in order and are stored as given;
   * _localFieldCount is the number of observed fields, 0 when the Impl calls it.
   */
  protected ActListenDownloadBatchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout srlBatchDownload,
      androidx.recyclerview.widget.RecyclerView rvBatchDownload,
      android.widget.TextView tvBar,
      android.widget.TextView tvCollectChoic,
      android.widget.LinearLayout llBatchDownChoicAll,
      android.widget.TextView tvBatchDownNow,
      android.widget.ImageView ivChoicAll,
      android.widget.TextView tvChoicAll,
      android.widget.TextView tvCollect,
      android.widget.ImageView ivCollectChoic,
      android.widget.TextView tvBetchDownInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.srlBatchDownload = srlBatchDownload;
    this.rvBatchDownload = rvBatchDownload;
    this.tvBar = tvBar;
    this.tvCollectChoic = tvCollectChoic;
    this.llBatchDownChoicAll = llBatchDownChoicAll;
    this.tvBatchDownNow = tvBatchDownNow;
    this.ivChoicAll = ivChoicAll;
    this.tvChoicAll = tvChoicAll;
    this.tvCollect = tvCollect;
    this.ivCollectChoic = ivCollectChoic;
    this.tvBetchDownInfo = tvBetchDownInfo;
  }

  @NonNull
  public static ActListenDownloadBatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent; use the four-argument overload to pass
    // another.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActListenDownloadBatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false the parent only lends its layout params, and adding the returned
    // root to a parent is up to the caller.
    return DataBindingUtil.<ActListenDownloadBatchBinding>inflate(inflater, R.layout.act_listen_download_batch, root, attachToRoot, component);
  }

  @NonNull
  public static ActListenDownloadBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Default-component form of the parentless inflate below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActListenDownloadBatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent is given, so the root's layout params have nothing to resolve against until the
    // view is placed in a container.
    return DataBindingUtil.<ActListenDownloadBatchBinding>inflate(inflater, R.layout.act_listen_download_batch, null, false, component);
  }

  public static ActListenDownloadBatchBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActListenDownloadBatchBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only if the view is the root of an act_listen_download_batch layout; a view
    // from another layout does not yield this binding type.
    return (ActListenDownloadBatchBinding)bind(component, view, R.layout.act_listen_download_batch);
  }
}
