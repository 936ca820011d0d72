/*
 * Exposes the twenty-five views of include_clock_in_header as public final fields. Each field has
 * its concrete class, so callers can use the ShadowView, LoadingButtonNew and
 * DinAlternateBoldTextView methods without casting. Callers get instances through the static
 * inflate and bind factories, which go through DataBindingUtil with the layout id. DataBindingUtil
 * picks the concrete subclass, whose constructor finds each view and passes it here. No bindable
 * variables are declared, so callers set text, images and listeners on the fields themselves.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.solnorio.android.views.DinAlternateBoldTextView;
import com.solnorio.android.views.LoadingButtonNew;
import com.loopeer.shadow.ShadowView;

/**
 * The subclass chosen for this layout supplies the views and the flag handling; this type only
 * holds the views and the factories.
 */
public abstract class IncludeClockInHeaderBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor, so it names the same view for the
   * binding's whole life; a newly inflated copy of the layout needs a new binding.
   */
  @NonNull
  public final ShadowView cardPunch;

  @NonNull
  public final ShadowView cardSubject;

  @NonNull
  public final FrameLayout flClockInAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCheckIn;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRightCheck;

  @NonNull
  public final ImageView ivSingleAvatar;

  @NonNull
  public final LinearLayout llJoin;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llMoreAvatar;

  @NonNull
  public final LinearLayout llSingle;

  @NonNull
  public final RelativeLayout rlJump;

  @NonNull
  public final TextView tvActName;

  @NonNull
  public final TextView tvActSubName;

  @NonNull
  public final TextView tvBrowse;

  @NonNull
  public final TextView tvCheckInTitle;

  @NonNull
  public final TextView tvContinueTime;

  /**
   * Typed LoadingButtonNew rather than TextView despite its prefix, so only that class's API
   * applies here.
   */
  @NonNull
  public final LoadingButtonNew tvFollow;

  @NonNull
  public final TextView tvLookDetail;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPunchType;

  @NonNull
  public final TextView tvSingleName;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Typed DinAlternateBoldTextView; callers reach that class's methods directly from this field.
   */
  @NonNull
  public final DinAlternateBoldTextView tvTitle;

  /**
   * Parameters follow the fields' alphabetical order (cardPunch, cardSubject, flClockInAvatar, …
   * tvTitle), not the layout order. Many share a type, such as the ten plain TextViews, so passing
   * two of them in swapped positions would still compile and silently attach fields to the wrong
   * views.
   */
  protected IncludeClockInHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ShadowView cardPunch, ShadowView cardSubject,
      FrameLayout flClockInAvatar, ImageView ivBg, ImageView ivCheckIn, ImageView ivIcon,
      ImageView ivRightCheck, ImageView ivSingleAvatar, LinearLayout llJoin, LinearLayout llMore,
      LinearLayout llMoreAvatar, LinearLayout llSingle, RelativeLayout rlJump, TextView tvActName,
      TextView tvActSubName, TextView tvBrowse, TextView tvCheckInTitle, TextView tvContinueTime,
      LoadingButtonNew tvFollow, TextView tvLookDetail, TextView tvNum, TextView tvPunchType,
      TextView tvSingleName, TextView tvSubTitle, DinAlternateBoldTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPunch = cardPunch;
    this.cardSubject = cardSubject;
    this.flClockInAvatar = flClockInAvatar;
    this.ivBg = ivBg;
    this.ivCheckIn = ivCheckIn;
    this.ivIcon = ivIcon;
    this.ivRightCheck = ivRightCheck;
    this.ivSingleAvatar = ivSingleAvatar;
    this.llJoin = llJoin;
    this.llMore = llMore;
    this.llMoreAvatar = llMoreAvatar;
    this.llSingle = llSingle;
    this.rlJump = rlJump;
    this.tvActName = tvActName;
    this.tvActSubName = tvActSubName;
    this.tvBrowse = tvBrowse;
    this.tvCheckInTitle = tvCheckInTitle;
    this.tvContinueTime = tvContinueTime;
    this.tvFollow = tvFollow;
    this.tvLookDetail = tvLookDetail;
    this.tvNum = tvNum;
    this.tvPunchType = tvPunchType;
    this.tvSingleName = tvSingleName;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeClockInHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; pass one explicitly through the next overload when binding
    // adapters need per-call state.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeClockInHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return (IncludeClockInHeaderBinding)DataBindingUtil.<IncludeClockInHeaderBinding>inflate(inflater, R.layout.include_clock_in_header, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeClockInHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeClockInHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent at all, for example for a header view that is added to a list or
    // container later.
    return (IncludeClockInHeaderBinding)DataBindingUtil.<IncludeClockInHeaderBinding>inflate(inflater, R.layout.include_clock_in_header, null, false, component);
  }

  public static IncludeClockInHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeClockInHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // For a view tree already inflated from include_clock_in_header; the layout id passed to the
    // inherited bind selects the concrete class, which the cast relies on.
    return (IncludeClockInHeaderBinding)bind(component, view, R.layout.include_clock_in_header);
  }
}
