/*
 * Provides the typed binding for fragment_listen_download_album, a layout with no views that have
 * ids and no variables. The class carries only the base constructor and static inflate and bind
 * factories. Each factory reaches DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.fragment_listen_download_album, and overloads without a component use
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
 * Typed holder for layout fragment_listen_download_album, with one final field per view id.
 */
public abstract class FragmentListenDownloadAlbumBinding extends ViewDataBinding {
  /**
   * There are no view fields to assign, so only the base setup runs.
   */
  protected FragmentListenDownloadAlbumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentListenDownloadAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentListenDownloadAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot chooses whether the inflated root is added to root or only takes layout
    // parameters from it.
    return DataBindingUtil.<FragmentListenDownloadAlbumBinding>inflate(inflater, R.layout.fragment_listen_download_album, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListenDownloadAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentListenDownloadAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // A null parent with false means the caller must attach the returned root.
    return DataBindingUtil.<FragmentListenDownloadAlbumBinding>inflate(inflater, R.layout.fragment_listen_download_album, null, false, component);
  }

  public static FragmentListenDownloadAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentListenDownloadAlbumBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast narrows the base result to this layout's type.
    return (FragmentListenDownloadAlbumBinding)bind(component, view, R.layout.fragment_listen_download_album);
  }
}
