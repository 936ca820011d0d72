/*
 * Declares the view fields, bindable variables and factory methods for the rv_iv_intellect_listen
 * layout, leaving setter behaviour to a subclass such as RvIvIntellectListenBindingImpl. The
 * inflate overloads all end in DataBindingUtil.inflate with that layout id, while the bind
 * overloads wrap a view that is already inflated. The forms that take no component use the default
 * DataBindingComponent.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.IntellectListenViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RvIvIntellectListenBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RoundedImageView ivImage1;
    /**
     * The views are public so adapters can reach them directly. Each is assigned once in the
     * constructor from views the subclass casts out of its bindings array.
     */
    @NonNull
    public final RoundedImageView ivImage2;
    @NonNull
    public final LinearLayout llIntellectRoot;
    @NonNull
    public final LinearLayout llRoot1;
    @NonNull
    public final LinearLayout llRoot2;
    @NonNull
    public final LinearLayout llTitle;
    // variables
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected IntellectListenViewModel mViewModel;

    /**
     * The local field count is forwarded unchanged to ViewDataBinding. The views are stored in
     * parameter order, so a subclass must pass them in exactly that order.
     */
    protected RvIvIntellectListenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView ivImage1, RoundedImageView ivImage2, LinearLayout llIntellectRoot, LinearLayout llRoot1, LinearLayout llRoot2, LinearLayout llTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.llIntellectRoot = llIntellectRoot;
        this.llRoot1 = llRoot1;
        this.llRoot2 = llRoot2;
        this.llTitle = llTitle;
    }
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);
    /**
     * Returns whatever the last setOnClickPresenter call stored, or null before any call.
     */
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable IntellectListenViewModel ViewModel);
    /**
     * Returns whatever the last setViewModel call stored, or null before any call.
     */
    @Nullable
    public IntellectListenViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static RvIvIntellectListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvIntellectListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<RvIvIntellectListenBinding>inflate(inflater, R.layout.rv_iv_intellect_listen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvIntellectListenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching the row.
     */
    @NonNull
    public static RvIvIntellectListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<RvIvIntellectListenBinding>inflate(inflater, R.layout.rv_iv_intellect_listen, null, false, bindingComponent);
    }
    /**
     * Expects a view inflated from rv_iv_intellect_listen; the cast assumes that the binding
     * produced for that layout is of this type.
     */
    public static RvIvIntellectListenBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvIntellectListenBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (RvIvIntellectListenBinding)bind(bindingComponent, view, R.layout.rv_iv_intellect_listen);
    }

}
