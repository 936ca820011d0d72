/*
 * Gives typed access to the four views with ids in layout act_listen_download_main: a ViewPager,
 * an ImageView, a MagicIndicator and a TextView. The generated Impl subclass finds them and passes
 * them to the protected constructor, which keeps each in a final public field. The static inflate
 * and bind methods are the way to obtain an instance; each goes through DataBindingUtil with this
 * layout's id, using the default component unless one is passed.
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
 * Typed holder for layout act_listen_download_main, with one final field per view id.
 */
public abstract class ActListenDownloadMainBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager vpListenDownload;

  @NonNull
  public final android.widget.ImageView ivNavBack;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicDownloadTitle;

  @NonNull
  public final android.widget.TextView tvSpaceSize;

  /**
   * Views arrive in the order of the Impl's binding slots 1 to 4; _localFieldCount counts observed
   * fields, and the layout observes none.
   */
  protected ActListenDownloadMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager.widget.ViewPager vpListenDownload,
      android.widget.ImageView ivNavBack,
      net.lucode.hackware.magicindicator.MagicIndicator magicDownloadTitle,
      android.widget.TextView tvSpaceSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpListenDownload = vpListenDownload;
    this.ivNavBack = ivNavBack;
    this.magicDownloadTitle = magicDownloadTitle;
    this.tvSpaceSize = tvSpaceSize;
  }

  @NonNull
  public static ActListenDownloadMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the four-argument overload takes another.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActListenDownloadMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot false leaves adding the returned view to a parent to the caller; root then only
    // provides layout params.
    return DataBindingUtil.<ActListenDownloadMainBinding>inflate(inflater, R.layout.act_listen_download_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActListenDownloadMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActListenDownloadMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root's layout params are applied only once the view is added
    // to a container.
    return DataBindingUtil.<ActListenDownloadMainBinding>inflate(inflater, R.layout.act_listen_download_main, null, false, component);
  }

  public static ActListenDownloadMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActListenDownloadMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an act_listen_download_main layout, since the result is cast to
    // this binding type.
    return (ActListenDownloadMainBinding)bind(component, view, R.layout.act_listen_download_main);
  }
}
