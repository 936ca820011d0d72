/*
 * Gives typed access to the thirty views of the act_baby_info_4b layout and to six bindable
 * values: three ObservableBoolean flags, two strings and a BabyMO. The static inflate overloads
 * build the layout through DataBindingUtil and return its binding, and bind wraps an existing view
 * tree. Forms without a component use DataBindingUtil's default component. A concrete subclass
 * passes the located views into the constructor and implements each setter, writing the protected
 * fields that the matching getters return.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.tabbar.TitleToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActBabyInfo4bBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * A LinearLayout, as is ivEdit, so code using either must treat it as a container, not an
   * ImageView.
   */
  @NonNull
  public final LinearLayout ivBabyInfo;

  @NonNull
  public final LinearLayout ivEdit;

  @NonNull
  public final CircleImageView ivHeadLogo;

  @NonNull
  public final LinearLayout llEntranceDate;

  @NonNull
  public final LinearLayout llEntranceGrowing;

  @NonNull
  public final LinearLayout llGraduation;

  @NonNull
  public final LinearLayout llGraduationDate;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final LinearLayout llInvitation;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llReading;

  @NonNull
  public final RecyclerView recyclerInvitation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Typed only as View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View splitGraduation;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvGraduation;

  @NonNull
  public final TextView tvGraduationTurnClass;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHintData;

  @NonNull
  public final TextView tvInviteParent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRemoveClass;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final TextView tvTurnClass;

  @NonNull
  public final TextView tvYourTransfer;

  /**
   * Observable flag, as are mHasData and mIsGraduation: a subclass can watch each as a local field
   * so a value change can trigger a rebind; each stays null until its setter runs.
   */
  @Bindable
  protected ObservableBoolean mShowGraduation;

  @Bindable
  protected ObservableBoolean mHasData;

  /**
   * Plain strings, not observable: changing the text needs a new call to setGraduateStr or
   * setEntranceStr, since nothing watches the string itself.
   */
  @Bindable
  protected String mGraduateStr;

  @Bindable
  protected String mEntranceStr;

  @Bindable
  protected ObservableBoolean mIsGraduation;

  /**
   * Model reference; null until setBaby stores one.
   */
  @Bindable
  protected BabyMO mBaby;

  /**
   * Views are stored unchanged in the order given, so every argument must be the view of its named
   * type in its position; _localFieldCount sets how many observable fields the base class tracks.
   */
  protected ActBabyInfo4bBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomContainer, LinearLayout ivBabyInfo,
      LinearLayout ivEdit, CircleImageView ivHeadLogo, LinearLayout llEntranceDate,
      LinearLayout llEntranceGrowing, LinearLayout llGraduation, LinearLayout llGraduationDate,
      LinearLayout llHint, LinearLayout llInvitation, LinearLayout llLoading, LinearLayout llReading,
      RecyclerView recyclerInvitation, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      RelativeLayout rootLayout, View splitGraduation, TitleToolbar toolbarMain, TextView tvConfirm,
      TextView tvContext, TextView tvGraduation, TextView tvGraduationTurnClass, TextView tvHint1,
      TextView tvHintData, TextView tvInviteParent, TextView tvNickname, TextView tvRemoveClass,
      TextView tvShow, TextView tvTurnClass, TextView tvYourTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.ivBabyInfo = ivBabyInfo;
    this.ivEdit = ivEdit;
    this.ivHeadLogo = ivHeadLogo;
    this.llEntranceDate = llEntranceDate;
    this.llEntranceGrowing = llEntranceGrowing;
    this.llGraduation = llGraduation;
    this.llGraduationDate = llGraduationDate;
    this.llHint = llHint;
    this.llInvitation = llInvitation;
    this.llLoading = llLoading;
    this.llReading = llReading;
    this.recyclerInvitation = recyclerInvitation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.splitGraduation = splitGraduation;
    this.toolbarMain = toolbarMain;
    this.tvConfirm = tvConfirm;
    this.tvContext = tvContext;
    this.tvGraduation = tvGraduation;
    this.tvGraduationTurnClass = tvGraduationTurnClass;
    this.tvHint1 = tvHint1;
    this.tvHintData = tvHintData;
    this.tvInviteParent = tvInviteParent;
    this.tvNickname = tvNickname;
    this.tvRemoveClass = tvRemoveClass;
    this.tvShow = tvShow;
    this.tvTurnClass = tvTurnClass;
    this.tvYourTransfer = tvYourTransfer;
  }

  /**
   * Each abstract setter is left to the subclass, which decides whether storing a value also
   * schedules a rebind.
   */
  public abstract void setShowGraduation(@Nullable ObservableBoolean showGraduation);

  @Nullable
  public ObservableBoolean getShowGraduation() {
    return mShowGraduation;
  }

  public abstract void setHasData(@Nullable ObservableBoolean hasData);

  @Nullable
  public ObservableBoolean getHasData() {
    return mHasData;
  }

  public abstract void setGraduateStr(@Nullable String graduateStr);

  @Nullable
  public String getGraduateStr() {
    return mGraduateStr;
  }

  public abstract void setEntranceStr(@Nullable String entranceStr);

  @Nullable
  public String getEntranceStr() {
    return mEntranceStr;
  }

  public abstract void setIsGraduation(@Nullable ObservableBoolean isGraduation);

  @Nullable
  public ObservableBoolean getIsGraduation() {
    return mIsGraduation;
  }

  public abstract void setBaby(@Nullable BabyMO baby);

  @Nullable
  public BabyMO getBaby() {
    return mBaby;
  }

  @NonNull
  public static ActBabyInfo4bBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless one was set
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBabyInfo4bBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil picks the binding class for the layout id and the cast assumes it extends
    // this one; with attachToRoot true the inflated view is also added to root.
    return (ActBabyInfo4bBinding) DataBindingUtil.inflate(inflater, R.layout.act_baby_info_4b, root, attachToRoot, component);
  }

  @NonNull
  public static ActBabyInfo4bBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBabyInfo4bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with false gives a detached root whose layout_ attributes are not turned into
    // layout params.
    return (ActBabyInfo4bBinding) DataBindingUtil.inflate(inflater, R.layout.act_baby_info_4b, null, false, component);
  }

  public static ActBabyInfo4bBinding bind(@NonNull View view) {
    // Uses the same default-component fallback as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActBabyInfo4bBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Returns the binding already attached to the view if there is one, otherwise creates one for
    // this layout id; view must be the root of that layout.
    return (ActBabyInfo4bBinding)bind(component, view, R.layout.act_baby_info_4b);
  }
}
