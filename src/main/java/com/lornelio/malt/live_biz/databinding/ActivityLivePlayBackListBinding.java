/*
 * Exposes the four id-bearing views of the activity_live_play_back_list layout as typed, non-null
 * fields and supplies static factories that inflate that layout or bind an already inflated view
 * of it. Overloads without a component use DataBindingUtil's default component, and all paths end
 * at the same layout id. ActivityLivePlayBackListBindingImpl fills the fields through the
 * constructor.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.playback.LivePlayBackLabelView;
import com.lornelio.malt.live_biz.playback.LivePlayBackListView;
import com.solnorio.android.tabbar.TitleToolbar;

public abstract class ActivityLivePlayBackListBinding extends ViewDataBinding {
  /**
   * labelViewCreate and labelViewType share one type, so only the argument order in the
   * constructor keeps them from being swapped.
   */
  @NonNull
  public final LivePlayBackLabelView labelViewCreate;

  @NonNull
  public final LivePlayBackLabelView labelViewType;

  @NonNull
  public final LivePlayBackListView livePlayBackListView;

  @NonNull
  public final TitleToolbar toolbarMain;

  /**
   * Nothing in this layout is observed, so the subclass passes 0 for _localFieldCount.
   */
  protected ActivityLivePlayBackListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LivePlayBackLabelView labelViewCreate,
      LivePlayBackLabelView labelViewType, LivePlayBackListView livePlayBackListView,
      TitleToolbar toolbarMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelViewCreate = labelViewCreate;
    this.labelViewType = labelViewType;
    this.livePlayBackListView = livePlayBackListView;
    this.toolbarMain = toolbarMain;
  }

  @NonNull
  public static ActivityLivePlayBackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePlayBackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters, and the
    // returned binding's root is not added to it.
    return DataBindingUtil.<ActivityLivePlayBackListBinding>inflate(inflater, R.layout.activity_live_play_back_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivePlayBackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePlayBackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root comes back detached and its XML layout attributes are not
    // applied until it is added somewhere.
    return DataBindingUtil.<ActivityLivePlayBackListBinding>inflate(inflater, R.layout.activity_live_play_back_list, null, false, component);
  }

  public static ActivityLivePlayBackListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLivePlayBackListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The inherited bind returns a plain ViewDataBinding, so the result is cast to this abstract
    // type.
    return (ActivityLivePlayBackListBinding)bind(component, view, R.layout.activity_live_play_back_list);
  }
}
