/*
 * Holds the seven views of the rv_iv_public_topic layout as public final fields so callers reach
 * them without lookups. The protected constructor takes the views in a fixed order: image, bold
 * title, join text, states row, states text, feed count and browse text. The implementing class
 * fills that order from mapBindings slots 1 to 7. The static inflate and bind overloads all
 * resolve R.layout.rv_iv_public_topic, and they use the default DataBindingComponent when none is
 * given.
 */
package com.calvomex.common_vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvomex.common_vm.R;

/**
 * Typed holder for layout rv_iv_public_topic, with one final field per view id.
 */
public abstract class RvIvPublicTopicBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iv;

  @NonNull
  public final com.solnorio.android.views.DinAlternateBoldTextView tvTitle;

  @NonNull
  public final android.widget.TextView tvRecomJoinSomebody;

  @NonNull
  public final android.widget.LinearLayout llTopicStates;

  @NonNull
  public final android.widget.TextView tvTopicStates;

  @NonNull
  public final android.widget.TextView tvFeedCount;

  @NonNull
  public final android.widget.TextView tvBrowse;

  /**
   * Parameter order is a contract with the implementation, which passes slots 1 to 7 in this
   * order; swapping two views of the same type would bind the wrong fields without any error.
   */
  protected RvIvPublicTopicBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView iv,
      com.solnorio.android.views.DinAlternateBoldTextView tvTitle,
      android.widget.TextView tvRecomJoinSomebody,
      android.widget.LinearLayout llTopicStates,
      android.widget.TextView tvTopicStates,
      android.widget.TextView tvFeedCount,
      android.widget.TextView tvBrowse) {
    // The superclass is built first, and since the fields are final, these assignments are their
    // only values.
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tvTitle = tvTitle;
    this.tvRecomJoinSomebody = tvRecomJoinSomebody;
    this.llTopicStates = llTopicStates;
    this.tvTopicStates = tvTopicStates;
    this.tvFeedCount = tvFeedCount;
    this.tvBrowse = tvBrowse;
  }

  @NonNull
  public static RvIvPublicTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the full overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPublicTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvPublicTopicBinding>inflate(inflater, R.layout.rv_iv_public_topic, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvPublicTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPublicTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflated without a parent and not attached.
    return DataBindingUtil.<RvIvPublicTopicBinding>inflate(inflater, R.layout.rv_iv_public_topic, null, false, component);
  }

  public static RvIvPublicTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvPublicTopicBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts the bound result to this type, using the layout id to select it.
    return (RvIvPublicTopicBinding)bind(component, view, R.layout.rv_iv_public_topic);
  }
}
