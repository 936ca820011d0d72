/*
 * Gives typed, non-null handles to nine id-bearing views of the activity_live_play_data layout,
 * among them a MagicIndicator and a ViewPager, and provides static factories that inflate the
 * layout or bind an existing view of it. Every inflate overload ends in DataBindingUtil.inflate
 * with the same layout id. The bind overloads go through ViewDataBinding's bind, falling back to
 * the default component when none is given. A subclass fills the fields through the protected
 * constructor.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.live_biz.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityLivePlayDataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLiveData4b;

  @NonNull
  public final LinearLayout llLiveDataBack;

  /**
   * A MagicIndicator above a ViewPager; any pairing of the two is left to the code that uses this
   * binding.
   */
  @NonNull
  public final MagicIndicator magicLiveDataTitle;

  @NonNull
  public final RelativeLayout rlLiveDataTopTitle;

  @NonNull
  public final TextView tvLiveDataName;

  @NonNull
  public final TextView tvLiveDuration;

  @NonNull
  public final TextView tvLiveMessage;

  @NonNull
  public final TextView tvLiveParise;

  @NonNull
  public final ViewPager vpLiveData;

  /**
   * The nine views arrive in the order of the fields, and each field is set only here.
   */
  protected ActivityLivePlayDataBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llLiveData4b, LinearLayout llLiveDataBack,
      MagicIndicator magicLiveDataTitle, RelativeLayout rlLiveDataTopTitle,
      TextView tvLiveDataName, TextView tvLiveDuration, TextView tvLiveMessage,
      TextView tvLiveParise, ViewPager vpLiveData) {
    // _localFieldCount is passed straight to ViewDataBinding, which sizes its listener slots from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.llLiveData4b = llLiveData4b;
    this.llLiveDataBack = llLiveDataBack;
    this.magicLiveDataTitle = magicLiveDataTitle;
    this.rlLiveDataTopTitle = rlLiveDataTopTitle;
    this.tvLiveDataName = tvLiveDataName;
    this.tvLiveDuration = tvLiveDuration;
    this.tvLiveMessage = tvLiveMessage;
    this.tvLiveParise = tvLiveParise;
    this.vpLiveData = vpLiveData;
  }

  @NonNull
  public static ActivityLivePlayDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePlayDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters, and the
    // returned root is not added to it.
    return DataBindingUtil.<ActivityLivePlayDataBinding>inflate(inflater, R.layout.activity_live_play_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivePlayDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePlayDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root comes back detached and its XML layout attributes are not
    // applied until it is added somewhere.
    return DataBindingUtil.<ActivityLivePlayDataBinding>inflate(inflater, R.layout.activity_live_play_data, null, false, component);
  }

  public static ActivityLivePlayDataBinding bind(@NonNull View view) {
    // Uses the default component so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLivePlayDataBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The inherited bind returns a plain ViewDataBinding for this layout id, so the result is cast
    // to this abstract type.
    return (ActivityLivePlayDataBinding)bind(component, view, R.layout.activity_live_play_data);
  }
}
