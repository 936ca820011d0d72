/*
 * Gives callers typed references to the views of the act_topic layout, so they can reach them
 * without searching the view tree. The static inflate and bind overloads all end in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.act_topic. The overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The concrete subclass pulls the views out
 * of the inflated tree and passes them to the constructor, which stores each one in a final field.
 * The constructor also attaches the included join binding to this one as its container.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.topic.view.SubjectHeaderView;
import com.solnorio.android.tabbar.TitleToolbar;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActTopicBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator albumTabs;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout clAll;

  @NonNull
  public final SubjectHeaderView csl;

  @NonNull
  public final FrameLayout flContains;

  @NonNull
  public final LinearLayout flTop;

  /**
   * This is the binding of an included layout, not a plain view, so its views are reached through
   * this object. The subclass's executeBindings runs its pending bindings.
   */
  @NonNull
  public final IncludeLlJoinBinding includeJoin;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final View vPreload;

  @NonNull
  public final ViewPager vp;

  protected ActTopicBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator albumTabs, AppBarLayout appBar, CoordinatorLayout clAll,
      SubjectHeaderView csl, FrameLayout flContains, LinearLayout flTop, IncludeLlJoinBinding includeJoin,
      ImageView ivShare, LinearLayout llLoading, RelativeLayout rlTop, TitleToolbar toolbarMain,
      TextView tvBar, View vPreload, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumTabs = albumTabs;
    this.appBar = appBar;
    this.clAll = clAll;
    this.csl = csl;
    this.flContains = flContains;
    this.flTop = flTop;
    this.includeJoin = includeJoin;
    // This uses the field assigned on the line before. Making this binding the container lets a
    // rebind requested inside the include be sent up through this parent.
    setContainedBinding(this.includeJoin);
    this.ivShare = ivShare;
    this.llLoading = llLoading;
    this.rlTop = rlTop;
    this.toolbarMain = toolbarMain;
    this.tvBar = tvBar;
    this.vPreload = vPreload;
    this.vp = vp;
  }

  @NonNull
  public static ActTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This forwards to the four-argument overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActTopicBinding>inflate(inflater, R.layout.act_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ActTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing a null parent and false means the root is not attached and gets no layout params
    // from a parent. The caller must add it to a hierarchy itself.
    return DataBindingUtil.<ActTopicBinding>inflate(inflater, R.layout.act_topic, null, false, component);
  }

  public static ActTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActTopicBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // This wraps a view that is already inflated instead of inflating a new one. The cast assumes
    // the view came from act_topic.
    return (ActTopicBinding)bind(component, view, R.layout.act_topic);
  }
}
