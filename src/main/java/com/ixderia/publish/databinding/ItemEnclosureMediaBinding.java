/*
 * Holds the bindable state for the item_enclosure_media layout, a media view model and a click
 * presenter, and provides the static ways to get a binding for it. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.item_enclosure_media, and bind wraps a view that already
 * exists. Overloads with no component argument pass DataBindingUtil.getDefaultComponent(). The
 * setters are abstract so the concrete binding can mark its dirty state and schedule a rebind,
 * while the getters only return the stored fields.
 */
package com.ixderia.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.ui.vm.EnclosureMediaViewModel;
import com.ixderia.publish.R;

public abstract class ItemEnclosureMediaBinding extends ViewDataBinding  {

    // variables
    @Bindable
    protected EnclosureMediaViewModel mViewModel;
    /**
     * Kept so the concrete binding's click callback can hand each click, along with the view
     * model, to this presenter.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * localFieldCount is the number of observable fields the base class tracks; the concrete
     * binding passes 0.
     */
    protected ItemEnclosureMediaBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            ) {
        super(bindingComponent, root, localFieldCount
        );
    }
    /**
     * Implementations store the value and schedule a rebind instead of updating views right away.
     */
    public abstract void setViewModel(@Nullable EnclosureMediaViewModel viewModel);
    @Nullable
    public EnclosureMediaViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static ItemEnclosureMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so adapters set through DataBindingUtil.setDefaultComponent
        // apply.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEnclosureMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Follows LayoutInflater rules: when attachToRoot is false, root only supplies layout
        // params and the inflated view is not added to it.
        return androidx.databinding.DataBindingUtil.<ItemEnclosureMediaBinding>inflate(inflater, R.layout.item_enclosure_media, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEnclosureMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEnclosureMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Null parent and no attach, so the returned root has no parent.
        return androidx.databinding.DataBindingUtil.<ItemEnclosureMediaBinding>inflate(inflater, R.layout.item_enclosure_media, null, false, bindingComponent);
    }
    public static ItemEnclosureMediaBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemEnclosureMediaBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only when the view is the root of an item_enclosure_media layout.
        return (ItemEnclosureMediaBinding)bind(bindingComponent, view, R.layout.item_enclosure_media);
    }
}
