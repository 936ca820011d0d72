/*
 * Holds typed references to the views of the activity_perfect_day_rank layout: a content frame, a
 * title toolbar and four text views. The static inflate overloads inflate that layout through
 * DataBindingUtil and cast the result to this type. The bind overloads attach to a view already
 * inflated from it, and overloads without a DataBindingComponent use the default one. A subclass
 * supplies the view references through the protected constructor.
 */
package com.ixderia.small_target.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.tabbar.TitleToolbar;

public abstract class ActivityPerfectDayRankBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvNet;

  @NonNull
  public final TextView tvWeek;

  /**
   * Every field is final and set once here, so each reference stays tied to the view found when
   * the binding was made; _localFieldCount is passed to the parent as the number of observable
   * fields watched.
   */
  protected ActivityPerfectDayRankBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, TitleToolbar toolbarMain, TextView tvAll,
      TextView tvFriend, TextView tvNet, TextView tvWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.toolbarMain = toolbarMain;
    this.tvAll = tvAll;
    this.tvFriend = tvFriend;
    this.tvNet = tvNet;
    this.tvWeek = tvWeek;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with a null root it is returned
   * without a parent.
   */
  @NonNull
  public static ActivityPerfectDayRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPerfectDayRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding class registered for this layout.
    return ((ActivityPerfectDayRankBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixderia.small_target.R.layout.activity_perfect_day_rank, root, attachToRoot, component));
  }

  @NonNull
  public static ActivityPerfectDayRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the binding's root view
   * to a container.
   */
  @NonNull
  public static ActivityPerfectDayRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return ((ActivityPerfectDayRankBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixderia.small_target.R.layout.activity_perfect_day_rank, null, false, component));
  }

  public static ActivityPerfectDayRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view is expected to be the root of an inflated activity_perfect_day_rank; the cast assumes the
   * lookup returns this binding type.
   */
  public static ActivityPerfectDayRankBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityPerfectDayRankBinding)bind(component, view, com.ixderia.small_target.R.layout.activity_perfect_day_rank);
  }
}
