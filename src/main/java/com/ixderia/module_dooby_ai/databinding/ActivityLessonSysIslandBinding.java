/*
 * Gives typed access to the lesson scene island screen. It holds the same four nested bindings as
 * the phonics island screen (header, locate, switch baby, switch level), together with a baby
 * popup and its text, an exchange label, a Lottie animation view and a DoobyAiMainLessonSceneView.
 * The constructor stores each reference and makes this binding the container of each nested one.
 * The static factories inflate activity_lesson_sys_island or bind a view already built from it.
 * Any overload without a component uses the default DataBindingComponent.
 */
package com.ixderia.module_dooby_ai.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.ixderia.module_dooby_ai.R;
import com.valratec.android.main.view.DoobyAiMainLessonSceneView;

public abstract class ActivityLessonSysIslandBinding extends ViewDataBinding {
  @NonNull
  public final LayoutIslandHeaderBinding layoutIslandHeader;

  @NonNull
  public final LayoutIslandLocateBinding layoutLocate;

  @NonNull
  public final LayoutIslandSwitchBabyBinding layoutSwitchBaby;

  @NonNull
  public final LayoutIslandSwitchLevelBinding layoutSwitchLevel;

  @NonNull
  public final LinearLayout llBabyPopup;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final DoobyAiMainLessonSceneView sceneView;

  @NonNull
  public final TextView tvBabyPopup;

  @NonNull
  public final TextView tvExchange;

  /**
   * Argument order follows this class's fields rather than the order of views in the layout, so
   * each object must go to its matching parameter.
   */
  protected ActivityLessonSysIslandBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutIslandHeaderBinding layoutIslandHeader,
      LayoutIslandLocateBinding layoutLocate, LayoutIslandSwitchBabyBinding layoutSwitchBaby,
      LayoutIslandSwitchLevelBinding layoutSwitchLevel, LinearLayout llBabyPopup,
      LottieAnimationView lottieAnimationView, DoobyAiMainLessonSceneView sceneView,
      TextView tvBabyPopup, TextView tvExchange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutIslandHeader = layoutIslandHeader;
    // Once contained, a rebind request raised by the nested header binding is passed up to this
    // binding, and the same holds for locate, switch baby and switch level below.
    setContainedBinding(this.layoutIslandHeader);
    this.layoutLocate = layoutLocate;
    setContainedBinding(this.layoutLocate);
    this.layoutSwitchBaby = layoutSwitchBaby;
    setContainedBinding(this.layoutSwitchBaby);
    this.layoutSwitchLevel = layoutSwitchLevel;
    setContainedBinding(this.layoutSwitchLevel);
    this.llBabyPopup = llBabyPopup;
    this.lottieAnimationView = lottieAnimationView;
    this.sceneView = sceneView;
    this.tvBabyPopup = tvBabyPopup;
    this.tvExchange = tvExchange;
  }

  @NonNull
  public static ActivityLessonSysIslandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLessonSysIslandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityLessonSysIslandBinding)DataBindingUtil.<ActivityLessonSysIslandBinding>inflate(inflater, R.layout.activity_lesson_sys_island, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLessonSysIslandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLessonSysIslandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and attachToRoot false, so the root comes back unattached and without parent
    // layout params.
    return (ActivityLessonSysIslandBinding)DataBindingUtil.<ActivityLessonSysIslandBinding>inflate(inflater, R.layout.activity_lesson_sys_island, null, false, component);
  }

  public static ActivityLessonSysIslandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLessonSysIslandBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects a view inflated from activity_lesson_sys_island; the result is cast to this abstract
    // type.
    return (ActivityLessonSysIslandBinding)bind(component, view, R.layout.activity_lesson_sys_island);
  }
}
