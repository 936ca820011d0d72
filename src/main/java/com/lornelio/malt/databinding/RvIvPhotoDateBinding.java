/*
 * Abstract data-binding base for the rv_iv_photo_date layout. It exposes the date, expand, new and
 * select text views and holds the PhotoDateViewModel and OnClickPresenter variables, whose setters
 * the generated subclass implements. The inflate overloads delegate to DataBindingUtil.inflate
 * with the default component when none is given, and bind attaches a binding to an existing view
 * of this layout.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.PhotoDateViewModel;

public abstract class RvIvPhotoDateBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvSelect;

  /**
   * The subclass setters write these fields, and the getters return them as last set, including
   * null.
   */
  @Bindable
  protected PhotoDateViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The subclass passes the mapped slots in this order: tvDate is slot 1, tvExpand slot 3, tvNew
   * slot 2 and tvSelect slot 4.
   */
  protected RvIvPhotoDateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvDate, TextView tvExpand, TextView tvNew, TextView tvSelect) {
    // _localFieldCount is 3 in the implementation, one slot per observed boolean.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvExpand = tvExpand;
    this.tvNew = tvNew;
    this.tvSelect = tvSelect;
  }

  public abstract void setViewModel(@Nullable PhotoDateViewModel viewModel);

  @Nullable
  public PhotoDateViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvPhotoDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPhotoDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on R.layout.rv_iv_photo_date producing a binding of this class.
    return (RvIvPhotoDateBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_photo_date, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvPhotoDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPhotoDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and no attach, the caller adds the returned root view to a hierarchy
    // itself.
    return (RvIvPhotoDateBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_photo_date, null, false, component);
  }

  public static RvIvPhotoDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvPhotoDateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Resolves the binding for an inflated view of this layout and casts it to this type.
    return (RvIvPhotoDateBinding)bind(component, view, R.layout.rv_iv_photo_date);
  }
}
