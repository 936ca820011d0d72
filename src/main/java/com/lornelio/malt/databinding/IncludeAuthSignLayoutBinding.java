/*
 * Gives typed access to the three text views of the include_auth_sign_layout resource, plus static
 * factories that either inflate that layout or wrap a view that is already inflated. Every factory
 * ends in DataBindingUtil with the layout id. DataBindingUtil creates the concrete subclass, whose
 * constructor fills the final view fields. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.widgets.ExpandMoreTextView;

public abstract class IncludeAuthSignLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMyAuthentication;

  @NonNull
  public final TextView tvMyIntroduce;

  @NonNull
  public final ExpandMoreTextView tvMyIntroduce1;

  /**
   * Only stores the views a subclass hands over; _localFieldCount goes to ViewDataBinding as the
   * number of observable local fields this binding tracks.
   */
  protected IncludeAuthSignLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvMyAuthentication, TextView tvMyIntroduce,
      ExpandMoreTextView tvMyIntroduce1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMyAuthentication = tvMyAuthentication;
    this.tvMyIntroduce = tvMyIntroduce;
    this.tvMyIntroduce1 = tvMyIntroduce1;
  }

  @NonNull
  public static IncludeAuthSignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a caller that never sets one gets whatever
    // DataBindingUtil.setDefaultComponent last installed, or null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeAuthSignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters. The layout id decides which binding class DataBindingUtil creates, so the cast
    // relies on include_auth_sign_layout mapping to a subclass of this type.
    return (IncludeAuthSignLayoutBinding)DataBindingUtil.<IncludeAuthSignLayoutBinding>inflate(inflater, R.layout.include_auth_sign_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeAuthSignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeAuthSignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root comes back detached and without parent layout params; the
    // caller must add getRoot() to a container itself.
    return (IncludeAuthSignLayoutBinding)DataBindingUtil.<IncludeAuthSignLayoutBinding>inflate(inflater, R.layout.include_auth_sign_layout, null, false, component);
  }

  public static IncludeAuthSignLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeAuthSignLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing view tree instead of inflating a new one; the inherited bind looks up the
    // binding class by the same layout id.
    return (IncludeAuthSignLayoutBinding)bind(component, view, R.layout.include_auth_sign_layout);
  }
}
