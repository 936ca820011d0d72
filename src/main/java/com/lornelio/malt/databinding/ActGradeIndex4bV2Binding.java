/*
 * Exposes five views of the act_grade_index_4b_v2 layout as typed final fields: a DragTextView,
 * two LinearLayouts, a TitleToolbar and a LockableViewPager. It declares no model variable, so
 * after inflate or bind there is nothing to set and callers work with the fields directly. inflate
 * creates the layout through DataBindingUtil and bind attaches to a view already inflated from it.
 * Since this class is abstract, both return an instance of a subclass that fills the fields.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.feeds.LockableViewPager;
import com.lornelio.malt.widgets.DragTextView;
import com.solnorio.android.tabbar.TitleToolbar;

public abstract class ActGradeIndex4bV2Binding extends ViewDataBinding {
  @NonNull
  public final DragTextView dragTvLayoutGrade;

  @NonNull
  public final LinearLayout llChangeBg;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final LockableViewPager vpFeed;

  /**
   * Stores each view argument unchanged in the field of the same name; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ActGradeIndex4bV2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      DragTextView dragTvLayoutGrade, LinearLayout llChangeBg, LinearLayout llLoading,
      TitleToolbar toolbarMain, LockableViewPager vpFeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragTvLayoutGrade = dragTvLayoutGrade;
    this.llChangeBg = llChangeBg;
    this.llLoading = llLoading;
    this.toolbarMain = toolbarMain;
    this.vpFeed = vpFeed;
  }

  @NonNull
  public static ActGradeIndex4bV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActGradeIndex4bV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActGradeIndex4bV2Binding) DataBindingUtil.inflate(inflater, R.layout.act_grade_index_4b_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActGradeIndex4bV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActGradeIndex4bV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false for attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (ActGradeIndex4bV2Binding) DataBindingUtil.inflate(inflater, R.layout.act_grade_index_4b_v2, null, false, component);
  }

  public static ActGradeIndex4bV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActGradeIndex4bV2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from act_grade_index_4b_v2, the layout id the binding is looked up by.
    return (ActGradeIndex4bV2Binding)bind(component, view, R.layout.act_grade_index_4b_v2);
  }
}
