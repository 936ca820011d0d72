/*
 * Provides the more-recommend list item with a binding type that has no variables and no view
 * fields. Its only role is to inflate the rv_iv_more_recommend layout, or attach to an already
 * inflated one, through DataBindingUtil.
 */
package com.calvomex.common_vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvomex.common_vm.R;

public abstract class RvIvMoreRecommendBinding extends ViewDataBinding {
  protected RvIvMoreRecommendBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    // localFieldCount is passed through unchanged; with no bindable variables or view fields there
    // is nothing else to set up.
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static RvIvMoreRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component; the root joins the parent only if attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvMoreRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<RvIvMoreRecommendBinding>inflate(inflater, R.layout.rv_iv_more_recommend, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvIvMoreRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvMoreRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses no parent and no attach, so the root's own layout parameters are not resolved against a
    // parent.
    return DataBindingUtil.<RvIvMoreRecommendBinding>inflate(inflater, R.layout.rv_iv_more_recommend, null, false, bindingComponent);
  }

  public static RvIvMoreRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvMoreRecommendBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Works only on a view that is the root of this layout, since the result is cast to this type.
    return (RvIvMoreRecommendBinding)bind(bindingComponent, view, R.layout.rv_iv_more_recommend);
  }
}
