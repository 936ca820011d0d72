/*
 * Abstract binding for the item_user_list layout. It holds the avatar and item container views
 * plus two bindable variables, a click presenter and a LiveUserViewModel. The setters are abstract
 * so the subclass can mark its dirty flags and request a rebind, while the getters return the
 * stored fields. The inflate and bind overloads all route through DataBindingUtil with the layout
 * id.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.adapter.LiveUserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemUserListBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llItem;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected LiveUserViewModel mViewModel;

  protected ItemUserListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivAvatar, LinearLayout llItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llItem = llItem;
  }

  /**
   * Implementations must store the value in mOnClickPresenter, since getOnClickPresenter and the
   * click callback read that field.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * Implementations must store the value in mViewModel and mark it dirty so the row text is
   * rebuilt.
   */
  public abstract void setViewModel(@Nullable LiveUserViewModel viewModel);

  @Nullable
  public LiveUserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates against the given root, applying its layout params, and attaches only when
    // attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.item_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and does not attach, so the caller adds the returned root itself.
    return DataBindingUtil.inflate(inflater, R.layout.item_user_list, null, false, component);
  }

  public static ItemUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemUserListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view is the root of an inflated item_user_list layout.
    return (ItemUserListBinding)bind(component, view, R.layout.item_user_list);
  }
}
