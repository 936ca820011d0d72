/*
 * Declares the typed binding for the permissions guide layout: eleven views exposed as final
 * fields and three ObservableBoolean variables for storage, GPS and notification state. Each
 * variable is set through an abstract setter, which the concrete subclass implements to register
 * an observer and schedule a rebind. The getters return the stored field. The static factories
 * inflate the layout or bind an existing view, then cast the result to this type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.solnorio.android.tabbar.TitleToolbar;

public abstract class ActPermissionsGuideBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor from the slots the subclass resolves.
   */
  @NonNull
  public final CheckBox cbScanFace;

  @NonNull
  public final TextView cbScanFaceDesc;

  @NonNull
  public final LinearLayout gpsContainer;

  @NonNull
  public final LinearLayout notifyContainer;

  @NonNull
  public final LinearLayout scanFaceContainer;

  @NonNull
  public final LinearLayout storageContainer;

  @NonNull
  public final Switch switchGps;

  @NonNull
  public final Switch switchNotify;

  @NonNull
  public final Switch switchStorage;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvSkip;

  /**
   * Protected so the subclass setters can store the value the getter returns; it stays null until
   * a setter is called.
   */
  @Bindable
  protected ObservableBoolean mStoragePermission;

  @Bindable
  protected ObservableBoolean mGpsPermission;

  @Bindable
  protected ObservableBoolean mNotifyPermission;

  /**
   * View parameters come in this fixed order, which the subclass matches slot by slot when it
   * casts; a reorder would pair views with the wrong fields and types.
   */
  protected ActPermissionsGuideBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbScanFace, TextView cbScanFaceDesc, LinearLayout gpsContainer,
      LinearLayout notifyContainer, LinearLayout scanFaceContainer, LinearLayout storageContainer,
      Switch switchGps, Switch switchNotify, Switch switchStorage, TitleToolbar toolbarMain,
      TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbScanFace = cbScanFace;
    this.cbScanFaceDesc = cbScanFaceDesc;
    this.gpsContainer = gpsContainer;
    this.notifyContainer = notifyContainer;
    this.scanFaceContainer = scanFaceContainer;
    this.storageContainer = storageContainer;
    this.switchGps = switchGps;
    this.switchNotify = switchNotify;
    this.switchStorage = switchStorage;
    this.toolbarMain = toolbarMain;
    this.tvSkip = tvSkip;
  }

  /**
   * The subclass implementation registers an observer on the value, marks its dirty bit and
   * requests a rebind.
   */
  public abstract void setStoragePermission(@Nullable ObservableBoolean storagePermission);

  @Nullable
  public ObservableBoolean getStoragePermission() {
    return mStoragePermission;
  }

  /**
   * Same contract as setStoragePermission, applied to the GPS value.
   */
  public abstract void setGpsPermission(@Nullable ObservableBoolean gpsPermission);

  @Nullable
  public ObservableBoolean getGpsPermission() {
    return mGpsPermission;
  }

  /**
   * Same contract as setStoragePermission, applied to the notification value.
   */
  public abstract void setNotifyPermission(@Nullable ObservableBoolean notifyPermission);

  @Nullable
  public ObservableBoolean getNotifyPermission() {
    return mNotifyPermission;
  }

  @NonNull
  public static ActPermissionsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPermissionsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds only when the binding created for this layout id extends this class.
    return (ActPermissionsGuideBinding)DataBindingUtil.inflate(inflater, R.layout.act_permissions_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActPermissionsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPermissionsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attachment, so the caller must place the root view.
    return (ActPermissionsGuideBinding)DataBindingUtil.inflate(inflater, R.layout.act_permissions_guide, null, false, component);
  }

  public static ActPermissionsGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActPermissionsGuideBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view already inflated from act_permissions_guide.
    return (ActPermissionsGuideBinding)bind(component, view, R.layout.act_permissions_guide);
  }
}
