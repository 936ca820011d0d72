/*
 * Exposes the RecyclerView and SmartRefreshLayout of activity_chat_blank_list as public final
 * fields and gives inflate and bind entry points for that layout. The protected constructor fills
 * both fields once, taking the list first and the refresh layout second, the same order in which
 * the implementing class passes them. Every overload ends in DataBindingUtil or ViewDataBinding
 * with this layout id, and the shorter overloads only supply the default component.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Typed holder for layout activity_chat_blank_list, with one final field per view id.
 */
public abstract class ActivityChatBlankListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout srf;

  /**
   * The parameter order must match the order the implementing class pulls the views from its
   * array. The two types differ, so a swap would fail to compile rather than bind the wrong view.
   */
  protected ActivityChatBlankListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rv,
      com.scwang.smartrefresh.layout.SmartRefreshLayout srf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.srf = srf;
  }

  @NonNull
  public static ActivityChatBlankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil before delegating to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatBlankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityChatBlankListBinding>inflate(inflater, R.layout.activity_chat_blank_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatBlankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatBlankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false. The root is returned detached, without
    // layout params from a parent.
    return DataBindingUtil.<ActivityChatBlankListBinding>inflate(inflater, R.layout.activity_chat_blank_list, null, false, component);
  }

  public static ActivityChatBlankListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChatBlankListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast depends on the view having been inflated from activity_chat_blank_list.
    return (ActivityChatBlankListBinding)bind(component, view, R.layout.activity_chat_blank_list);
  }
}
