/*
 * Gives typed access to the phonics island screen. It holds four nested bindings for the included
 * header, locate, switch-baby and switch-level layouts, plus a baby popup with its text, an
 * exchange label, a Lottie animation view and the lesson phonics view. The constructor links each
 * nested binding to this one. The static factories either inflate activity_lesson_phonics_island
 * or bind an existing view of it. The overloads without a component hand off with the default
 * DataBindingComponent.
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
import com.valratec.android.main.view.DoobyAiMainLessonPhonicsView;

public abstract class ActivityLessonPhonicsIslandBinding extends ViewDataBinding {
  /**
   * This is the included header's own binding, not a plain view; its views are reached through
   * that binding's fields.
   */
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
  public final DoobyAiMainLessonPhonicsView phonicsView;

  @NonNull
  public final TextView tvBabyPopup;

  @NonNull
  public final TextView tvExchange;

  /**
   * Parameters follow this class's field order, not the slot order of the view tree, so a subclass
   * must pass each object to its matching parameter.
   */
  protected ActivityLessonPhonicsIslandBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutIslandHeaderBinding layoutIslandHeader,
      LayoutIslandLocateBinding layoutLocate, LayoutIslandSwitchBabyBinding layoutSwitchBaby,
      LayoutIslandSwitchLevelBinding layoutSwitchLevel, LinearLayout llBabyPopup,
      LottieAnimationView lottieAnimationView, DoobyAiMainLessonPhonicsView phonicsView,
      TextView tvBabyPopup, TextView tvExchange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutIslandHeader = layoutIslandHeader;
    // Makes this binding the container of the nested one, so a rebind request from the nested
    // binding is routed up to this binding instead of being scheduled on its own; each of the four
    // included bindings gets the same call.
    setContainedBinding(this.layoutIslandHeader);
    this.layoutLocate = layoutLocate;
    setContainedBinding(this.layoutLocate);
    this.layoutSwitchBaby = layoutSwitchBaby;
    setContainedBinding(this.layoutSwitchBaby);
    this.layoutSwitchLevel = layoutSwitchLevel;
    setContainedBinding(this.layoutSwitchLevel);
    this.llBabyPopup = llBabyPopup;
    this.lottieAnimationView = lottieAnimationView;
    this.phonicsView = phonicsView;
    this.tvBabyPopup = tvBabyPopup;
    this.tvExchange = tvExchange;
  }

  @NonNull
  public static ActivityLessonPhonicsIslandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLessonPhonicsIslandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityLessonPhonicsIslandBinding)DataBindingUtil.<ActivityLessonPhonicsIslandBinding>inflate(inflater, R.layout.activity_lesson_phonics_island, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLessonPhonicsIslandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLessonPhonicsIslandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The root is inflated without a parent and is not attached; the caller must add it to a
    // hierarchy.
    return (ActivityLessonPhonicsIslandBinding)DataBindingUtil.<ActivityLessonPhonicsIslandBinding>inflate(inflater, R.layout.activity_lesson_phonics_island, null, false, component);
  }

  public static ActivityLessonPhonicsIslandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLessonPhonicsIslandBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects a view inflated from activity_lesson_phonics_island; the result is cast to this
    // type.
    return (ActivityLessonPhonicsIslandBinding)bind(component, view, R.layout.activity_lesson_phonics_island);
  }
}
