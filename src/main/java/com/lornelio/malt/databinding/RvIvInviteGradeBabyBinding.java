/*
 * Declares the binding surface of the rv_iv_invite_grade_baby layout: the outer card view, the
 * circular avatar view, the bindable InviteOfStudentViewModel and click presenter, and static
 * helpers that inflate or bind the layout. Setters are abstract and implemented by a subclass,
 * while getters just return the stored fields. Overloads without a component fall back to
 * DataBindingUtil's default component and delegate to the variant that accepts one.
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
import com.lornelio.malt.ui.vm.InviteOfStudentViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvInviteGradeBabyBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardViewOuter;
    @NonNull
    public final CircleImageView ivUserInfo1;
    @Bindable
    protected InviteOfStudentViewModel mViewModel;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * Both views arrive already located by the subclass and are only stored here; localFieldCount
     * tells the base how many observable fields will be watched.
     */
    protected RvIvInviteGradeBabyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView cardViewOuter
        , CircleImageView ivUserInfo1
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cardViewOuter = cardViewOuter;
        this.ivUserInfo1 = ivUserInfo1;
    }
    public abstract void setViewModel(@Nullable InviteOfStudentViewModel ViewModel);
    @Nullable
    public InviteOfStudentViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static RvIvInviteGradeBabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvInviteGradeBabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this type, which holds only when the layout resource maps to it;
        // with attachToRoot false the row is not added to root.
        return (RvIvInviteGradeBabyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_invite_grade_baby, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvInviteGradeBabyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvInviteGradeBabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false mean the view is inflated standalone, so no parent layout params
        // are applied.
        return (RvIvInviteGradeBabyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_invite_grade_baby, null, false, bindingComponent);
    }
    public static RvIvInviteGradeBabyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvInviteGradeBabyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that was already inflated; the layout id chooses which binding class is
        // built for it.
        return (RvIvInviteGradeBabyBinding)bind(bindingComponent, view, R.layout.rv_iv_invite_grade_baby);
    }
}
