/*
 * Declares the typed holder for the act_bind_institution layout. Public fields expose the avatar,
 * name, refresh container, list, bind button, loading row and institution container, and two
 * bindable variables hold a school model and an observable has-data flag. A subclass implements
 * the setters and maps them onto the views. The static inflate and bind overloads build or attach
 * the binding through DataBindingUtil and use the default component when none is given.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolVO;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.views.LoadingButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActBindInstitutionBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivHeadLogo;

  @NonNull
  public final LinearLayout llInstitutionContainer;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final LoadingButton tvBind;

  @NonNull
  public final TextView tvName;

  /**
   * The flag is observable so the container's visibility can follow later value changes, not only
   * replacement of the flag object.
   */
  @Bindable
  protected ObservableBoolean mHasData;

  /**
   * School model whose fields a subclass can show in the views.
   */
  @Bindable
  protected SchoolVO mModel;

  /**
   * Views arrive already resolved; the base class uses _localFieldCount to size its set of
   * observed fields.
   */
  protected ActBindInstitutionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivHeadLogo, LinearLayout llInstitutionContainer,
      LinearLayout llLoading, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TitleToolbar toolbarMain, LoadingButton tvBind, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadLogo = ivHeadLogo;
    this.llInstitutionContainer = llInstitutionContainer;
    this.llLoading = llLoading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbarMain = toolbarMain;
    this.tvBind = tvBind;
    this.tvName = tvName;
  }

  public abstract void setHasData(@Nullable ObservableBoolean hasData);

  @Nullable
  public ObservableBoolean getHasData() {
    return this.mHasData;
  }

  public abstract void setModel(@Nullable SchoolVO model);

  @Nullable
  public SchoolVO getModel() {
    return this.mModel;
  }

  /**
   * Uses the default component; pass a component to the four-argument overload when adapters must
   * come from it.
   */
  @NonNull
  public static ActBindInstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBindInstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the inflated tree is added to root as well as returned inside the
    // binding.
    return DataBindingUtil.<ActBindInstitutionBinding>inflate(inflater, R.layout.act_bind_institution, root, attachToRoot, component);
  }

  @NonNull
  public static ActBindInstitutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add binding.getRoot() to a view
   * tree itself.
   */
  @NonNull
  public static ActBindInstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActBindInstitutionBinding>inflate(inflater, R.layout.act_bind_institution, null, false, component);
  }

  public static ActBindInstitutionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing tree; the cast assumes the view was inflated from act_bind_institution.
   */
  public static ActBindInstitutionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActBindInstitutionBinding)bind(component, view, R.layout.act_bind_institution);
  }
}
