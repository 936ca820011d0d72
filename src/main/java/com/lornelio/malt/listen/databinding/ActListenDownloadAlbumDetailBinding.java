/*
 * Gives typed access to the nine views with ids in layout act_listen_download_album_detail: a
 * SmartRefreshLayout, a RecyclerView, a TitleToolbar, an ImageView, three TextViews, a Button and
 * a LinearLayout. The generated Impl subclass finds each view and passes it to the protected
 * constructor, and callers get an instance only through the static inflate and bind methods, which
 * all go through DataBindingUtil with this layout's id. The fields are final, so a binding keeps
 * the views it was made with.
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
 * Typed holder for layout act_listen_download_album_detail, with one final field per view id.
 */
public abstract class ActListenDownloadAlbumDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout srlLdAlbumDetail;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLdAlbumDetail;

  @NonNull
  public final com.solnorio.android.tabbar.TitleToolbar toolbarMain;

  @NonNull
  public final android.widget.ImageView ivDlAlbumPic;

  @NonNull
  public final android.widget.TextView tvDlAlbumName;

  @NonNull
  public final android.widget.TextView tvDlAlbumHadDown;

  @NonNull
  public final android.widget.TextView tvDlAlbumSize;

  @NonNull
  public final android.widget.Button btnDownMore;

  @NonNull
  public final android.widget.LinearLayout llAlbumDetialTop;

  /**
   * Arguments arrive in the order of the Impl's binding slots 1 to 9, and each is stored
   * unchanged; _localFieldCount is how many observable fields the layout watches, which the Impl
   * passes as 0.
   */
  protected ActListenDownloadAlbumDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout srlLdAlbumDetail,
      androidx.recyclerview.widget.RecyclerView rvLdAlbumDetail,
      com.solnorio.android.tabbar.TitleToolbar toolbarMain,
      android.widget.ImageView ivDlAlbumPic,
      android.widget.TextView tvDlAlbumName,
      android.widget.TextView tvDlAlbumHadDown,
      android.widget.TextView tvDlAlbumSize,
      android.widget.Button btnDownMore,
      android.widget.LinearLayout llAlbumDetialTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.srlLdAlbumDetail = srlLdAlbumDetail;
    this.rvLdAlbumDetail = rvLdAlbumDetail;
    this.toolbarMain = toolbarMain;
    this.ivDlAlbumPic = ivDlAlbumPic;
    this.tvDlAlbumName = tvDlAlbumName;
    this.tvDlAlbumHadDown = tvDlAlbumHadDown;
    this.tvDlAlbumSize = tvDlAlbumSize;
    this.btnDownMore = btnDownMore;
    this.llAlbumDetialTop = llAlbumDetialTop;
  }

  @NonNull
  public static ActListenDownloadAlbumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; call the four-argument form to supply a
    // different component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActListenDownloadAlbumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // view to a parent itself.
    return DataBindingUtil.<ActListenDownloadAlbumDetailBinding>inflate(inflater, R.layout.act_listen_download_album_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActListenDownloadAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActListenDownloadAlbumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the root's layout params are not applied
    // until the view is added to a container.
    return DataBindingUtil.<ActListenDownloadAlbumDetailBinding>inflate(inflater, R.layout.act_listen_download_album_detail, null, false, component);
  }

  public static ActListenDownloadAlbumDetailBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component; the view must have been inflated
    // from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActListenDownloadAlbumDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The result is cast to this type, so the view passed in has to be the root of an
    // act_listen_download_album_detail layout.
    return (ActListenDownloadAlbumDetailBinding)bind(component, view, R.layout.act_listen_download_album_detail);
  }
}
