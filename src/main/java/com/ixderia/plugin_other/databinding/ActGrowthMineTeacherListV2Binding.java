/*
 * Abstract data-binding class for the teacher-list layout. It holds typed, non-null references to
 * the seven views that have ids. The static inflate overloads build the view tree from the layout,
 * and the bind overloads wrap an existing tree. Every overload without a component uses
 * DataBindingUtil's default component. The concrete view lookup is done by the Impl subclass.
 */
package com.ixderia.plugin_other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.plugin_other.R;
import com.ixderia.plugin_other.growth_book.GBMineTeacherListView;

public abstract class ActGrowthMineTeacherListV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNavBack;
  @NonNull
  public final LinearLayout llLoading;
  @NonNull
  public final GBMineTeacherListView mineTeacherListView;
  @NonNull
  public final RelativeLayout rlButton;
  @NonNull
  public final RelativeLayout rlHeader;
  @NonNull
  public final Switch swShowInAlbum;
  @NonNull
  public final TextView tvToolbarCenterTitle;

  /**
   * Receives views the subclass has already found and cast; _localFieldCount is the number of
   * observable fields the binding tracks.
   */
  protected ActGrowthMineTeacherListV2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNavBack, LinearLayout llLoading,
      GBMineTeacherListView mineTeacherListView, RelativeLayout rlButton,
      RelativeLayout rlHeader, Switch swShowInAlbum, TextView tvToolbarCenterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNavBack = ivNavBack;
    this.llLoading = llLoading;
    this.mineTeacherListView = mineTeacherListView;
    this.rlButton = rlButton;
    this.rlHeader = rlHeader;
    this.swShowInAlbum = swShowInAlbum;
    this.tvToolbarCenterTitle = tvToolbarCenterTitle;
  }

  /**
   * Same as the four-argument form, but with the default binding component.
   */
  @NonNull
  public static ActGrowthMineTeacherListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters; when attachToRoot is true the inflated tree is also added to
   * root, as with LayoutInflater.
   */
  @NonNull
  public static ActGrowthMineTeacherListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGrowthMineTeacherListV2Binding>inflate(inflater, R.layout.act_growth_mine_teacher_list_v2, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and the default component.
   */
  @NonNull
  public static ActGrowthMineTeacherListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the result has no parent and no layout parameters from one.
   */
  @NonNull
  public static ActGrowthMineTeacherListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGrowthMineTeacherListV2Binding>inflate(inflater, R.layout.act_growth_mine_teacher_list_v2, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActGrowthMineTeacherListV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActGrowthMineTeacherListV2Binding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from act_growth_mine_teacher_list_v2; the result is cast to this type.
    return (ActGrowthMineTeacherListV2Binding)bind(component, view, R.layout.act_growth_mine_teacher_list_v2);
  }
}
