/*
 * Abstract binding for the include_ll_join layout that exposes its image, container and text views
 * as public final fields and supplies static factories. The inflate overloads hand the layout id
 * and a binding component to DataBindingUtil, and bind wraps an existing view of that layout.
 * IncludeLlJoinBindingImpl supplies the concrete views to the constructor.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public abstract class IncludeLlJoinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivJoin;

  @NonNull
  public final LinearLayout llJoin;

  @NonNull
  public final TextView tvJoin;

  protected IncludeLlJoinBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivJoin, LinearLayout llJoin, TextView tvJoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivJoin = ivJoin;
    this.llJoin = llJoin;
    this.tvJoin = tvJoin;
  }

  @NonNull
  public static IncludeLlJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, DataBindingUtil's default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLlJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (IncludeLlJoinBinding)DataBindingUtil.<IncludeLlJoinBinding>inflate(inflater, R.layout.include_ll_join, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IncludeLlJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLlJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view tree itself.
    return (IncludeLlJoinBinding)DataBindingUtil.<IncludeLlJoinBinding>inflate(inflater, R.layout.include_ll_join, null, false, bindingComponent);
  }

  public static IncludeLlJoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeLlJoinBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from include_ll_join instead of inflating a new one.
    return (IncludeLlJoinBinding)bind(bindingComponent, view, R.layout.include_ll_join);
  }
}
