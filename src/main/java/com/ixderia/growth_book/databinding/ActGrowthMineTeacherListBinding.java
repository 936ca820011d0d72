/*
 * Gives typed access to six views of the teacher-list layout: a button container, a switch, a
 * loading container, a back image, a title text and a list view. They are held in final fields
 * that the subclass fills once. There is no bindable variable, so callers set up and read these
 * views directly. The inflate overloads create the layout and the bind overloads wrap an inflated
 * root. Both use DataBindingUtil's default component when none is given.
 */
package com.ixderia.growth_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.growth_book.R;

/**
 * Typed holder for layout act_growth_mine_teacher_list, with one final field per view id.
 */
public abstract class ActGrowthMineTeacherListBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the mapped views. The fields after it take slots 2 to 6 in declaration
   * order.
   */
  @NonNull
  public final android.widget.RelativeLayout rlButton;

  @NonNull
  public final android.widget.Switch swShowInAlbum;

  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final android.widget.ImageView ivNavBack;

  @NonNull
  public final android.widget.TextView tvToolbarCenterTitle;

  @NonNull
  public final com.ixderia.growth_book.fragment.GBMineTeacherListView mineTeacherListView;

  /**
   * The subclass passes its views in this exact order. Two parameters are LinearLayout and
   * TextView types that would still compile if swapped, so reordering one side alone would fill
   * the wrong fields.
   */
  protected ActGrowthMineTeacherListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rlButton,
      android.widget.Switch swShowInAlbum,
      android.widget.LinearLayout llLoading,
      android.widget.ImageView ivNavBack,
      android.widget.TextView tvToolbarCenterTitle,
      com.ixderia.growth_book.fragment.GBMineTeacherListView mineTeacherListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlButton = rlButton;
    this.swShowInAlbum = swShowInAlbum;
    this.llLoading = llLoading;
    this.ivNavBack = ivNavBack;
    this.tvToolbarCenterTitle = tvToolbarCenterTitle;
    this.mineTeacherListView = mineTeacherListView;
  }

  /**
   * Hands the default component on, with root and attachToRoot unchanged.
   */
  @NonNull
  public static ActGrowthMineTeacherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * DataBindingUtil inflates the teacher-list layout and builds the binding that matches it.
   */
  @NonNull
  public static ActGrowthMineTeacherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGrowthMineTeacherListBinding>inflate(inflater, R.layout.act_growth_mine_teacher_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActGrowthMineTeacherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller adds the root to a container.
   */
  @NonNull
  public static ActGrowthMineTeacherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGrowthMineTeacherListBinding>inflate(inflater, R.layout.act_growth_mine_teacher_list, null, false, component);
  }

  public static ActGrowthMineTeacherListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an inflated teacher-list layout.
   */
  public static ActGrowthMineTeacherListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActGrowthMineTeacherListBinding)bind(component, view, R.layout.act_growth_mine_teacher_list);
  }
}
