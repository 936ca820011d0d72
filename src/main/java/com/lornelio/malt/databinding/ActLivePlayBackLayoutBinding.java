/*
 * Holds typed references to the six views of the act_live_play_back_layout screen and provides
 * static factories for it. The four-argument inflate does the work through
 * DataBindingUtil.inflate, the detached inflate passes a null parent, and the bind overloads reach
 * ViewDataBinding.bind. The shorter overloads supply DataBindingUtil.getDefaultComponent(). The
 * constructor only stores the views a subclass found, such as ActLivePlayBackLayoutBindingImpl,
 * which takes them from its bindings array.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.lornelio.malt.R;
import com.solnorio.android.tabbar.TitleToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActLivePlayBackLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlayBackSearch;

  @NonNull
  public final LottieAnimationView lottieanimationview;

  @NonNull
  public final MagicIndicator magicPlaybackTitle;

  @NonNull
  public final TitleToolbar toolbarMain;

  /**
   * A plain View, so only generic View properties are available through this field.
   */
  @NonNull
  public final View viewPlaybackHline;

  @NonNull
  public final ViewPager vpLivePlayback;

  /**
   * Stores each view as given, without checks; the Impl passes 0 for _localFieldCount because
   * nothing is observed.
   */
  protected ActLivePlayBackLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlayBackSearch, LottieAnimationView lottieanimationview,
      MagicIndicator magicPlaybackTitle, TitleToolbar toolbarMain, View viewPlaybackHline,
      ViewPager vpLivePlayback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayBackSearch = ivPlayBackSearch;
    this.lottieanimationview = lottieanimationview;
    this.magicPlaybackTitle = magicPlaybackTitle;
    this.toolbarMain = toolbarMain;
    this.viewPlaybackHline = viewPlaybackHline;
    this.vpLivePlayback = vpLivePlayback;
  }

  @NonNull
  public static ActLivePlayBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLivePlayBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if the binding built for this layout id is of this type; otherwise it
    // throws ClassCastException.
    return (ActLivePlayBackLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.act_live_play_back_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActLivePlayBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLivePlayBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return (ActLivePlayBackLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.act_live_play_back_layout, null, false, component);
  }

  public static ActLivePlayBackLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActLivePlayBackLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Returns the binding already stored on the view when one exists; otherwise the view must
    // carry this layout's tag.
    return (ActLivePlayBackLayoutBinding)bind(component, view, R.layout.act_live_play_back_layout);
  }
}
