/*
 * Exposes the views of act_select_tab_product as final fields, among them a MagicIndicator and a
 * ViewPager, plus one bindable PublishProductMO model. The static inflate and bind methods go
 * through DataBindingUtil with R.layout.act_select_tab_product, which returns the layout's
 * concrete subclass; that subclass implements setModel.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PublishProductMO;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActSelectTabProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView etSearch;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Readable only through getModel, and null until setModel is called.
   */
  @Bindable
  protected PublishProductMO mModel;

  /**
   * The subclass passes the looked-up views by position, so this parameter list must stay in step
   * with what it passes.
   */
  protected ActSelectTabProductBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView etSearch, MagicIndicator indicator, ImageView ivNavBack,
      LinearLayout llBottom, LinearLayout llTab, RelativeLayout rlHeader, TextView tvSave,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.indicator = indicator;
    this.ivNavBack = ivNavBack;
    this.llBottom = llBottom;
    this.llTab = llTab;
    this.rlHeader = rlHeader;
    this.tvSave = tvSave;
    this.viewPager = viewPager;
  }

  @Nullable
  public PublishProductMO getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable PublishProductMO model);

  @NonNull
  public static ActSelectTabProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root at once; with false, root is used
   * only to resolve the layout's layout_ attributes.
   */
  @NonNull
  public static ActSelectTabProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActSelectTabProductBinding>inflate(inflater, R.layout.act_select_tab_product, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActSelectTabProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach, the same as passing null and false to the four-argument
   * overload.
   */
  @NonNull
  public static ActSelectTabProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActSelectTabProductBinding>inflate(inflater, R.layout.act_select_tab_product, null, false, bindingComponent);
  }

  public static ActSelectTabProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base result, which is only this type when the view is the root of an
   * act_select_tab_product tree.
   */
  public static ActSelectTabProductBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActSelectTabProductBinding)bind(bindingComponent, view, R.layout.act_select_tab_product);
  }
}
