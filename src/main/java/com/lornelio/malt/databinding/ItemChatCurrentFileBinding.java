/*
 * Binds the item_chat_current_file layout. It holds three public view references and a bindable
 * ChatMessageBean that a subclass applies to those views. Callers get an instance from inflate or
 * bind, and every one of those calls goes through DataBindingUtil. They then pass a message in
 * through setViewModel. getViewModel only returns whatever was last stored in mViewModel.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ChatMessageBean;

public abstract class ItemChatCurrentFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLins;

  /**
   * Written by the subclass setter. Null is accepted and reaches the views as a null file name.
   */
  @Bindable
  protected ChatMessageBean mViewModel;

  protected ItemChatCurrentFileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvInfo, TextView tvTitle, View vLins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.vLins = vLins;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind rather than writing to
   * views at once.
   */
  public abstract void setViewModel(@Nullable ChatMessageBean viewModel);

  @Nullable
  public ChatMessageBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemChatCurrentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last installed, or
    // null if it was never set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatCurrentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.item_chat_current_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatCurrentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatCurrentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the view comes back detached, and its root layout params are not resolved
    // against a container.
    return DataBindingUtil.inflate(inflater, R.layout.item_chat_current_file, null, false, component);
  }

  public static ItemChatCurrentFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatCurrentFileBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast only succeeds for a view whose layout is item_chat_current_file.
    return (ItemChatCurrentFileBinding)bind(component, view, R.layout.item_chat_current_file);
  }
}
