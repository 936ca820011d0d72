/*
 * Declares the typed binding for the rv_iv_leave_school list item. It exposes the outer card and a
 * circular avatar view. It holds two bindable variables, a click presenter and a
 * SelectLeaveSchoolViewModel, whose setters a subclass implements. The static inflate overloads
 * call DataBindingUtil.inflate with the rv_iv_leave_school layout id and fall back to the default
 * binding component when none is passed. The bind overloads wrap a view that was already inflated
 * from that layout.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.SelectLeaveSchoolViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvLeaveSchoolBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final CircleImageView ivUserInfo1;

  /**
   * Null until the subclass setter stores a value; the getter returns whatever was last set,
   * including null.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected com.lornelio.malt.ui.vm.SelectLeaveSchoolViewModel mViewModel;

  /**
   * In RvIvLeaveSchoolBindingImpl this card comes from slot 0 of the mapped views, which is the
   * layout root.
   */
  protected RvIvLeaveSchoolBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewOuter, CircleImageView ivUserInfo1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.ivUserInfo1 = ivUserInfo1;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable SelectLeaveSchoolViewModel ViewModel);

  @Nullable
  public SelectLeaveSchoolViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvLeaveSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so binding adapters installed through DataBindingUtil apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvLeaveSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the returned view is not added
    // to it.
    return (RvIvLeaveSchoolBinding)DataBindingUtil.<RvIvLeaveSchoolBinding>inflate(inflater, R.layout.rv_iv_leave_school, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvIvLeaveSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvLeaveSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attach, so the root comes back detached, with no parent layout params.
    return (RvIvLeaveSchoolBinding)DataBindingUtil.<RvIvLeaveSchoolBinding>inflate(inflater, R.layout.rv_iv_leave_school, null, false, bindingComponent);
  }

  public static RvIvLeaveSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvLeaveSchoolBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects this binding type, so the view must have been inflated from
    // rv_iv_leave_school.
    return (RvIvLeaveSchoolBinding)bind(bindingComponent, view, R.layout.rv_iv_leave_school);
  }
}
