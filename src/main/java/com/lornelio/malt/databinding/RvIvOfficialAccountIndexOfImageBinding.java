/*
 * Abstract data-binding base for the rv_iv_official_account_index_of_image layout. It exposes the
 * root content container and holds the FeedInfoViewModel and OnClickPresenter variables; the
 * generated subclass implements their setters. The inflate overloads delegate to
 * DataBindingUtil.inflate and use the default binding component when none is given. The bind
 * overloads attach a binding to a view that is already inflated and cast the result to this type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public abstract class RvIvOfficialAccountIndexOfImageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  /**
   * The subclass setters write these protected fields, and the getters return them directly, so a
   * getter returns whatever was last set, including null.
   */
  @Bindable
  protected FeedInfoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the implementation
   * passes 0.
   */
  protected RvIvOfficialAccountIndexOfImageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
  }

  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvOfficialAccountIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps binding adapters consistent with app-wide defaults.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvOfficialAccountIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on this layout id producing a binding of this class.
    return (RvIvOfficialAccountIndexOfImageBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_official_account_index_of_image, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvOfficialAccountIndexOfImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvOfficialAccountIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself.
    return (RvIvOfficialAccountIndexOfImageBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_official_account_index_of_image, null, false, component);
  }

  public static RvIvOfficialAccountIndexOfImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvOfficialAccountIndexOfImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Resolves the binding for the view against this layout id and casts it to this type.
    return (RvIvOfficialAccountIndexOfImageBinding)bind(component, view, R.layout.rv_iv_official_account_index_of_image);
  }
}
