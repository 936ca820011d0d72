/*
 * Declares the typed binding for the act_my_follow layout, with a toolbar and a ViewPager exposed
 * as final fields. Its static factories either inflate the layout or bind an already inflated
 * view, then cast the result to this type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.solnorio.android.tabbar.TitleToolbar;

public abstract class ActMyFollowBinding extends ViewDataBinding {
  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters arrive in the order the concrete subclass casts its view slots, so reordering them
   * breaks that mapping.
   */
  protected ActMyFollowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TitleToolbar toolbarMain, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarMain = toolbarMain;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds only when the binding built for this layout id is a subclass of this type.
    return (ActMyFollowBinding)DataBindingUtil.inflate(inflater, R.layout.act_my_follow, root, attachToRoot, component);
  }

  @NonNull
  public static ActMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return (ActMyFollowBinding)DataBindingUtil.inflate(inflater, R.layout.act_my_follow, null, false, component);
  }

  public static ActMyFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActMyFollowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Used on a view already inflated from act_my_follow; the layout id tells the library which
    // binding to create.
    return (ActMyFollowBinding)bind(component, view, R.layout.act_my_follow);
  }
}
