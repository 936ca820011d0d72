/*
 * Declares the typed binding for the act_pick_up_statistical_b layout, exposing eight views as
 * final fields: a circular image, two LinearLayouts, a ViewPager with a MagicIndicator tab strip,
 * a toolbar and two text views. It has no bindable variables, so its only work is holding these
 * references. Its static factories inflate the layout or bind an existing view, then cast the
 * result to this type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.solnorio.android.tabbar.TitleToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActPickUpStatisticalBBinding extends ViewDataBinding {
  /**
   * Each view field is set once by the constructor and never reassigned.
   */
  @NonNull
  public final CircleImageView ivGradeLogo;

  @NonNull
  public final LinearLayout llScreenGrade;

  @NonNull
  public final LinearLayout llScreenGradeAndTime;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final MagicIndicator mytab;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvTime;

  /**
   * Callers must pass the views in this parameter order; each argument is stored in the field of
   * the same name.
   */
  protected ActPickUpStatisticalBBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivGradeLogo, LinearLayout llScreenGrade,
      LinearLayout llScreenGradeAndTime, ViewPager mViewPager, MagicIndicator mytab,
      TitleToolbar toolbarMain, TextView tvGrade, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGradeLogo = ivGradeLogo;
    this.llScreenGrade = llScreenGrade;
    this.llScreenGradeAndTime = llScreenGradeAndTime;
    this.mViewPager = mViewPager;
    this.mytab = mytab;
    this.toolbarMain = toolbarMain;
    this.tvGrade = tvGrade;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActPickUpStatisticalBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPickUpStatisticalBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast succeeds only when the binding the library creates for this layout id extends this
    // class.
    return (ActPickUpStatisticalBBinding)DataBindingUtil.inflate(inflater, R.layout.act_pick_up_statistical_b, root, attachToRoot, component);
  }

  @NonNull
  public static ActPickUpStatisticalBBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPickUpStatisticalBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a hierarchy.
    return (ActPickUpStatisticalBBinding)DataBindingUtil.inflate(inflater, R.layout.act_pick_up_statistical_b, null, false, component);
  }

  public static ActPickUpStatisticalBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActPickUpStatisticalBBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // For a view already inflated from this layout; the layout id picks which binding is created.
    return (ActPickUpStatisticalBBinding)bind(component, view, R.layout.act_pick_up_statistical_b);
  }
}
