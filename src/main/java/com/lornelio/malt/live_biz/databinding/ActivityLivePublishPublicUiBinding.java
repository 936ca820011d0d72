/*
 * Declares the typed holder for activity_live_publish_public_ui. It mixes plain views with four
 * nested bindings for included layouts (error page, start-live, actions and title), so callers
 * reach the inner views through those bindings. The subclass constructor supplies every reference
 * once, and a model slot with an abstract setter sits beside them. Static inflate and bind
 * overloads create the holder from a new inflation or from an existing view of this layout; the
 * overloads without a component delegate to DataBindingUtil's default component.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;

/**
 * Typed holder for layout activity_live_publish_public_ui, with one final field per view id and the bindable variables model.
 */
public abstract class ActivityLivePublishPublicUiBinding extends ViewDataBinding {
  /**
   * A binding, not a view: the error page's own views are fields of that object, and the subclass
   * runs its rebinds from this holder's pass.
   */
  @NonNull
  public final com.lornelio.malt.live_biz.databinding.IncludeLiveErrorPageBinding includeEmpty;

  /**
   * The publish view; the same type sits under the same id in activity_live_publish and
   * activity_live_publish_ui, so code written against this view type works with any of these
   * holders.
   */
  @NonNull
  public final com.lornelio.malt.live_ui.publish.LivePublishView publishView;

  @NonNull
  public final com.lornelio.malt.live_biz.databinding.IncludeStartLiveBinding includeStartLive;

  @NonNull
  public final com.lornelio.malt.live_biz.view.LiveStickerLayout stickersLayout;

  @NonNull
  public final com.lornelio.malt.live_biz.view.LiveProductView vProduct;

  @NonNull
  public final com.lornelio.malt.live_biz.databinding.IncludeLiveDoluActionsBinding includeLiveActions;

  @NonNull
  public final com.lornelio.malt.live_biz.databinding.IncludeLiveDoluTitleBinding includeLiveTitle;

  /**
   * A plain text view for the countdown, placed directly in this layout rather than inside an
   * include.
   */
  @NonNull
  public final android.widget.TextView tvCountdown;

  @NonNull
  public final com.lornelio.malt.live_biz.view.LiveBuyMessageView vBuyMessage;

  @NonNull
  public final com.lornelio.malt.live_biz.view.LiveShowMsgListController llMessage;

  /**
   * Set through the subclass's setModel and null until then.
   */
  @Bindable
  protected Object mModel;

  protected ActivityLivePublishPublicUiBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      com.lornelio.malt.live_biz.databinding.IncludeLiveErrorPageBinding includeEmpty,
      com.lornelio.malt.live_ui.publish.LivePublishView publishView,
      com.lornelio.malt.live_biz.databinding.IncludeStartLiveBinding includeStartLive,
      com.lornelio.malt.live_biz.view.LiveStickerLayout stickersLayout,
      com.lornelio.malt.live_biz.view.LiveProductView vProduct,
      com.lornelio.malt.live_biz.databinding.IncludeLiveDoluActionsBinding includeLiveActions,
      com.lornelio.malt.live_biz.databinding.IncludeLiveDoluTitleBinding includeLiveTitle,
      android.widget.TextView tvCountdown,
      com.lornelio.malt.live_biz.view.LiveBuyMessageView vBuyMessage,
      com.lornelio.malt.live_biz.view.LiveShowMsgListController llMessage) {
    // The base class receives the local field count first; the assignments after it only store
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmpty = includeEmpty;
    this.publishView = publishView;
    this.includeStartLive = includeStartLive;
    this.stickersLayout = stickersLayout;
    this.vProduct = vProduct;
    this.includeLiveActions = includeLiveActions;
    this.includeLiveTitle = includeLiveTitle;
    this.tvCountdown = tvCountdown;
    this.vBuyMessage = vBuyMessage;
    this.llMessage = llMessage;
  }

  public abstract void setModel(@Nullable Object model);

  @Nullable
  public Object getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityLivePublishPublicUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePublishPublicUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil inflates the layout id and returns the binding created for it, along with
    // its nested include bindings.
    return DataBindingUtil.<ActivityLivePublishPublicUiBinding>inflate(inflater, R.layout.activity_live_publish_public_ui, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivePublishPublicUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePublishPublicUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Detached inflation: no parent is passed and attachToRoot is false.
    return DataBindingUtil.<ActivityLivePublishPublicUiBinding>inflate(inflater, R.layout.activity_live_publish_public_ui, null, false, component);
  }

  public static ActivityLivePublishPublicUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLivePublishPublicUiBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Passes this layout's id so that the lookup builds the binding for that layout from the given
    // view.
    return (ActivityLivePublishPublicUiBinding)bind(component, view, R.layout.activity_live_publish_public_ui);
  }
}
