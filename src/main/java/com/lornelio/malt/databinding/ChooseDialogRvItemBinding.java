/*
 * Binds one row of a choice list shown in a dialog. It holds the circular avatar view, plus the
 * click presenter and row view model that the subclass pushes into the layout. The static inflate
 * and bind overloads all resolve to the choose_dialog_rv_item layout through DataBindingUtil, and
 * use its default component when none is given. The two setters are left to the subclass so it can
 * mark its dirty state and schedule a rebind, while the getters just return what was last stored
 * in the protected fields.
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

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.DialogItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ChooseDialogRvItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivUserInfo1;

  /**
   * The getter reads this field back, and so does the subclass when a click happens; it stays null
   * until setOnClickPresenter is called.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Source of the avatar, text, name and selection state shown in the row; a null value leaves the
   * row's texts and avatar empty.
   */
  @Bindable
  protected DialogItemViewModel mViewModel;

  protected ChooseDialogRvItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivUserInfo1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserInfo1 = ivUserInfo1;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable DialogItemViewModel viewModel);

  @Nullable
  public DialogItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChooseDialogRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChooseDialogRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, the root only supplies layout parameters and the returned binding's
    // root view is not added to it.
    return DataBindingUtil.<ChooseDialogRvItemBinding>inflate(inflater, R.layout.choose_dialog_rv_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChooseDialogRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChooseDialogRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the inflated view gets no parent layout parameters until it is added
    // somewhere.
    return DataBindingUtil.<ChooseDialogRvItemBinding>inflate(inflater, R.layout.choose_dialog_rv_item, null, false, component);
  }

  public static ChooseDialogRvItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChooseDialogRvItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from choose_dialog_rv_item.
    return (ChooseDialogRvItemBinding)bind(component, view, R.layout.choose_dialog_rv_item);
  }
}
