/*
 * Declares the binding for the rv_iv_listen_album layout. It holds one final reference per view
 * the layout exposes, two bindable variables (an OnClickPresenter and an AlbumViewModel), and
 * static factories that either inflate the layout or wrap a view that is already inflated. Callers
 * get an instance through inflate or bind, then pass in a presenter and a view model through the
 * setters. A concrete subclass implements those setters so that setting a variable also schedules
 * a rebind. The getters return whatever was last stored in the protected fields, so they return
 * null until a setter has run.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.AlbumViewModel;

public abstract class RvIvListenAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRecent;

  @NonNull
  public final ConstraintLayout cslRoot;

  @NonNull
  public final ImageView ivBlues;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivListenNum;

  @NonNull
  public final ImageView ivRecentPlay;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvBlues;

  @NonNull
  public final TextView tvHasPlay;

  @NonNull
  public final TextView tvLastUpdate;

  @NonNull
  public final TextView tvListenNum;

  @NonNull
  public final TextView tvRecentTrack;

  @NonNull
  public final TextView tvSimilar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Protected so the implementing subclass writes it directly in its setter; null is accepted.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected AlbumViewModel mViewModel;

  /**
   * Receives the views the subclass has already located and stores each one in its final field;
   * _localFieldCount is passed straight through to ViewDataBinding.
   */
  protected RvIvListenAlbumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRecent, ConstraintLayout cslRoot, ImageView ivBlues, ImageView ivCover,
      ImageView ivListenNum, ImageView ivRecentPlay, ImageView ivSub, ImageView ivTag,
      LinearLayout llSub, TextView tvAlbumName, TextView tvBlues, TextView tvHasPlay,
      TextView tvLastUpdate, TextView tvListenNum, TextView tvRecentTrack, TextView tvSimilar,
      TextView tvSubtitle, View v1, View v2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRecent = clRecent;
    this.cslRoot = cslRoot;
    this.ivBlues = ivBlues;
    this.ivCover = ivCover;
    this.ivListenNum = ivListenNum;
    this.ivRecentPlay = ivRecentPlay;
    this.ivSub = ivSub;
    this.ivTag = ivTag;
    this.llSub = llSub;
    this.tvAlbumName = tvAlbumName;
    this.tvBlues = tvBlues;
    this.tvHasPlay = tvHasPlay;
    this.tvLastUpdate = tvLastUpdate;
    this.tvListenNum = tvListenNum;
    this.tvRecentTrack = tvRecentTrack;
    this.tvSimilar = tvSimilar;
    this.tvSubtitle = tvSubtitle;
    this.v1 = v1;
    this.v2 = v2;
  }

  /**
   * Abstract so the concrete binding decides how assigning the presenter marks bindings dirty and
   * schedules a rebind.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable AlbumViewModel viewModel);

  @Nullable
  public AlbumViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default DataBindingComponent; attachToRoot follows LayoutInflater rules, so
   * passing true adds the inflated view to root.
   */
  @NonNull
  public static RvIvListenAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvListenAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil returns the binding type registered for
    // R.layout.rv_iv_listen_album.
    return (RvIvListenAlbumBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_listen_album, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvListenAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvListenAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the caller must add it to a hierarchy itself.
    return (RvIvListenAlbumBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_listen_album, null, false, component);
  }

  /**
   * Wraps a view already inflated from rv_iv_listen_album instead of inflating a new one, using
   * the default component.
   */
  public static RvIvListenAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvListenAlbumBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RvIvListenAlbumBinding)bind(component, view, R.layout.rv_iv_listen_album);
  }
}
