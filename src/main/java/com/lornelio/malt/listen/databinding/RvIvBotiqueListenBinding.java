/*
 * Declares the binding for the rv_iv_botique_listen layout: two rounded images, four LinearLayouts
 * and two variables, a BoutiqueListenViewModel and an OnClickPresenter. Subclasses implement the
 * two setters, which fill the protected @Bindable fields that the getters return. The inflate and
 * bind methods create or attach the binding through DataBindingUtil, using the default component
 * unless one is passed.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.BoutiqueListenViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Each view is a public final field, set once by the constructor and never replaced.
 */
public abstract class RvIvBotiqueListenBinding extends ViewDataBinding {

    /**
     * Null until the subclass's setViewModel stores a model.
     */
    @Bindable
    protected BoutiqueListenViewModel mViewModel;
    /**
     * Null until setOnClickPresenter is called; getOnClickPresenter returns it exactly as stored.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    @NonNull
    public final RoundedImageView ivImage1;

    @NonNull
    public final RoundedImageView ivImage2;

    @NonNull
    public final LinearLayout llBotiqueRoot;

    @NonNull
    public final LinearLayout llRoot1;

    @NonNull
    public final LinearLayout llRoot2;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * The six view arguments come from the subclass's mapped binding array, each copied into its
     * matching field.
     */
    protected RvIvBotiqueListenBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, RoundedImageView ivImage1, RoundedImageView ivImage2,
        LinearLayout llBotiqueRoot, LinearLayout llRoot1, LinearLayout llRoot2,
        LinearLayout llTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.llBotiqueRoot = llBotiqueRoot;
        this.llRoot1 = llRoot1;
        this.llRoot2 = llRoot2;
        this.llTitle = llTitle;
    }

    /**
     * Abstract, so whether setting the model also marks bits or requests a rebind depends on the
     * subclass.
     */
    public abstract void setViewModel(@Nullable BoutiqueListenViewModel viewModel);
    @Nullable
    public BoutiqueListenViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Like setViewModel, the storing and any rebind are left to the subclass.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static RvIvBotiqueListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvBotiqueListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view.
        return (RvIvBotiqueListenBinding)DataBindingUtil.<RvIvBotiqueListenBinding>inflate(inflater, R.layout.rv_iv_botique_listen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RvIvBotiqueListenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvBotiqueListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach; the caller places the returned root view.
        return (RvIvBotiqueListenBinding)DataBindingUtil.<RvIvBotiqueListenBinding>inflate(inflater, R.layout.rv_iv_botique_listen, null, false, bindingComponent);
    }

    public static RvIvBotiqueListenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvIvBotiqueListenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view that is already inflated; it must come from rv_iv_botique_listen for the
        // cast to hold.
        return (RvIvBotiqueListenBinding)bind(bindingComponent, view, R.layout.rv_iv_botique_listen);
    }
}
