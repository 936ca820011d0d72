/*
 * Exposes the views of the act_select_product layout as typed final fields, and holds two bindable
 * variables for a subclass to bind: a PublishProductMO model and the SelectProductAct screen. The
 * static inflate overloads build the views from R.layout.act_select_product, and bind wraps a view
 * tree that already exists. Both go through DataBindingUtil, which returns the concrete subclass
 * tied to that layout. That subclass supplies setModel and setContext and decides which views
 * react to them.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PublishProductMO;
import com.lornelio.malt.ui.feed.SelectProductAct;
import com.solnorio.android.tabbar.TitleToolbar;

/**
 * Callers hold this abstract type while the layout's subclass does the binding. Each view field is
 * final and is set once, in the constructor.
 */
public abstract class ActSelectProductBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnDelGood;

  @NonNull
  public final EditText etGoodTitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivTitleClose;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final View vGradeLins;

  /**
   * Read by getModel and written only by the subclass's setModel. It is null until a model is set.
   */
  @Bindable
  protected PublishProductMO mModel;

  @Bindable
  protected SelectProductAct mContext;

  /**
   * Receives views that were already looked up in the inflated tree, passed in the order the
   * subclass chooses. _localFieldCount tells the base class how many observable fields it may
   * watch.
   */
  protected ActSelectProductBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, Button btnDelGood, EditText etGoodTitle,
      ImageView ivArrow, ImageView ivTitleClose, TitleToolbar toolbarMain, TextView tvGoodName,
      View vGradeLins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnDelGood = btnDelGood;
    this.etGoodTitle = etGoodTitle;
    this.ivArrow = ivArrow;
    this.ivTitleClose = ivTitleClose;
    this.toolbarMain = toolbarMain;
    this.tvGoodName = tvGoodName;
    this.vGradeLins = vGradeLins;
  }

  @Nullable
  public PublishProductMO getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable PublishProductMO model);

  @Nullable
  public SelectProductAct getContext() {
    return mContext;
  }

  public abstract void setContext(@Nullable SelectProductAct context);

  /**
   * Uses the process-wide default component, which is null unless one was set with
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ActSelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActSelectProductBinding>inflate(inflater, R.layout.act_select_product, root, attachToRoot, bindingComponent);
  }

  /**
   * With no parent, the layout's root is inflated detached, so its layout_ attributes are not
   * resolved until it is added to a parent.
   */
  @NonNull
  public static ActSelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActSelectProductBinding>inflate(inflater, R.layout.act_select_product, null, false, bindingComponent);
  }

  /**
   * Expects the root of a tree inflated from act_select_product; the cast in the overload below
   * only holds for that layout.
   */
  public static ActSelectProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActSelectProductBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActSelectProductBinding)bind(bindingComponent, view, R.layout.act_select_product);
  }
}
