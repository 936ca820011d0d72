/*
 * Declares the typed view handles and two bindable variables, a click presenter and a read-media
 * view model, for the rv_iv_read_album layout. It also declares static factories that inflate or
 * bind that layout and return the concrete binding as this type. Callers get an instance from
 * inflate or bind, then call setViewModel and setOnClickPresenter; subclasses implement those
 * setters to store the value and schedule a rebind. The getters read back the protected fields the
 * setters fill.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.video.view.ReadMediaViewModel;
import com.solnorio.android.views.DinAlternateBoldTextView;

public abstract class RvIvReadAlbumBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it keeps pointing at the
   * view found when the layout was mapped for the life of this binding.
   */
  @NonNull
  public final ImageView audioWaveView;

  @NonNull
  public final ConstraintLayout cslRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final DinAlternateBoldTextView tvSort;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View v1;

  /**
   * Null until setOnClickPresenter stores a value; the subclass reads it when a click arrives, not
   * when the binding is rebound.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected ReadMediaViewModel mViewModel;

  /**
   * _localFieldCount goes straight to the base class, and the concrete subclass passes 0 for it.
   */
  protected RvIvReadAlbumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView audioWaveView, ConstraintLayout cslRoot, TextView tvName,
      DinAlternateBoldTextView tvSort, TextView tvTime, View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioWaveView = audioWaveView;
    this.cslRoot = cslRoot;
    this.tvName = tvName;
    this.tvSort = tvSort;
    this.tvTime = tvTime;
    this.v1 = v1;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable ReadMediaViewModel viewModel);

  @Nullable
  public ReadMediaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvReadAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, so the four-argument overload holds the
    // only layout lookup for the attach-capable path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvReadAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvReadAlbumBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_read_album, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvReadAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent is the same as passing null and false to the other overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvReadAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent the root view comes back detached, and the caller must add getRoot() to a
    // container itself.
    return (RvIvReadAlbumBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_read_album, null, false, component);
  }

  public static RvIvReadAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvReadAlbumBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Hands the already-inflated view to the base-class bind with this layout's id; the cast
    // assumes the view was inflated from rv_iv_read_album.
    return (RvIvReadAlbumBinding)bind(component, view, R.layout.rv_iv_read_album);
  }
}
