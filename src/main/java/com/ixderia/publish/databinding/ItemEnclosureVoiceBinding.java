/*
 * Holds the bindable EnclosureVoiceViewModel for the item_enclosure_voice layout and provides the
 * static ways to get a binding for it. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.item_enclosure_voice; bind wraps a view that already exists. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). setViewModel is abstract so the concrete
 * binding can mark its dirty state and schedule a rebind.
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

import com.lornelio.malt.ui.vm.EnclosureVoiceViewModel;
import com.ixderia.publish.R;

public abstract class ItemEnclosureVoiceBinding extends ViewDataBinding  {

    // variables
    @Bindable
    protected EnclosureVoiceViewModel mViewModel;

    /**
     * localFieldCount is the number of observable fields tracked; the concrete binding passes 0.
     */
    protected ItemEnclosureVoiceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            ) {
        super(bindingComponent, root, localFieldCount
        );
    }
    /**
     * Implementations store the value and schedule a rebind instead of updating the view right
     * away.
     */
    public abstract void setViewModel(@Nullable EnclosureVoiceViewModel viewModel);
    @Nullable
    public EnclosureVoiceViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemEnclosureVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so adapters set through
        // DataBindingUtil.setDefaultComponent apply.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEnclosureVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return androidx.databinding.DataBindingUtil.<ItemEnclosureVoiceBinding>inflate(inflater, R.layout.item_enclosure_voice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEnclosureVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEnclosureVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // No parent, so the returned root view is detached.
        return androidx.databinding.DataBindingUtil.<ItemEnclosureVoiceBinding>inflate(inflater, R.layout.item_enclosure_voice, null, false, bindingComponent);
    }
    public static ItemEnclosureVoiceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemEnclosureVoiceBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only when the view is the root of an item_enclosure_voice layout.
        return (ItemEnclosureVoiceBinding)bind(bindingComponent, view, R.layout.item_enclosure_voice);
    }
}
